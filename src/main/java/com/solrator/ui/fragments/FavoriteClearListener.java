/*
 * Clears the favorites search box. Emptying the text fires FavoriteSearchWatcher, which starts a
 * new filter with an empty query.
 */
package com.solrator.ui.fragments;

import android.view.View;

class FavoriteClearListener implements View.OnClickListener {

    final FavoritesFragment fragment;

    FavoriteClearListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchInput.setText("");
    }
}
