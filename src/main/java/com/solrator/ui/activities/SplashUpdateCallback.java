/*
 * Handles the reply to a background song refresh. A reply with code 100 is saved by SaveSongsTask,
 * and after that UpdateTimeSaver stores the newest entry's modified date as the last-update
 * marker.
 */
package com.solrator.ui.activities;

import com.solrator.model.SongsResponse;
import com.solrator.tasks.SaveSongsTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Background song refresh. A failed request is ignored here, and unlike SplashLoadCallback this
 * class never calls onSyncFailed.
 */
class SplashUpdateCallback implements Callback<SongsResponse> {

    final SplashActivity activity;

    SplashUpdateCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(SongsResponse songsResponse, Response response) {
        handleResponse(songsResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {

    }

    /**
     * Any code other than 100 is dropped. Nothing is saved and the stored last-update marker stays
     * as it was.
     */
    public void handleResponse(SongsResponse songsResponse, Response response) {
        if (songsResponse.getCode() == 100) {
            new SaveSongsTask(new UpdateTimeSaver(this, songsResponse)).execute(songsResponse.getData());
        }
    }
}
