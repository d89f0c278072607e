package com.solrator.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.solrator.AppStorage;
import com.solrator.R;
import com.solrator.network.api.SongService;
import com.solrator.utils.ApiClient;

/**
 * TELA INICIAL QUE CARREGA O CONTEUDO DO APP
 */
public class SplashActivity extends BaseActivity {

    /**
     * BARRA DE PROGRESSO EXIBIDA AO BAIXAR O HINÁRIO
     */
    ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
    }

    @Override
    public void bindListeners() {

    }

    /**
     * EXECUTA A SINCRONIZAÇÃO COM O SERVIDOR
     */
    final void syncSongs() {
        // The stored last update time is passed to getSongs. The first load passes "0" instead.
        String lastTimeString = AppStorage.getPreference(this, "pref_last_update_time", String.class);
        SongService songService = ApiClient.create(SongService.class);
        songService.getSongs(lastTimeString, new SplashUpdateCallback(this));
    }

    /**
     * EXECUTA A INICIALIZAÇÃO DOS DADOS
     */
    private void loadInitialData() {
        SongService songService = ApiClient.create(SongService.class);
        songService.getSongs("0", new SplashLoadCallback(this));
    }

    /**
     * APLICA A AÇÃO DE APÓS O EXECUÇÃO DA SINCRONIZAÇÃO
     */
    final void onSyncFailed() {
        // Dialog work is posted to the UI thread.
        runOnUiThread(new ErrorDialogRunnable(this));
    }

    @Override
    public void readArguments() {
        // False on first launch, which triggers the full hymnal download.
        boolean notLaunchedBefore = AppStorage.getPreference(this, "pref_not_first_time_use_app", Boolean.class);

        if (!notLaunchedBefore) { /** PRIMEIRO USO: BAIXA OS DADOS DO HINÁRIO. */
            progressBar.setVisibility(View.VISIBLE);
            loadInitialData();
        } else {
            // The main screen opens only after the 1500 ms delay.
            new Handler().postDelayed(new OpenMainRunnable(this), 1500); /** CASO CONTRÁRIO EXIBE A TELA INICIAL POR 1500MS, ANTES DE CONTINUAR. */
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate. BaseActivity sets the content
        // view there, and requesting a feature after that throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
