/*
 * Releases the activity's media player. onDestroy posts this 100 ms after stopping the player.
 */
package com.solrator.ui.activities;

import java.util.TimerTask;

/**
 * LIBERA O PLAYER
 */
class ReleasePlayerTask extends TimerTask {
    final SongDetailActivity activity;

    ReleasePlayerTask(SongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mediaPlayer.release();
    }
}
