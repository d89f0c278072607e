/*
 * On each text change, cancels any running hymns search task and starts a FilterTitlesTask over
 * the adapter's full title set with the new text. Results go to HymnSearchCallback.
 */
package com.solrator.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.solrator.tasks.FilterTitlesTask;

class HymnSearchWatcher implements TextWatcher {

    final HymnsFragment fragment;

    HymnSearchWatcher(HymnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The previous task is cancelled only if it exists and is not cancelled already.
        if (fragment.searchTask != null && !fragment.searchTask.isCancelled()) {
            fragment.searchTask.cancel(true);
        }

        fragment.searchTask = new FilterTitlesTask(fragment.adapter.getAllTitles(), s.toString(), new HymnSearchCallback(this));
        fragment.searchTask.execute();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
