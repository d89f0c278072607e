/*
 * Delays applying a favorites search result. Nothing happens on each tick. When the delay ends,
 * the result is narrowed to favorites and shown.
 */
package com.solrator.ui.fragments;

import android.os.CountDownTimer;

import java.util.ArrayList;

class FavoriteDebounceTimer extends CountDownTimer {

    final FavoriteSearchCallback callback;
    final ArrayList titles;

    FavoriteDebounceTimer(FavoriteSearchCallback callback, long millisInFuture, long countDownInterval, ArrayList titles) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
        this.titles = titles;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Only titles whose song number is among the adapter's favorites at the moment the timer
        // ends are shown, even if the search itself returned more.
        callback.watcher.fragment.adapter.setTitles(
                callback.watcher.fragment.filterByIds(
                        titles,
                        callback.watcher.fragment.adapter.getFavoriteSongNos()
                )
        );
    }
}
