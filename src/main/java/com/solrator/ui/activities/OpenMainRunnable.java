package com.solrator.ui.activities;

import android.content.Intent;

/**
 * SINCRONIZA AS MUSICAS E ABRE A TELA PRINCIPAL
 */
class OpenMainRunnable implements Runnable {

    /**
     * TELA INICIAL
     */
    final SplashActivity activity;

    OpenMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sync is started and the main screen opened right away without waiting for sync. The
        // splash screen then finishes.
        activity.syncSongs();
        activity.startActivityClearTop(new Intent(activity, MainActivity.class));
    }
}
