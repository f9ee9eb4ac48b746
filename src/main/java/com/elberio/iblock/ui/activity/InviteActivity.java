/*
 * Hosts two tabbed fragment pages, recommended and followed, for inviting people to a question.
 * Both pages receive the same question id and question from the launching Intent. setupFragments
 * must run before setupTabLayout, because the tab loop sizes itself from the fragments list and
 * setupWithViewPager builds its tabs from the adapter. Each tab gets a custom text view, and a
 * selection listener bolds the one matching the pager's current item.
 */
package com.elberio.iblock.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.adapter.MyTabPagerAdapter;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.ui.fragment.InviteConcernFragment;
import com.elberio.iblock.ui.fragment.InviteRecommendedFragment;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.rel_back)
    RelativeLayout                    rel_back;
    @BindView(R.id.tab_layout)
    TabLayout                         tab_layout;
    @BindView(R.id.viewPager)
    ViewPager                         viewPager;
    ArrayList<Fragment>               fragments;
    private MyTabPagerAdapter         pagerAdapter;
    private InviteRecommendedFragment recommendedFragment;
    private InviteConcernFragment     concernFragment;
    private List<TextView>            tabTextViews;
    private long     questionId;
    private Question question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        readExtras();
    }

    private void readExtras() {
        // A missing "question_id" extra becomes -1, and that value is passed to both fragments as
        // it is.
        questionId = getIntent().getLongExtra("question_id", -1);
        question = (Question) getIntent().getSerializableExtra("question");
        setupFragments();
        setupTabLayout();
    }

    private void setupTabLayout() {
        // Collects one text view per tab, in tab order. The selection listener relies on list
        // index i matching pager index i.
        if (tabTextViews == null) {
            tabTextViews = new ArrayList<>();
        }
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
        tab_layout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dp_3));
        // Called after the adapter is set, so the TabLayout creates one tab per fragment here.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabTextViews != null && tabTextViews.size() > 0) {
                    // The current pager item decides the bold text, not the tab argument: with
                    // item 1 current, index 0 becomes normal and index 1 becomes bold.
                    for (int i = 0; i < tabTextViews.size(); i++) {
                        TextView textView = tabTextViews.get(i);
                        if (i == viewPager.getCurrentItem()) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_01);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_text);
                String text = "";
                // Only indices 0 and 1 have labels. Any further tab would show empty text.
                if (i == 0) {
                    text = getString(R.string.recommend);
                } else if (i == 1) {
                    text = getString(R.string.pay_attention);
                }
                textView.setText(text);
                // Tab 0 starts selected and bold, matching setCurrentItem(0) in setupFragments.
                textView.setSelected(i == 0);
                textView.setTypeface(i == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface
                        .defaultFromStyle(Typeface.NORMAL));
                tabTextViews.add(textView);
            }
        }
    }

    private void setupFragments() {
        fragments = new ArrayList<>();
        recommendedFragment = new InviteRecommendedFragment();
        concernFragment = new InviteConcernFragment();
        // A single Bundle instance is given to both fragments, so each sees the same question_id
        // and question values.
        Bundle arguments = new Bundle();
        arguments.putLong("question_id", questionId);
        arguments.putSerializable("question", question);
        recommendedFragment.setArguments(arguments);
        concernFragment.setArguments(arguments);
        fragments.add(recommendedFragment);
        fragments.add(concernFragment);
        pagerAdapter = new MyTabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 2, both pages stay alive while the user switches tabs, so neither
        // fragment is rebuilt.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.rel_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                finish();
                break;
        }
    }
}
