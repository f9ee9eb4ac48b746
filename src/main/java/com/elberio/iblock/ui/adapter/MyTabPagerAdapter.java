/*
 * Serves fragments from a list handed in at construction: getItem returns the fragment at the tab
 * index, and getCount returns the list size, or 0 when the list is null.
 */
package com.elberio.iblock.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments, one per tab. The tabs' text is set by the screens
 * themselves, so no page titles are given.
 */
public class MyTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied; its order is the tab order.
     */
    private ArrayList<Fragment> fragments;

    public MyTabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
