/*
 * Builds the question-and-answer home screen: a four-tab pager (recommend, following, hottest,
 * boards) plus search, task and write entries. onViewCreated builds the pager before the tabs,
 * because the tabs take their count and views from the pager's fragments. Each time the fragment
 * is resumed or shown again, it requests red-point data (only while the first tab is current) and
 * the question switch, which decides whether the write button is visible. The red dot on the
 * second tab comes from that data and is cleared, together with MainActivity's dot, when that tab
 * is opened.
 */
package com.elberio.iblock.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.DeviceInfo;
import com.elberio.iblock.util.LayoutUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.ViewUtils;
import com.elberio.iblock.ui.activity.IDoNewActivity;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;
import com.elberio.iblock.ui.activity.SearchActivity;
import com.elberio.iblock.ui.adapter.MyTabPagerAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.MsgInfo;
import com.elberio.iblock.ui.bean.MsgRedPoint;
import com.elberio.iblock.ui.bean.QuestionSwitch;
import com.elberio.iblock.view.dialog.DoDailyTaskDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答-主碎片
 */
public class QaaFragment extends BaseFragment implements BeanCallback {
    @BindView(R.id.lin_search)
    LinearLayout lin_search;
    @BindView(R.id.lin_task)
    LinearLayout lin_task;
    @BindView(R.id.img_write)
    ImageView img_write;
    @BindView(R.id.img_ido)
    ImageView img_ido;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Unbinder unbinder;
    /**
     * Pager pages in tab order; the index also picks each tab's title in setupTabs.
     */
    ArrayList<Fragment> fragments;
    /**
     * Title views of the custom tabs in tab order; the selection listener bolds one of them and
     * sets the rest to normal.
     */
    private List<TextView> tabTextViews;
    private RecommendFragment recommendFragment;
    private PayAttentionFragment payAttentionFragment;
    private HottestFragment hottestFragment;
    private BoardsFragment boardsFragment;
    private MyTabPagerAdapter pagerAdapter;
    /**
     * Red dot inside the second tab's custom view; it stays null until setupTabs runs.
     */
    private ImageView redPoint;
    /**
     * Lets only the first red-point response set MainActivity's message dot.
     */
    private boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_qaa, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtil.logDebug("我的页面onHiddenChanged里!hidden为true");
            // Being shown again after a hide refreshes just as onResume does.
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData(){
        if (viewPager != null){
            // Red-point data is fetched only while the first tab is current; onSucceed checks the
            // same condition again before showing the dot.
            if (viewPager.getCurrentItem() == 0){
                MessageRequests.fetchRedPoint(getActivity(), this, 34);
            }
        }
        // Tag 83 marks the switch request, whose result shows or hides img_write.
        ApiRequests2.loadQuestionSwitch(getActivity(), this, 83);
    }

    private void initView() {
        // The pager goes first because setupTabs iterates fragments and calls setupWithViewPager,
        // which needs the adapter already in place.
        setupPager();
        setupTabs();
    }

