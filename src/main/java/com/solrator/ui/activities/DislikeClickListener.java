package com.solrator.ui.activities;

import android.view.View;

/**
 * OUVINTE DE CLIQUE DA TELA DE DISLIKE
 */
class DislikeClickListener implements View.OnClickListener {

    /**
     * REFERENCIA A ACTIVITY
     */
    final DislikeActivity activity;

    DislikeClickListener(DislikeActivity activity) {
        this.activity = activity;
    }

    /**
     * EXECUTA O EVENTO DE CLIQUE
     * @param v Android Views
     */
    @Override
    public void onClick(View v) {
        // Forwards every click to DislikeActivity.onDislike. The clicked view is not checked.
        activity.onDislike();
    }
}
