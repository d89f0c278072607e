/*
 * Clears the hymns search box. Emptying the text fires HymnSearchWatcher, which starts a new
 * filter with an empty query.
 */
package com.solrator.ui.fragments;

import android.view.View;

class HymnClearListener implements View.OnClickListener {

    final HymnsFragment fragment;

    HymnClearListener(HymnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.setText("");
    }
}
