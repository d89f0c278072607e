package com.solrator.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solrator.AppStorage;
import com.solrator.R;
import com.solrator.ui.adapters.FragmentAdapter;
import com.solrator.ui.fragments.FavoritesFragment;
import com.solrator.ui.fragments.HymnsFragment;
import com.solrator.ui.fragments.SettingsFragment;
import com.solrator.ui.views.TabChildView;

import java.util.ArrayList;

/**
 * TELA PRINCIPAL
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * PAGER QUE RENDERIZA OS FRAGMENTOS PRINCIPAIS
     */
    private ViewPager viewPager;

    /**
     * BARRA DE NAVEGAÇÃO INFERIOR
     */
    private TabChildView[] tabViews = new TabChildView[3];

    /**
     * ADAPTADOR QUE RENDERIZA OS FRAGMENTOS PRINCIPAIS
     */
    private FragmentAdapter pagerAdapter;

    /**
     * SELECIONA UM DOS FRAGMENTOS MARCANDO A ABA COMO ATIVA
     * @param index POSIÇÃO DO FRAGMENTO
     */
    void selectTab(int index){
        String title = "";
        // Indexes 0, 1 and 2 follow the order in which initViews adds the fragments and fills
        // tabViews.
        switch(index){
            case 0:
                title = getString(R.string.txt_hinos_title);
                break;
            case 1:
                title = getString(R.string.txt_favoritos_title);
                break;
            case 2:
                title = getString(R.string.txt_menu_title);
                break;
        }
        // Every tab is cleared first so exactly one tab ends up selected.
        clearTabSelection();
        tabViews[index].setSelected(true);
        viewPager.setCurrentItem(index, true);
        getSupportActionBar().setTitle(title);
    }

    /**
     * REMOVE A SELEÇÃO ATUAL NA BARRA DE NAVEGAÇÃO
     */
    private void clearTabSelection(){
        for(TabChildView v : tabViews){
            v.setSelected(false);
        }
    }

    /**
     * ATUALIZA A LISTA DE HINOS COM OS FAVORITOS
     * @param favorites CODIGOS ESTAVEIS DAS CANÇÕES CADASTRADAS COMO FAVORITAS
     */
    public void updateHymns(ArrayList<Integer> favorites){
        // The fragment is found by the same title string used as its tag in initViews. Changing
        // either string breaks this lookup.
        HymnsFragment fragment = (HymnsFragment)pagerAdapter.getFragmentByTag(getString(R.string.txt_hinos_title));
        fragment.applyFilter(favorites);
    }

    /**
     * ATUALIZA A LISTA DE FAVORITOS
     * @param favorites CODIGOS ESTAVEIS DAS CANÇÕES CADASTRADAS COMO FAVORITAS
     */
    public void updateFavorites(ArrayList<Integer> favorites){
        FavoritesFragment fragment = (FavoritesFragment) pagerAdapter.getFragmentByTag(getString(R.string.txt_favoritos_title));
        fragment.applyFilter(favorites);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.txt_hinos_title);
        // The order of addFragment calls fixes the page positions that selectTab and onClick rely
        // on.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HymnsFragment(), getString(R.string.txt_hinos_title));
        pagerAdapter.addFragment(new FavoritesFragment(), getString(R.string.txt_favoritos_title));
        pagerAdapter.addFragment(new SettingsFragment(), getString(R.string.txt_menu_title));

        viewPager = (ViewPager)findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        // Array slots must follow the page order of the adapter.
        tabViews[0] =  (TabChildView)findViewById(R.id.ll_hinos);
        tabViews[1] =  (TabChildView)findViewById(R.id.ll_favorite);
        tabViews[2] =  (TabChildView)findViewById(R.id.ll_settings);
    }

    @Override
    public void bindListeners() {
        for(TabChildView v : tabViews){
            v.setOnClickListener(this);
        }
        // Page changes also call selectTab, so the bottom tabs follow the pager.
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    @Override
    public void readArguments() {
    }

    /**
     * ATUALIZA TODAS AS LISTAS DE FAVORITOS DA TELA
     */
    public void refreshLists(){
        // Favorites are read once and the same list is passed to both fragments.
        ArrayList<Integer> favoriteIds = AppStorage.getFavoriteIds(this);
        this.updateHymns(favoriteIds);
        this.updateFavorites(favoriteIds);
    }

    /**
     * TRATA OS EVENTOS CLIQUE NA BARRA INFERIOR
     * @param v  Android View
     */
    @Override
    public void onClick(View v) {
        // Views with other ids are ignored.
        switch(v.getId()){
            case R.id.ll_hinos:
                selectTab(0);
                break;
            case R.id.ll_favorite:
                selectTab(1);
                break;
            case R.id.ll_settings:
                selectTab(2);
                break;
        }
    }
}