    private void setupTabs() {
        if (tabTextViews == null) tabTextViews = new ArrayList<>();
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
        tab_layout.setSelectedTabIndicatorHeight((int)getResources().getDimension(R.dimen.dp_3));
        // One tab is created per pager page; the loop below puts a custom view on each of those
        // tabs.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Styling follows the pager's current item rather than the tab argument: that
                // title becomes bold and every other one normal.
                if (tabTextViews != null && tabTextViews.size() > 0){
                    for (int i = 0; i < tabTextViews.size(); i++) {
                        TextView t = tabTextViews.get(i);
                        if (i == viewPager.getCurrentItem()){
                            t.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }else {
                            t.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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

        int tvWidth = 0;//第一个tab宽度

        // Indices 0 to 3 pick the titles; any further page would get an empty title.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_01);
                TextView tv_text = tab.getCustomView().findViewById(R.id.tv_text);
                String txt = "";
                if (i == 0) {
                    txt = getString(R.string.recommend);
                } else if (i == 1) {
                    txt = getString(R.string.pay_attention);
                } else if (i == 2) {
                    txt = getString(R.string.hottest);
                } else if (i == 3){
                    txt = getString(R.string.boards);
                }
                tv_text.setText(txt);
                // Only the first tab starts selected and bold, matching setCurrentItem(0) in
                // setupPager.
                tv_text.setSelected(i == 0);
                tv_text.setTypeface(i == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTextViews.add(tv_text);
                if (i == 1) {
                    redPoint = tab.getCustomView().findViewById(R.id.img_red_point);
                }
                // The first title's width is the basis for the indicator padding below.
                if (i == 0)
                    tvWidth = ViewUtils.getTextWidth(tv_text);
            }
        }

        //左右padding: (全屏宽/4(四个tab) - 第一个tab文字宽度 - 12dp) / 2
        int screenWidth = DeviceInfo.getScreenWidth();

        // For example, a 1080px screen with a 120px first title and 12dp at 36px gives (270 - 120
        // - 36) / 2 = 57px on each side.
        int outWdith = screenWidth / 4;
        int paddingSum = outWdith - tvWidth;
        int padding = (paddingSum - DensityUtils.dp2px(12.0F)) / 2;

        // Below API level 28 the padding is converted from px to dp and applied through
        // LayoutUtils; from 28 on this step is skipped.
        if (Build.VERSION.SDK_INT < 28){
            LayoutUtils.setIndicator(tab_layout, DensityUtils.px2dp(padding), DensityUtils.px2dp(padding));
        }
    }

    private void setupPager() {
        fragments = new ArrayList<>();

        recommendFragment = new RecommendFragment();
        payAttentionFragment = new PayAttentionFragment();
        hottestFragment = new HottestFragment();
        boardsFragment = new BoardsFragment();

        fragments.add(recommendFragment);
        fragments.add(payAttentionFragment);
        fragments.add(hottestFragment);
        fragments.add(boardsFragment);

        pagerAdapter = new MyTabPagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening the second tab while its dot shows hides both that dot and
                // MainActivity's; redPoint is set in setupTabs, which runs before any page can be
                // selected.
                if (position == 1 && redPoint.getVisibility() == View.VISIBLE){
                    redPoint.setVisibility(View.GONE);
                    if (getActivity() != null && getActivity() instanceof MainActivity){
                        ((MainActivity) getActivity()).setRedPointVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.lin_search, R.id.lin_task, R.id.img_write, R.id.img_ido})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.lin_task:
            // The task row and the I-do icon open the same screen; request code 21 lets
            // onActivityResult show the daily-task dialog.
            case R.id.img_ido:
                startActivityForResult(new Intent(getActivity(), IDoNewActivity.class), 21);
                break;
            case R.id.img_write:
                // The host is cast to MainActivity, and the editor opens only when checkLogin
                // returns true.
                if (((MainActivity) getActivity()).checkLogin()) {
                    startActivity(new Intent(getActivity(), PostOneQuestionActivity.class));
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what){
            case 34:
                MsgRedPoint msg = (MsgRedPoint)bean;
                if (msg != null && msg.getData() != null){
                    if (msg.getData().getQaInfo() != null) {
                        // A positive follow count lights the second tab's dot, but only while the
                        // first tab is still current.
                        if (msg.getData().getQaInfo().getFollow() > 0L) {
                            if (payAttentionFragment != null && viewPager != null && viewPager.getCurrentItem() == 0) {
                                redPoint.setVisibility(View.VISIBLE);
                                if (getActivity() != null && getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).setRedPointVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // Only the first response sets the message dot; later responses no longer
                    // change it here.
                    if (firstLoad){
                        firstLoad = false;
                        if (msg.getData().getMsgInfo() != null){
                            MsgInfo msgInfo = msg.getData().getMsgInfo();
                            // Sums seven unread counters; any positive total shows the dot, e.g. 0
                            // notices plus 2 comments gives 2, so VISIBLE.
                            long unreadTotal = msgInfo.getSysNotice() + msgInfo.getInvit() +
                                    msgInfo.getComment() + msgInfo.getLike() +
                                    msgInfo.getReward() + msgInfo.getFollow() + msgInfo.getAnswer();
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).setMsgRedPointVisibility(unreadTotal > 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }
                break;
            case 83:
                QuestionSwitch questionSwitch = (QuestionSwitch)bean;
                if (questionSwitch != null && questionSwitch.getData() != null){
                    // A missing data object leaves the button as it was.
                    img_write.setVisibility(questionSwitch.getData().isOn() ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 21:
                if (resultCode == Activity.RESULT_OK){
                    if (data != null){
                        // "like" opens DoDailyTaskDialog with 0 and "share" with 1; any other
                        // value, or none, opens nothing.
                        String type = data.getStringExtra("task_type");
                        if (TextUtils.equals(type, "like")){
                            DoDailyTaskDialog dialog = new DoDailyTaskDialog(getActivity(), 0);
                            dialog.show();
                        }
                        if (TextUtils.equals(type, "share")){
                            DoDailyTaskDialog dialog = new DoDailyTaskDialog(getActivity(), 1);
                            dialog.show();
                        }
                    }
                }
                break;
        }
    }
}
