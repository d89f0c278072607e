/*
 * Whole-row click listener that reports the row view, its current position and the title at that
 * position.
 */
package com.solrator.ui.adapters;

import android.view.View;

import com.solrator.listeners.OnItemClickListener;

class RowClickHandler implements View.OnClickListener {
    final SongViewHolder holder;
    final SongsAdapter adapter;
    final OnItemClickListener listener;

    RowClickHandler(SongViewHolder holder, SongsAdapter adapter, OnItemClickListener listener) {
        this.holder = holder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The position is read when the click happens, not when the row was bound, so rows shifted
        // by removals report their current index.
        listener.onItemClick(view, holder.getAdapterPosition(), holder.adapter.titles.get(holder.getAdapterPosition()));
    }
}
