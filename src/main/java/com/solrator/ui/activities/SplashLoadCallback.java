package com.solrator.ui.activities;

import com.solrator.model.SongsResponse;
import com.solrator.tasks.SaveSongsTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * First-load path. Every branch ends either in the save task's SplashFinishCallback or in
 * onSyncFailed.
 */
class SplashLoadCallback implements Callback<SongsResponse> {

    final SplashActivity activity;

    SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(SongsResponse songsResponse, Response response) {
        handleResponse(songsResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // A network failure is handled the same way as a response with a code other than 100.
        activity.onSyncFailed();
    }

    public void handleResponse(SongsResponse songsResponse, Response response) {
        // Only code 100 is saved. Every other code goes straight to onSyncFailed.
        if (songsResponse.getCode() == 100) {
            new SaveSongsTask(new SplashFinishCallback(this, songsResponse)).execute(songsResponse.getData());
        } else {
            activity.onSyncFailed();
        }
    }
}
