/*
 * Toggles a song's favorite state when its star is tapped: it saves the change through AppStorage
 * and reloads the adapter's favorite list from there. Adding always fills the star. Removing
 * either switches back to the outline star or, when removeOnUnfavorite is set, drops the row from
 * the displayed list. The adapter's star listener is told about every tap afterward.
 */
package com.solrator.ui.adapters;

import android.view.View;

import com.solrator.AppStorage;
import com.solrator.R;
import com.solrator.utils.Utils;

class StarClickHandler implements View.OnClickListener {
    final SongViewHolder holder;
    final SongsAdapter adapter;

    StarClickHandler(SongViewHolder holder, SongsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Read once at click time; the same index is used for the removal and passed to the
        // listener.
        int position = holder.getAdapterPosition();
        int songNo = holder.adapter.titles.get(position).getSongNo();
        if (!Utils.containsSongNo(holder.adapter.favoriteSongNos, songNo)) {
            AppStorage.addFavorite(holder.adapter.context, songNo);
            // Reloaded from storage rather than edited in place, so the adapter matches what was
            // saved.
            holder.adapter.favoriteSongNos = AppStorage.getFavoriteIds(holder.adapter.context);
            holder.starView.setImageResource(R.drawable.ic_star_yellow);
        } else if (!holder.adapter.removeOnUnfavorite) {
            AppStorage.removeFavorite(holder.adapter.context, songNo);
            holder.adapter.favoriteSongNos = AppStorage.getFavoriteIds(holder.adapter.context);
            holder.starView.setImageResource(R.drawable.ic_star);
        } else if (holder.adapter.removeOnUnfavorite) {
            AppStorage.removeFavorite(holder.adapter.context, songNo);
            holder.adapter.favoriteSongNos = AppStorage.getFavoriteIds(holder.adapter.context);
            // Removes the song from titles only; allTitles still contains it.
            holder.adapter.titles.remove(position);
            // Animates just this row out and shifts the positions of the rows after it.
            holder.adapter.notifyItemRemoved(position);
        }
        holder.adapter.starClickListener.onStarClick(view, position);
    }
}
