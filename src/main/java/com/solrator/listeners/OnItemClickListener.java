/*
 * Callback for a tapped list row, given its view, position and item.
 */
package com.solrator.listeners;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
