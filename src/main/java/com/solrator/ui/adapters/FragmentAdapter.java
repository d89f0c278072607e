/*
 * Pager adapter over a list of fragments that the caller builds, each registered with a tag so it
 * can be fetched later by that tag. addFragment fills the fragments and tags lists together, so
 * index i in one matches index i in the other.
 */
package com.solrator.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * An unknown tag makes indexOf return -1, and get(-1) then throws IndexOutOfBoundsException.
     */
    public Fragment getFragmentByTag(String tag) {
        return fragments.get(tags.indexOf(tag));
    }

    // Pages are always recreated when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * getCount reads the list size directly, so adding a fragment after the pager is shown needs
     * notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String tag) {
        fragments.add(fragment);
        tags.add(tag);
    }
}
