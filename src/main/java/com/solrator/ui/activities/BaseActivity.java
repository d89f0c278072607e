package com.solrator.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.solrator.R;

/**
 * CLASSE BASE PARA AS TELAS DO APP
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * CONFIGURA A TOOLBAR COM O TITULO PASSADO
     * @param titleResourceId ID DE RECURSO QUE DETERMINA O TITULO
     */
    protected Toolbar setupToolbar(int titleResourceId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // -1 means no title is set. The rest of the setup still runs.
        if (titleResourceId != -1) {
            String title = getString(titleResourceId);
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar;
    }

    /**
     * CONFIGURA A TOOLBAR COM O TITULO PASSADO
     * @param title STRING CONTENDO O TEXTO DESEJADO
     */
    protected Toolbar setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A null or empty title leaves the current title in place.
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar;
    }

    /**
     * EXIBE UMA CAIXA DE MENSAGEM
     * @param resId ID DE RECURSO DA STRING
     */
    protected void showMessageResource(int resId){
        String message = getString(resId);
        showMessage(message);
    }

    /**
     * EXIBE UMA CAIXA DE MENSAGEM
     * @param message STRING A SER EXIBIDA
     */
    protected void showMessage(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The OK button has no listener, so it only closes the dialog.
        builder.setPositiveButton(getString(R.string.txt_ok), null);
        builder.create().show();
    }

    /**
     * ITENS OBRIGATÓRIOS:
     * @return O ID DO LAYOUT DA ACTIVITY
     */
    public abstract int getLayoutId();

    /**
     * ITENS OBRIGATÓRIOS:
     */
    public abstract void initViews();

    /**
     * ITENS OBRIGATÓRIOS:
     */
    public abstract void bindListeners();

    /**
     * ITENS OBRIGATÓRIOS:
     */
    public abstract void readArguments();

    /**
     * PREPARA A ATIVIDADE
     * @param savedInstanceState JAVA OBJECT
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The order is fixed: layout, then views, then listeners, then arguments. Listeners and
        // arguments can therefore use the views found in initViews.
        setContentView(getLayoutId());
        initViews();
        bindListeners();
        readArguments();
    }

    /**
     * BLOQUEIA A TECLA MENU
     * @param keyCode ID DA TECLA ACIONADA
     * @param event EVENTO DA TECLA
     * @return TRUE CASO O EVENTO SEJA TRATADO
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // The menu key is consumed so it never reaches the default handling.
            case KeyEvent.KEYCODE_MENU:
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * TRATA OS CLIQUES NOS ITENS DO MENU
     * @param item Opcao de Menu
     * @return TRUE SE O EVENTO FOI TRATADO COM SUCESSO
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Home finishes this screen rather than opening a parent screen.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * ABRE A TELA EM UMA NOVA TAREFA LIMPANDO A PILHA E FINALIZA A ATUAL
     * @param intent INTENT DA TELA A SER ABERTA
     */
    public void startActivityClearTop(Intent intent){
        // Starts the next screen with NEW_TASK and CLEAR_TOP, then finishes the current one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        super.startActivity(intent);
        finish();
    }
}
