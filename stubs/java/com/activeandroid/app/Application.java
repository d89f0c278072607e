/*
 * Stand-in for the ActiveAndroid library (see ActiveAndroid.java and the README).
 */
package com.activeandroid.app;

import com.activeandroid.ActiveAndroid;

/**
 * The application class named in the manifest: it opens the database when the app starts.
 */
public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }
}
