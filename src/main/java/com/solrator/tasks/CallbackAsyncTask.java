/*
 * AsyncTask base that passes its background result to an optional listener from onPostExecute,
 * which AsyncTask runs on the main thread.
 */
package com.solrator.tasks;

import android.os.AsyncTask;

import com.solrator.listeners.OnResultListener;

public abstract class CallbackAsyncTask<Params, Progress, Result>
        extends AsyncTask<Params, Progress, Result> {
    private OnResultListener callback;

    public CallbackAsyncTask(OnResultListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // With a null listener the result is simply dropped.
        if (callback != null) callback.onResult(result);
    }
}
