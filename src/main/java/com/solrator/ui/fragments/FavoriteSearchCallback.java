/*
 * Debounces favorites search results. Each new result cancels the fragment's pending timer and
 * starts a fresh 300 ms one. If results arrive 100 ms apart, only the last is applied, 300 ms
 * after it came.
 */
package com.solrator.ui.fragments;

import com.solrator.listeners.OnResultListener;
import com.solrator.objects.Title;

import java.util.ArrayList;

class FavoriteSearchCallback implements OnResultListener<ArrayList<Title>> {

    final FavoriteSearchWatcher watcher;

    FavoriteSearchCallback(FavoriteSearchWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onResult(ArrayList<Title> result) {
        if (watcher.fragment.searchTimer != null) {
            watcher.fragment.searchTimer.cancel();
        }

        watcher.fragment.searchTimer = new FavoriteDebounceTimer(this, 300L, 300L, result);
        watcher.fragment.searchTimer.start();
    }
}
