/*
 * Loads every title, sorted, off the UI thread and finds where the title passed in the intent sits
 * among them. It first shows the progress bar and hides the main content. When it finishes, it
 * hands off to a new LoadChordTask for that position and clears the activity's titleLoader.
 */
package com.solrator.ui.activities;

import android.os.AsyncTask;
import android.view.View;

import com.solrator.R;
import com.solrator.objects.Title;

/**
 * CLASSE QUE CARREGA TODOS OS TITULOS E DETERMINA QUAL TITULO ESTA SENDO MOSTRADOR AGORA NA TELA.
 */
class LoadTitlesTask extends AsyncTask<Void, Void, Void> {

    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final SongDetailActivity activity;

    LoadTitlesTask(SongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!isCancelled()) {
            activity.titles = Title.getAllSorted();
        }

        Title title = activity.getIntent().getParcelableExtra("song_title_intent");

        if (!isCancelled()) {
            // The match compares object ids, so the title copy carried by the intent is found
            // among the freshly loaded ones.
            activity.currentIndex = activity.indexOfTitle(activity.titles, title);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.chordLoader = new LoadChordTask(activity);
        activity.chordLoader.execute();
        activity.titleLoader = null;
    }

    @Override
    protected void onPreExecute() {
        activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.rlMainContent).setVisibility(View.GONE);
        super.onPreExecute();
    }
}
