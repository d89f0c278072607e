/*
 * Restarts the favorites search on every text change. A running FilterTitlesTask is cancelled, and
 * a new one filters the adapter's full title set by the current text, reporting to
 * FavoriteSearchCallback.
 */
package com.solrator.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.solrator.tasks.FilterTitlesTask;

class FavoriteSearchWatcher implements TextWatcher {

    final FavoritesFragment fragment;

    FavoriteSearchWatcher(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The task is stored in the fragment so the next keystroke can cancel it. A task already
        // cancelled is skipped.
        if (fragment.searchTask != null && !fragment.searchTask.isCancelled()) {
            fragment.searchTask.cancel(true);
        }

        fragment.searchTask = new FilterTitlesTask(fragment.adapter.getAllTitles(), s.toString(), new FavoriteSearchCallback(this));
        fragment.searchTask.execute();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
