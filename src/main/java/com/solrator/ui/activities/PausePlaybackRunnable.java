package com.solrator.ui.activities;

/**
 * PAUSA O PROCESSO DE REPRODUÇÃO
 */
class PausePlaybackRunnable implements Runnable {

    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final SongDetailActivity activity;

    PausePlaybackRunnable(SongDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * EXECUTA A ROTINA PARA PARAR O MEDIA PLAYER
     */
    @Override
    public void run() {
        // Goes through playPauseSong so the icon changes together with the player. Does nothing
        // when already paused.
        if (activity.mediaPlayer.isPlaying()) {
            activity.playPauseSong(activity.playPauseIcon);
        }
    }
}
