package com.solrator.ui.activities;

import android.content.Intent;
import android.view.View;

import com.solrator.AppStorage;
import com.solrator.listeners.OnResultListener;
import com.solrator.model.SongsResponse;

/**
 * Runs once the first-load songs are saved. It hides progress, opens MainActivity and records the
 * sync.
 */
class SplashFinishCallback implements OnResultListener {

    final SplashLoadCallback parent;
    final SongsResponse response;

    SplashFinishCallback(SplashLoadCallback parent, SongsResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onResult(Object result) {
        parent.activity.progressBar.setVisibility(View.GONE);
        parent.activity.startActivityClearTop(new Intent(parent.activity, MainActivity.class));
        // The first entry is the newest, and its modified date becomes the last-update marker. With
        // no songs yet the marker is "0", as on the first load, so the next sync asks for all.
        AppStorage.setPreference(parent.activity, "pref_last_update_time",
                response.getData().length > 0 ? response.getData()[0].getModifiedDate() : "0");
        // Set only on this path, after a successful save.
        AppStorage.setPreference(parent.activity, "pref_not_first_time_use_app", true);
    }
}
