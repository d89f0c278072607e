package com.solrator.ui.activities;

import com.solrator.R;

/**
 * TRATA A FALHA E CONEXÃO COM O SERVIÇO DE ENVIO DA INFORMAÇÃO
 */
class SubscribeFailureRunnable implements Runnable {

    /**
     * REFERENCIA A REQUISIÇÃO
     */
    final SubscribeCallback callback;

    SubscribeFailureRunnable(SubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Brings the submit button back before the error dialog so the user can retry.
        callback.activity.setLoading(false);
        callback.activity.showMessage(callback.activity.getString(R.string.message_error_uncaught));
    }
}
