package com.solrator.ui.activities;

/**
 * BLOCO DE EXECUÇÃO PARA ATUALIZAR O PROGRESSO DA BARRA DE TEMPO
 */
class ProgressUpdateRunnable implements Runnable {

    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final SongDetailActivity activity;

    ProgressUpdateRunnable(SongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run may post a new instance, which forms the 100 ms update loop while audio plays.
        activity.updateSeekBar();
    }
}
