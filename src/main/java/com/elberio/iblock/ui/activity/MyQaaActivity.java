/*
 * Shows three fragments in a ViewPager with fixed tabs titled answer, question and draft, each
 * with a custom title view whose typeface follows the selection. initPager fills fragmentList and
 * sets the adapter before initTabs reads the list size and calls setupWithViewPager. Title views
 * are stored in tab order, so the selection listener can make the one at the selected position
 * bold and the rest normal.
 */
package com.elberio.iblock.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.adapter.MyTabPagerAdapter;
import com.elberio.iblock.ui.fragment.MyQaaFirstFragment;
import com.elberio.iblock.ui.fragment.MyQaaSecondFragment;
import com.elberio.iblock.ui.fragment.MyQaaThirdFragment;

import java.util.ArrayList;
import java.util.List;

public class MyQaaActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The adapter receives fragmentList; its order is the tab order.
     */
    private MyTabPagerAdapter pagerAdapter;


    private MyQaaFirstFragment firstFragment;
    private MyQaaSecondFragment secondFragment;
    private MyQaaThirdFragment thirdFragment;

    /**
     * Filled by initTabs in tab order, so index i matches tab position i in the listener.
     */
    private List<TextView> tabTitleViews;
    ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qaa);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitleText(getString(R.string.my_qaa));
        initPager();
        initTabs();
    }

    private void initTabs() {
        if (tabTitleViews == null) {
            tabTitleViews = new ArrayList<>();
        }

        tab_layout.setTabMode(TabLayout.MODE_FIXED);

        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
        tab_layout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dp_3));

        // Tabs are created from the adapter here, before the loop below gives each one its custom
        // view.
        tab_layout.setupWithViewPager(viewPager);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Bolds only the title at the selected tab's position. This assumes tabTitleViews
                // holds one view per tab, in tab order.
                if (tabTitleViews != null && tabTitleViews.size() > 0) {
                    for (int i = 0; i < tabTitleViews.size(); i++) {
                        TextView tvTitle = tabTitleViews.get(i);
                        if (i == tab.getPosition()) {
                            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The count comes from fragmentList; positions with no tab are skipped through the null
        // check.
        for (int i = 0; i < fragmentList.size(); i++) {
            final TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_01);
                final View customView = tab.getCustomView();
                TextView tvTitle = customView.findViewById(R.id.tv_text);
                // Position 0 is titled answer, to match secondFragment being added first in
                // initPager.
                String name="";
                if (i == 0) {
                    name=getString(R.string.answer);
                } else if (i == 1) {
                    name=getString(R.string.question);
                }else if(i==2){
                    name=getString(R.string.draft);
                }
                tvTitle.setText(name);
                // Only the first tab is marked selected, and only once; later selections change
                // the typeface alone.
                tvTitle.setSelected(i == 0);

                // The starting bold title is set by hand because page 0 is already current and no
                // selection event has run.
                tvTitle.setTypeface(i == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTitleViews.add(tvTitle);
            }
        }
    }

    private void initPager() {
        fragmentList = new ArrayList<Fragment>();
        firstFragment = new MyQaaFirstFragment();
        secondFragment = new MyQaaSecondFragment();
        thirdFragment = new MyQaaThirdFragment();

        // the answer tab comes first, so the second fragment is added before the first
        fragmentList.add(secondFragment);
        fragmentList.add(firstFragment);
        fragmentList.add(thirdFragment);


        pagerAdapter = new MyTabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);

        // With three pages, a limit of 3 keeps each fragment alive once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }
}
