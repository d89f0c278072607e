/*
 * Opens the song detail screen for a tapped hymn. It passes the title and whether its song number
 * is among the adapter's current favorites.
 */
package com.solrator.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.solrator.listeners.OnItemClickListener;
import com.solrator.objects.Title;
import com.solrator.ui.activities.SongDetailActivity;
import com.solrator.utils.Utils;

class HymnClickListener implements OnItemClickListener {

    final HymnsFragment fragment;

    HymnClickListener(HymnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object title) {
        Intent i = new Intent(fragment.getActivity(), SongDetailActivity.class);
        i.putExtra("song_title_intent", (Title) title);

        boolean isFavorite = Utils.containsSongNo(fragment.adapter.getFavoriteSongNos(), ((Title) title).getSongNo());
        i.putExtra("is_favorite_intent", isFavorite);
        // HymnsFragment.onActivityResult checks for request code 11 and refreshes the lists on
        // return.
        fragment.startActivityForResult(i, 11);
    }
}
