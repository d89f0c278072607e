/*
 * Scrolls the lyrics down by scrollStep pixels while scrolling is on and the scroll offset is
 * still below the view's measured height, then queues itself again through scrollLyrics.
 */
package com.solrator.ui.activities;

/**
 * BLOCO DE EXECUCAO QUE ROLA A LETRA DA MUSICA
 */
class LyricScrollRunnable implements Runnable {

    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final SongDetailActivity activity;

    LyricScrollRunnable(SongDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        if (activity.scrolling && activity.lyricsView.getScrollY() < activity.lyricsView.getMeasuredHeight()) {
            activity.lyricsView.scrollTo(activity.lyricsView.getScrollX(), activity.lyricsView.getScrollY() + activity.scrollStep);
            try {
                // The 50 ms pause paces the steps. With scrollStep 1, that is about 20 pixels a
                // second, less any posting delay.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.scrollLyrics();
        }
    }
}
