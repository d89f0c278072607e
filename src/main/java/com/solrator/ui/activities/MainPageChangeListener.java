package com.solrator.ui.activities;

import android.support.v4.view.ViewPager;

/**
 * OUVINTE DE ALTERAÇÃO DE PAGINA
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * REFERENCIA A ATIVIDADE ALVO
     */
    final MainActivity activity;

    /**
     * CONSTRUTOR PADRÃO
     * @param mainActivity Activity PADRÃO
     */
    MainPageChangeListener(MainActivity mainActivity) {
        // Only the single-int callback does anything here. The other two are empty.
        this.activity = mainActivity;
    }

    /**
     *
     * @param position POSICAO DA PAGINA
     * @param positionOffset OFFSET DA MOVIMENTAÇÃO
     * @param positionOffsetPixels OFFSET DA POSICAO
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     *
     * @param position POSICAO DA PAGINA
     */
    @Override
    public void onPageSelected(int position) {
        // The position goes straight to selectTab, so it must be 0, 1 or 2.
        activity.selectTab(position);
    }

    /**
     *
     * @param state ALTERAÇÃO DE ESTADO
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
