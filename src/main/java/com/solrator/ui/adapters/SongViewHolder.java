/*
 * Holds one song row's title text view and star icon, looked up once when the row is inflated. It
 * also wires the star and the whole row to their click handlers. SongsAdapter fills the views on
 * each bind, and the handlers read the holder's position when clicked.
 */
package com.solrator.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrator.R;
import com.solrator.listeners.OnItemClickListener;

public class SongViewHolder extends RecyclerView.ViewHolder {
    final SongsAdapter adapter;
    TextView titleView;
    ImageView starView;

    public SongViewHolder(SongsAdapter adapter, View itemView, OnItemClickListener clickListener) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.tv_song_title);
        starView = (ImageView) itemView.findViewById(R.id.iv_star);
        starView.setOnClickListener(new StarClickHandler(this, adapter));
        itemView.setOnClickListener(new RowClickHandler(this, adapter, clickListener));
    }
}
