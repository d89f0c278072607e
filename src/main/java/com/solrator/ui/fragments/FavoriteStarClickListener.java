/*
 * After a star tap on the favorites list, hands the adapter's current favorite song numbers to
 * MainActivity.updateHymns. The host activity must be MainActivity, or the cast fails.
 */
package com.solrator.ui.fragments;

import android.view.View;

import com.solrator.ui.activities.MainActivity;
import com.solrator.ui.adapters.StarClickListener;

class FavoriteStarClickListener implements StarClickListener {

    final FavoritesFragment fragment;

    FavoriteStarClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarClick(View view, int position) {
        ((MainActivity) fragment.getActivity()).updateHymns(fragment.adapter.getFavoriteSongNos());
    }
}
