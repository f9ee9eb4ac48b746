package com.elberio.iblock.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the caller's fragment list. The list is kept by reference, so fragments appended to
 * it show up after notifyDataSetChanged.
 */
public class MyPagerPager extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public MyPagerPager(FragmentManager fm, ArrayList<Fragment> fragments) {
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
