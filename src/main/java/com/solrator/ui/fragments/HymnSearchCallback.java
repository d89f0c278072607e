/*
 * Each hymns search result cancels the fragment's pending timer and starts a new 300 ms
 * HymnDebounceTimer. Of results arriving in quick succession, only the last is shown, 300 ms after
 * it came.
 */
package com.solrator.ui.fragments;

import com.solrator.listeners.OnResultListener;
import com.solrator.objects.Title;

import java.util.ArrayList;

class HymnSearchCallback implements OnResultListener<ArrayList<Title>> {

    final HymnSearchWatcher watcher;

    HymnSearchCallback(HymnSearchWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onResult(ArrayList<Title> result) {
        if (watcher.fragment.searchTimer != null) {
            watcher.fragment.searchTimer.cancel();
        }

        watcher.fragment.searchTimer = new HymnDebounceTimer(this, 300L, 300L, result);
        watcher.fragment.searchTimer.start();
    }
}
