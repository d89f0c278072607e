package com.solrator.ui.activities;

import android.content.Intent;
import android.net.Uri;

import com.solrator.R;

/**
 * TELA QUE PEDE AO USUARIO SUGESTOES DE MELHORIA
 */
public class DislikeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_dislike;
    }

    @Override
    public void initViews() {
        setupToolbar(R.string.txt_dislike_title);
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.btn_feedback).setOnClickListener(new DislikeClickListener(this));
    }

    @Override
    public void readArguments() {

    }

    /**
     * ABRE UM EMAIL PARA O ENDERECO DE SUGESTOES DO APP
     */
    void onDislike() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.txt_dislike_title));
        startActivity(intent);
    }
}
