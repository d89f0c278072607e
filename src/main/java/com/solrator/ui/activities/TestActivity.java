/*
 * Shows the test layout with no views, listeners or arguments.
 */
package com.solrator.ui.activities;

import com.solrator.R;

/**
 * TELA DE TESTE
 *
 */
public class TestActivity extends BaseActivity {

    // CARREGA A BIBLIOTECA NATIVA fft
    static {
        // Runs once when the class loads. If no native library named fft can be found, it throws
        // UnsatisfiedLinkError.
        System.loadLibrary("fft");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void readArguments() {

    }
}
