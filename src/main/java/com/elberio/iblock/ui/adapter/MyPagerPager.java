/*
 * Passes the fragment manager and fragment list straight to MyTabPagerAdapter and adds nothing of
 * its own, so all paging behaviour comes from that class.
 */
package com.elberio.iblock.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages over the caller's fragment list. The list is kept by reference, so fragments appended to
 * it show up after notifyDataSetChanged.
 */
public class MyPagerPager extends MyTabPagerAdapter {

    public MyPagerPager(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
