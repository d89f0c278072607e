package com.solrator.ui.activities;

import android.widget.SeekBar;

import com.solrator.R;

/**
 * OUVINTE DE ALTERAÇÃO PARA O CURSOR DE TEMPO SEEK BAR
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final SongDetailActivity activity;

    SeekBarListener(SongDetailActivity activity) {
        this.activity = activity;
    }

    /**
     *
     * @param seekBar SEEK BAR
     * @param progress PROGRESSO
     * @param fromUser ORIGEM DA CHAMADA
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * PAUSA O AUDIO ENQUANTO O CURSOR É ARRASTADO
     * @param seekBar SEEK BAR
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Paused during the drag so the audio does not advance under the finger.
        activity.mediaPlayer.pause();
    }

    /**
     * POSICIONA O AUDIO E RETOMA A EXECUCAO SE O ICONE ESTIVER EM PAUSE
     * @param seekBar SEEK BAR
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Maps bar position to milliseconds. With a duration of 120000, progress 25 and max 100,
        // this gives 30000. Multiplying first keeps precision, and duration times progress must
        // fit in an int.
        activity.mediaPlayer.seekTo(activity.duration * seekBar.getProgress() / seekBar.getMax());
        // The pause glyph means playback was active, so audio resumes. Otherwise it stays paused.
        if (activity.playPauseIcon.getText().equals(activity.getString(R.string.ic_pause_circle))) {
            activity.mediaPlayer.start();
            // The drag's pause ended the seek bar loop, so it starts again with the audio.
            activity.updateSeekBar();
        } else {
            activity.mediaPlayer.pause();
        }
    }
}
