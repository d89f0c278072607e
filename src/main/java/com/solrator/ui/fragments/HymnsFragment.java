/*
 * Shows the full sorted song catalogue with a search box, marking favorites. Its adapter, search
 * task and timer are package-visible so the hymn listeners can use them. Favorite changes made
 * elsewhere arrive through applyFilter, and returning from the detail screen asks MainActivity to
 * refresh.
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

import java.util.ArrayList;

public class HymnsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    SongsAdapter adapter;

    /**
     * Shared with HymnSearchCallback, which cancels and replaces this timer on each search result.
     */
    CountDownTimer searchTimer;

    EditText searchInput;
    /**
     * The latest search task, which HymnSearchWatcher cancels before starting the next one.
     */
    FilterTitlesTask searchTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hinos;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Favorites are read from AppStorage once here. Later changes arrive through applyFilter.
        adapter = new SongsAdapter(getContext(), Title.getAllSorted(), AppStorage.getFavoriteIds(getContext()));
        recyclerView.setAdapter(adapter);

        searchInput = (EditText) view.findViewById(R.id.et_search);
    }

    @Override
    protected void setListeners(View view) {
        adapter.setItemClickListener(new HymnClickListener(this));
        adapter.setStarClickListener(new HymnStarClickListener(this));
        searchInput.addTextChangedListener(new HymnSearchWatcher(this));

        View close = view.findViewById(R.id.fi_close);
        close.setOnClickListener(new HymnClearListener(this));
    }

    @Override
    protected void onViewReady() {

    }

    /**
     * Unlike FavoritesFragment.applyFilter, the shown titles stay the same. Only the adapter's
     * favorite set changes.
     */
    public void applyFilter(ArrayList<Integer> favoriteSongNos) {
        adapter.setFavoriteSongNos(favoriteSongNos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 comes from HymnClickListener. The lists are refreshed whatever the
        // resultCode or data.
        if (requestCode == 11) {
            ((MainActivity) getActivity()).refreshLists();
        }
    }
}
