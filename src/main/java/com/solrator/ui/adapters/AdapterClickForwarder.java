/*
 * Row click listener that reads the adapter's itemClickListener at click time, so a listener set
 * after the holders were created still receives clicks.
 */
package com.solrator.ui.adapters;

import android.view.View;

import com.solrator.listeners.OnItemClickListener;

class AdapterClickForwarder implements OnItemClickListener {
    final SongsAdapter adapter;

    AdapterClickForwarder(SongsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        adapter.itemClickListener.onItemClick(view, position, item);
    }
}
