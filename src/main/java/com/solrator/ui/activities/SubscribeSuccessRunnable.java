/*
 * Runs on the UI thread after the subscribe request succeeds. It brings back the submit button,
 * then acts on the server's response code.
 */
package com.solrator.ui.activities;

import com.solrator.AppStorage;
import com.solrator.R;
import com.solrator.model.SubmitEmailResponse;

/**
 * TRATA A PARTIR DO SUCESSO NA CONEXÃO
 */
class SubscribeSuccessRunnable implements Runnable {

    /**
     * REFERENCIA A CHAMADA
     */
    final SubscribeCallback callback;
    /**
     * RETORNO DO SERVIDOR
     */
    final SubmitEmailResponse response;

    SubscribeSuccessRunnable(SubscribeCallback callback, SubmitEmailResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.activity.setLoading(false);
        // Code 100 closes the screen and stores the submitted email as a preference. Codes 101 and
        // 102 show the generic error. Any other code only restores the button.
        switch (response.getCode()) {
            case 100: /** FINALIZADO COM SUCESSO */
                callback.activity.finish();
                AppStorage.setPreference(callback.activity, "pref_user_email", callback.email);
                break;
            case 102:
            case 101:
                callback.activity.showMessage(callback.activity.getString(R.string.message_error_uncaught));
                break;
        }
    }
}
