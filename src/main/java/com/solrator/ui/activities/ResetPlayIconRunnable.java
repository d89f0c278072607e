package com.solrator.ui.activities;

import com.solrator.R;

/**
 * EXIBE O ICONE DE PLAY
 */
class ResetPlayIconRunnable implements Runnable {

    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final SongDetailActivity activity;

    ResetPlayIconRunnable(SongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A freshly prepared player is not playing, so the icon shows play.
        activity.playPauseIcon.setText(R.string.ic_play_circle);
    }
}
