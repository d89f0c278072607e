/*
 * Screen that only shows the activity_like layout with its toolbar titled from txt_like_title; it
 * binds no listeners and reads no arguments.
 */
package com.solrator.ui.activities;

import com.solrator.R;

/**
 * TELA DE AGRADECIMENTO A QUEM GOSTOU DO APP
 */
public class LikeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    public void initViews() {
        setupToolbar(R.string.txt_like_title);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void readArguments() {

    }
}
