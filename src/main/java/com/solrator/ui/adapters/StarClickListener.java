/*
 * Called after a star tap has been handled, with the star view and the row position.
 */
package com.solrator.ui.adapters;

import android.view.View;

public interface StarClickListener {
    void onStarClick(View view, int position);
}
