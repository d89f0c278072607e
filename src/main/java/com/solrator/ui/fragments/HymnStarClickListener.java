/*
 * After a star tap in the hymns list, sends the adapter's current favorite song numbers to
 * MainActivity.updateFavorites. The host activity must be MainActivity, or the cast fails.
 */
package com.solrator.ui.fragments;

import android.view.View;

import com.solrator.ui.activities.MainActivity;
import com.solrator.ui.adapters.StarClickListener;

class HymnStarClickListener implements StarClickListener {

    final HymnsFragment fragment;

    HymnStarClickListener(HymnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarClick(View view, int position) {
        ((MainActivity) fragment.getActivity()).updateFavorites(fragment.adapter.getFavoriteSongNos());
    }
}
