/*
 * Shows only the favorited songs in a searchable list. On creation it loads all sorted titles and
 * the stored favorite ids, keeps the matching titles and builds the adapter from them. The click,
 * star, search and clear listeners reach back into its package-visible fields. applyFilter
 * rebuilds the list when favorites change elsewhere, and returning from the detail screen asks
 * MainActivity to refresh.
 */
package com.solrator.ui.fragments;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solrator.AppStorage;
import com.solrator.R;
import com.solrator.objects.Title;
import com.solrator.tasks.FilterTitlesTask;
import com.solrator.ui.activities.MainActivity;
import com.solrator.ui.adapters.SongsAdapter;
import com.solrator.utils.Utils;

import java.util.ArrayList;

public class FavoritesFragment extends BaseFragment {

    private RecyclerView recyclerView;
    SongsAdapter adapter;
    /**
     * The full sorted catalogue, kept so applyFilter can rebuild the favorites from new ids
     * without reloading titles.
     */
    private ArrayList<Title> allTitles;

    /**
     * Shared with FavoriteSearchCallback, which cancels and replaces this timer on each search
     * result.
     */
    CountDownTimer searchTimer;

    EditText searchInput;
    /**
     * The latest search task, which FavoriteSearchWatcher cancels before starting the next one.
     */
    FilterTitlesTask searchTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        allTitles = Title.getAllSorted();
        ArrayList<Integer> favoriteSongNos = AppStorage.getFavoriteIds(getContext());
        ArrayList<Title> favoriteTitles = filterByIds(allTitles, favoriteSongNos);

        adapter = new SongsAdapter(getContext(), favoriteTitles, favoriteSongNos);
        adapter.setRemoveOnUnfavorite(true);
        recyclerView.setAdapter(adapter);

        searchInput = (EditText) view.findViewById(R.id.et_search);
    }

    @Override
    protected void setListeners(View view) {
        adapter.setItemClickListener(new FavoriteClickListener(this));

        adapter.setStarClickListener(new FavoriteStarClickListener(this));

        searchInput.addTextChangedListener(new FavoriteSearchWatcher(this));

        View close = view.findViewById(R.id.fi_close);
        close.setOnClickListener(new FavoriteClearListener(this));
    }

    @Override
    protected void onViewReady() {

    }

    /**
     * Rebuilds the list from new favorite ids. The adapter's all-titles set is also narrowed to
     * these favorites, so later searches scan only them.
     */
    public void applyFilter(ArrayList<Integer> favoriteSongNos) {
        ArrayList<Title> list = filterByIds(allTitles, favoriteSongNos);
        adapter.setFavoriteSongNos(favoriteSongNos);
        adapter.setAllTitles(list);
        adapter.setTitles(list);
    }

    /**
     * Keeps titles in the order of allTitles, not of ids, with matches decided by
     * Utils.containsSongNo. For song numbers 1, 2, 3 and ids [3, 1], the result is titles 1 then
     * 3. An empty ids list gives an empty result.
     */
    public ArrayList<Title> filterByIds(ArrayList<Title> allTitles, ArrayList<Integer> ids) {
        ArrayList<Title> list = new ArrayList<>();
        for (int i = 0; i < allTitles.size(); i++) {
            if (Utils.containsSongNo(ids, allTitles.get(i).getSongNo())) {
                list.add(allTitles.get(i));
            }
        }

        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 comes from FavoriteClickListener. The lists are refreshed whatever the
        // resultCode or data.
        if (requestCode == 11) {
            ((MainActivity) getActivity()).refreshLists();
        }
    }
}
