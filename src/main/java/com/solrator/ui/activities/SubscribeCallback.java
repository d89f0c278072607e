package com.solrator.ui.activities;

import com.solrator.model.SubmitEmailResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * COLABORA COM A REQUISIÇÃO DE CADASTRO DE EMAIL PARA RECEBIMENTO DE INFORMATIVOS
 */
class SubscribeCallback implements Callback {

    /**
     * REFERENCIA A TELA
     */
    final BoletimActivity activity;
    /**
     * REFERENCIA A EMAIL
     */
    final String email;

    /**
     * Keeps the email so it can be saved after a successful subscription.
     */
    SubscribeCallback(BoletimActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    /**
     * APÓS A CONCLUSÃO DO CADASTRO DE EMAIL
     * TRATA O RETORNO DO SERVIDOR DE SUCESSO NA INSCRIÇÃO DO EMAIL
     * @param submitEmailResponse RETORNO QUE CONTEM O CODIGO DE RESPOSTA DO SERVIDOR
     * @param response RETORNO DIRETO DO HTTP
     */
    public void onSubscribeSuccess(SubmitEmailResponse submitEmailResponse, Response response) {
        // UI changes are posted to the activity's UI thread.
        activity.runOnUiThread(new SubscribeSuccessRunnable(this, submitEmailResponse));
    }

    /**
     * EXECUTA A LOGICA PARA TRATAR O RETORNO DE FALHA DA CHAMADA HTTP POR PROBLEMAS NA CONEXÃO
     * OU NO PROVEDOR DO SERVIÇO DE ENVIO.
     * @param error ERRO RETORNADO PELO FRAMEWORK RETROFIT
     */
    @Override
    public void failure(RetrofitError error) {
        // Every Retrofit error, whether network or HTTP, shows the same generic message.
        activity.runOnUiThread(new SubscribeFailureRunnable(this));
    }

    /**
     *
     * @param o RESULTADO DA CONEXÃO COM O SERVIDOR E SUCESSO
     * @param response RESPOSTA HTTP
     */
    @Override
    public void success(Object o, Response response) {
        // Unchecked cast: the body must be a SubmitEmailResponse, or a ClassCastException is
        // thrown here.
        onSubscribeSuccess((SubmitEmailResponse)o, response);
    }
}
