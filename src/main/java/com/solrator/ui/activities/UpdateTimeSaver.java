package com.solrator.ui.activities;

import com.solrator.AppStorage;
import com.solrator.listeners.OnResultListener;
import com.solrator.model.SongsResponse;

/**
 * Runs after SaveSongsTask completes. The task's result object is not read.
 */
class UpdateTimeSaver implements OnResultListener {

    final SplashUpdateCallback parent;
    final SongsResponse response;

    UpdateTimeSaver(SplashUpdateCallback parent, SongsResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onResult(Object result) {
        // The stored marker is the first (newest) entry's modified date. A null response, null data
        // or empty data leaves the preference untouched.
        if (response != null && response.getData() != null && response.getData().length > 0) {
            AppStorage.setPreference(parent.activity, "pref_last_update_time", response.getData()[0].getModifiedDate());
        }
    }
}
