package com.solrator.ui.activities;

import android.media.MediaPlayer;

/**
 * ATUALIZA O PROGRESSO DO BUFFER NA BARRA DE TEMPO
 */
class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final SongDetailActivity activity;

    BufferingUpdateListener(SongDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * EXECUTA A ROTINA DE CARREGAMENTO DO AUDIO
     * @param mp Media Player
     * @param percent Percentual carregado no buffer
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffered percent is used as is, on the same 0 to 100 scale that updateSeekBar
        // uses for progress.
        activity.seekBar.setSecondaryProgress(percent);
    }
}
