package com.solrator.ui.activities;

import android.view.View;

/**
 * OUVINTE DE CLIQUES
 *
 */
class SubmitClickListener implements View.OnClickListener {
    /**
     * REFERENCIA A CLASSE
     */
    final BoletimActivity activity;

    SubmitClickListener(BoletimActivity activity) {
        this.activity = activity;
    }

    /**
     * ENVIA O EMAIL AO CLICAR NO BOTÃO
     * @param v Android View
     */
    @Override
    public void onClick(View v) {
        // Validation and the request both happen in BoletimActivity.submitEmail.
        activity.submitEmail();
    }
}
