package com.solrator.ui.activities;

import android.os.AsyncTask;
import android.view.View;

import com.solrator.R;
import com.solrator.objects.Chord;

/**
 * CLASSE QUE CARREGA A CIFRA E PREPARA O AUDIO DA MUSICA.
 */
class LoadChordTask extends AsyncTask<Void, Void, Void> {

    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final SongDetailActivity activity;

    LoadChordTask(SongDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Hides the content and counter and shows the spinner while loading.
        activity.titleCounterView.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.rlMainContent).setVisibility(View.GONE);
        // A reused player is paused and reset here, on the UI thread that also runs the icon and
        // the seek bar loop, before the background step gives it the new data source.
        if (activity.mediaPlayer != null) {
            new PausePlaybackRunnable(activity).run();
            activity.mediaPlayer.reset();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Each stage checks cancellation, so onStop can stop the load between the chord lookup and
        // the audio prepare.
        if (!isCancelled()) {
            activity.chord = Chord.findByObjectId(activity.titles.get(activity.currentIndex).getObjectId());
        }
        if (!isCancelled()) {
            // Preparing audio blocks, so it runs here in the background.
            activity.preparePlayer();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread after the chord and player are ready.
        activity.showLyrics();
        activity.titleCounterView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        activity.findViewById(R.id.rlMainContent).setVisibility(View.VISIBLE);
        // Clearing the reference lets the prev and next buttons start another load.
        activity.chordLoader = null;
    }
}
