/*
 * Delays applying a hymns search result. When the delay ends, the result list replaces the
 * adapter's shown titles as it is. Unlike the favorites timer, it applies no favorite filtering.
 */
package com.solrator.ui.fragments;

import android.os.CountDownTimer;

import java.util.ArrayList;

class HymnDebounceTimer extends CountDownTimer {

    final HymnSearchCallback callback;
    final ArrayList titles;

    HymnDebounceTimer(HymnSearchCallback callback, long millisInFuture, long countDownInterval, ArrayList titles) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
        this.titles = titles;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        callback.watcher.fragment.adapter.setTitles(titles);
    }
}
