/*
 * Opens the song detail screen for a tapped favorite. It passes the title and a favorite flag set
 * to true, since this list holds favorites.
 */
package com.solrator.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.solrator.listeners.OnItemClickListener;
import com.solrator.objects.Title;
import com.solrator.ui.activities.SongDetailActivity;

class FavoriteClickListener implements OnItemClickListener {

    final FavoritesFragment fragment;

    FavoriteClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object title) {
        Intent i = new Intent(fragment.getActivity(), SongDetailActivity.class);
        i.putExtra("song_title_intent", (Title) title);
        i.putExtra("is_favorite_intent", true);
        // FavoritesFragment.onActivityResult checks for request code 11 and refreshes the lists
        // through MainActivity when the detail screen returns.
        fragment.startActivityForResult(i, 11);
    }
}
