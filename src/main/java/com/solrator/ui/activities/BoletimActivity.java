package com.solrator.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.solrator.R;
import com.solrator.network.api.SongService;
import com.solrator.utils.ApiClient;
import com.solrator.utils.EmailValidator;

/**
 * Screen that collects an email address and submits it through SongService. The server's answer is
 * handled by SubscribeCallback.
 */
public class BoletimActivity extends BaseActivity {

    /**
     * EXIBIE QUADRO PROGRESSO DE ENVIO ENQUANTO O SERVIDOR ATENDE A SOLICITAÇÃO
     */
    private ProgressBar progressBar;
    /**
     * CAMPO DE TEXTO USADO PARA COLETAR O ENDEREÇO DE EMAIL
     */
    private EditText emailField;
    /**
     * BOTÃO DE ENVIO
     */
    private Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boletim;
    }

    @Override
    public void initViews() {
        setupToolbar(R.string.txt_boletim);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emailField = (EditText) findViewById(R.id.et_email);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * TRATA A PARTIR DA REQUISIÇÃO MOSTRANDO O PROGRESSO DE ENVIO OU O BOTÃO DE ENVIO
     * @param loading TRUE AO INICIAR A REQUISIÇÃO E FALSE AO FINALIZAR.
     */
    void setLoading(boolean loading){
        // The progress bar and the submit button are never visible together, so the button cannot
        // be pressed again while a request is pending.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void readArguments() {

    }

    /**
     * VALIDA O ENDEREÇO DE EMAIL E EM SEGUIDA INICIA A REQUISIÇÃO
     */
    final void submitEmail(){
        String email = emailField.getText().toString();
        // Empty input is rejected before the validator is called.
        if (TextUtils.isEmpty(email) || !EmailValidator.isValidEmail(email)){
            showMessageResource(R.string.invalid_email);
        }else{
            setLoading(true);
            // The email is also given to the callback so it can be stored once the server confirms
            // the subscription.
            ApiClient.create(SongService.class).submitEmail(email, new SubscribeCallback(this, email));
        }
    }
}
