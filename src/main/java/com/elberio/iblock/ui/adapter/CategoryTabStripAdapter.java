/*
 * Serves pager fragments and tab titles from two parallel lists by position. The page count
 * follows titles and is zero when titles is null.
 */
package com.elberio.iblock.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CategoryTabStripAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    protected CategoryTabStripAdapter(){super(null);}

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
