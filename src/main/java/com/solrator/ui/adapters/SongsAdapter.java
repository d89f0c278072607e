/*
 * RecyclerView adapter that lists song titles, with a star showing whether each song number is a
 * favorite. It keeps two lists: titles, which is displayed and can be replaced by a filtered list
 * or shrunk when a star is cleared, and allTitles, the full list to filter against. The holder and
 * the click handlers read and write the package-private fields directly. Clicks call
 * itemClickListener and starClickListener with no null check, so both need to be set before rows
 * are tapped.
 */
package com.solrator.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrator.R;
import com.solrator.listeners.OnItemClickListener;
import com.solrator.utils.Utils;
import com.solrator.objects.Title;

import java.util.ArrayList;

public class SongsAdapter extends RecyclerView.Adapter<SongViewHolder> {
    Context context;
    ArrayList<Title> titles;
    /**
     * Full list kept for filtering; setTitles leaves it untouched, so each filter runs on the
     * whole set rather than on the previous filter's output.
     */
    private ArrayList<Title> allTitles;
    /**
     * Favorite song numbers; bindHolder and the star handler compare them by value.
     */
    ArrayList<Integer> favoriteSongNos;
    OnItemClickListener itemClickListener;
    StarClickListener starClickListener;
    /**
     * When true, clearing a star removes that row from titles instead of only switching its icon.
     */
    boolean removeOnUnfavorite;

    public SongsAdapter(Context context, ArrayList<Title> titles, ArrayList<Integer> favoriteSongNos) {
        this.context = context;
        this.titles = titles;
        // Copied, so later removals from titles do not shrink allTitles.
        this.allTitles = new ArrayList<>(this.titles);
        this.favoriteSongNos = favoriteSongNos;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the server object ids, which the unique ObjectId column keeps distinct
        // across saved Title rows.
        return titles.get(position).getObjectId();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setStarClickListener(StarClickListener starClickListener) {
        this.starClickListener = starClickListener;
    }

    public void bindHolder(SongViewHolder holder, int position) {
        Title t = titles.get(position);
        holder.titleView.setText(t.getTitle());
        // A filled star for a favorite, an outline star otherwise; set on every bind because a
        // recycled holder still shows the previous row's image.
        holder.starView.setImageResource(Utils.containsSongNo(favoriteSongNos, t.getSongNo()) ?
                R.drawable.ic_star_yellow : R.drawable.ic_star);
    }

    public void setTitles(ArrayList<Title> titles) {
        this.titles = titles;
        // Redraws every row; the new list is also the one the star handler removes rows from.
        notifyDataSetChanged();
    }

    public ArrayList<Title> getAllTitles() {
        return allTitles;
    }

    public void setAllTitles(ArrayList<Title> allTitles) {
        // Does not redraw anything; call setTitles as well when the visible list should change.
        this.allTitles = allTitles;
    }

    public ArrayList<Integer> getFavoriteSongNos() {
        return favoriteSongNos;
    }

    public void setFavoriteSongNos(ArrayList<Integer> favoriteSongNos) {
        this.favoriteSongNos = favoriteSongNos;
        // Rebinding all rows refreshes every star icon.
        notifyDataSetChanged();
    }

    public void setRemoveOnUnfavorite(boolean removeOnUnfavorite) {
        this.removeOnUnfavorite = removeOnUnfavorite;
    }

    public SongViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_songs, parent, false);
        // The forwarder looks up itemClickListener only when a click happens.
        return new SongViewHolder(this, view, new AdapterClickForwarder(this));
    }
}
