/*
 * Topic page with a collapsing header (logo, name, description, counts) over two tabbed fragments,
 * hottest and latest, that share one SwipeRefreshLayout. The id from the intent extra "topic_id"
 * reaches both fragments through their arguments and is also used by the follow and follower-list
 * actions. App bar state and pager drag state together decide when pull-to-refresh is enabled, and
 * the header texts fade as the bar scrolls. Request 83 shows or hides the ask-question button,
 * request 23 flips the follow button, and bindTopicInfo fills the header from a TopicInfo.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.adapter.MyTabPagerAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.QuestionSwitch;
import com.elberio.iblock.ui.bean.Topic;
import com.elberio.iblock.ui.bean.TopicInfo;
import com.elberio.iblock.ui.fragment.TopicFirstFragment;
import com.elberio.iblock.ui.fragment.TopicSecondFragment;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.ImmersionUtils;
import com.elberio.iblock.util.LayoutUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.util.ViewUtils;
import com.elberio.iblock.view.AppBarStateChangeListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.lin_content)
    LinearLayout lin_content;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_concern)
    TextView tv_concern;
    @BindView(R.id.tv_create_qaa)
    TextView tv_create_qaa;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_people_count)
    TextView tv_people_count;
    @BindView(R.id.tv_questions_count)
    TextView tv_questions_count;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the two fragments; its size sets how many tabs initTabs customizes.
     */
    ArrayList<Fragment> fragments;
    /**
     * Tab labels in tab order, used to bold the selected one.
     */
    private List<TextView> tabTextViews;
    private MyTabPagerAdapter pagerAdapter;

    TopicFirstFragment firstFragment;
    TopicSecondFragment secondFragment;

    /**
     * Last state reported by the app bar listener; null until the first report, so a drag that
     * ends before then leaves refresh disabled.
     */
    private AppBarStateChangeListener.State appBarState;

    private int listType = 1;

    /**
     * Id from the launching intent, -1 if the extra is absent.
     */
    private long topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns off the base class's immersion flag and applies ImmersionUtils directly, both
        // before super.onCreate.
        setUseImmersion(false);
        ImmersionUtils.applyImmersion(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the question switch each time the screen comes to the foreground.
        ApiRequests2.loadQuestionSwitch(this, this, 83);
    }

    /**
     * Order matters: topicId must be read before initViewPager puts it in the fragments'
     * arguments, and the pager needs its adapter and the fragments list before initTabs links the
     * tabs and loops over fragments.
     */
    private void initData() {
        topicId = getIntent().getLongExtra("topic_id", -1);
        initViewPager();
        initTabs();
        initSwipeRefresh();
        initAppBar();
    }

    private void initTabs() {
        if (tabTextViews == null) {
            tabTextViews = new ArrayList<>();
        }
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
        tab_layout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dp_3));
        // Creates one tab per pager page; these tabs must exist before the loop below gives them
        // custom views.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabTextViews != null && tabTextViews.size() > 0) {
                    for (int i = 0; i < tabTextViews.size(); i++) {
                        TextView textView = tabTextViews.get(i);
                        // Bolds the label whose index matches the pager's current item and sets
                        // every other label to normal.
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
        int maxTextWidth = 0;
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_01);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_text);
                // Labels cover indexes 0 and 1 only; any further tab would get an empty label.
                String name = "";
                if (i == 0) {
                    name = getString(R.string.hottest);
                } else if (i == 1) {
                    name = getString(R.string.latest);
                }
                textView.setText(name);
                textView.setSelected(i == 0);
                textView.setTypeface(i == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTextViews.add(textView);
                if (i == 0) {
                    // Only the first tab's text width is measured and used for the indicator
                    // insets.
                    maxTextWidth = ViewUtils.getTextWidth(textView);
                }
            }
        }
        // Centres an indicator as wide as the text in a 75dp tab: if dp2px(75f) gives 225 and the
        // text is 81 px wide, each side is inset (225 - 81) / 2 = 72 px, then converted to dp.
        int padding = (DensityUtils.dp2px(75f) - maxTextWidth) / 2;
        if (Build.VERSION.SDK_INT < 28) {
            LayoutUtils.setIndicator(tab_layout, DensityUtils.px2dp(padding), DensityUtils.px2dp(padding));
        }
    }


    private void initViewPager() {
        fragments = new ArrayList<>();
        firstFragment = new TopicFirstFragment();
        secondFragment = new TopicSecondFragment();
        Bundle bundle = new Bundle();
        // Both fragments share this one Bundle, so each gets the same topic_id.
        bundle.putLong("topic_id", topicId);
        firstFragment.setArguments(bundle);
        secondFragment.setArguments(bundle);
        // Both fragments drive the activity's single refresh layout.
        firstFragment.setSwipeRefreshLayout(swipeRefreshLayout);
        secondFragment.setSwipeRefreshLayout(swipeRefreshLayout);
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        pagerAdapter = new MyTabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers both pages, so neither fragment's view is destroyed when switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.logDebug("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.logDebug("onPageSelected.position " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.logDebug("onPageScrollStateChanged.state " + state);
                // Refresh is off while the user drags between pages; when the pager settles it
                // comes back only if the app bar is fully expanded.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    swipeRefreshLayout.setEnabled(appBarState == AppBarStateChangeListener.State.EXPANDED);
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (swipeRefreshLayout.isEnabled()) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(
                new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        LogUtil.logDebugWithTag("STATE", state.name());
                        if (state == AppBarStateChangeListener.State.EXPANDED) {
                        } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                        } else {
                        }
                        // Stored so the pager listener can apply the same rule after a swipe.
                        appBarState = state;
                        // The toolbar title shows as soon as the header leaves the expanded state,
                        // pull-to-refresh works only when fully expanded, and the follow button
                        // hides only when fully collapsed.
                        tv_title.setVisibility(state == AppBarStateChangeListener.State.EXPANDED ? View.GONE : View.VISIBLE);
                        swipeRefreshLayout.setEnabled(state == AppBarStateChangeListener.State.EXPANDED);
                        tv_concern.setVisibility(state == AppBarStateChangeListener.State.COLLAPSED ? View.GONE : View.VISIBLE);
                    }
                }
        );
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.logDebug("appBarLayout偏移量: " + verticalOffset);
                // Each header text fades over its own scroll distance: name over 59dp, description
                // over 89dp, both counts over 178dp.
                setTextColorWithOffset(tv_name, DensityUtils.dp2px(59f), getResources().getColor(R.color.white), verticalOffset);
                setTextColorWithOffset(tv_introduction, DensityUtils.dp2px(89f), getResources().getColor(R.color.text_color_15), verticalOffset);
                setTextColorWithOffset(tv_questions_count, DensityUtils.dp2px(178f), getResources().getColor(R.color.white), verticalOffset);
                setTextColorWithOffset(tv_people_count, DensityUtils.dp2px(178f), getResources().getColor(R.color.white), verticalOffset);
            }
        });
    }

    /**
     * Keeps the colour's RGB and scales only its alpha down linearly with scroll distance. E.g.
     * white (alpha 255), length 200 px, offset -50 gives rate 0.25 and alpha (int)(255 * 0.75) =
     * 191; past length the text is fully transparent.
     */
    private void setTextColorWithOffset(TextView textView, int length, int color, int verticalOffset) {
        int alpha = (color & 0xff000000) >>> 24;
        int red = (color & 0x00ff0000) >> 16;
        int green = (color & 0x0000ff00) >> 8;
        int blue = (color & 0x000000ff) >> 0;
        int absOffset = Math.abs(verticalOffset);
        if (absOffset <= 0) {
            //初始颜色为color
            textView.setTextColor(color);
        } else if (absOffset > 0 && absOffset <= length) {
            //透明度随偏移量逐渐降低
            float rate = (float) absOffset / length;
            alpha = (int) (alpha * (1 - rate));
            textView.setTextColor(Color.argb(alpha, red, green, blue));
        } else if (absOffset > length) {
            //最终颜色透明度为0
            textView.setTextColor(Color.argb(0, red, green, blue));
        }
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-fetches the ask-question switch on every pull, as onResume does.
                ApiRequests2.loadQuestionSwitch(TopicActivity.this, TopicActivity.this, 83);
                // Only the visible tab's fragment goes back to page 1; the other keeps its data.
                int position = viewPager.getCurrentItem();
                if (position == 0) {
                    if (firstFragment != null) {
                        if (firstFragment.getLoadMoreHelper().isLoading()) {
                            firstFragment.getLoadMoreHelper().stopLoading();
                        }
                        firstFragment.setPage(1);
                        firstFragment.loadData(1);
                    }
                } else if (position == 1) {
                    if (secondFragment != null) {
                        if (secondFragment.getLoadMoreHelper().isLoading()) {
                            secondFragment.getLoadMoreHelper().stopLoading();
                        }
                        secondFragment.setPage(1);
                        secondFragment.loadData(1);
                    }
                }
            }
        });
    }


    @OnClick({R.id.img_back, R.id.tv_concern, R.id.tv_create_qaa, R.id.tv_people_count})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_concern:
                // Sends the opposite of the current state as "true" or "false"; the button itself
                // changes only when onSucceed receives 23.
                String concern = String.valueOf(!tv_concern.isSelected());
                ApiRequests2.followItemWithoutLoading(this, this, 23, topicId, concern);
                break;
            case R.id.tv_people_count:
                Intent intent = new Intent(this, ConcernListActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("id", topicId);
                startActivity(intent);
                break;
            case R.id.tv_create_qaa:
                startActivity(new Intent(this, PostOneQuestionActivity.class));
                break;
        }
    }

    /**
     * Needs topicInfo and its data to be non-null; a null topic leaves the header unchanged. The
     * follow label is picked from the selected state just set, as in onSucceed's case 23.
     */
    public void bindTopicInfo(TopicInfo topicInfo) {
        TopicInfo.TopicInfoData data = topicInfo.getData();
        Topic topic = data.getTopic();
        if (topic != null) {
            Glide.with(this).load(topic.getIcon()).into(img_logo);
            tv_name.setText(topic.getName());
            tv_title.setText(topic.getName());
            tv_people_count.setText(NumberFormatUtil.formatCount(topic.getFollowCount()) + getString(R.string.default_46));
            tv_concern.setSelected(topic.isFollow());
            tv_concern.setText(tv_concern.isSelected() ? getString(R.string.has_concerned) : getString(R.string.default_35));
            tv_introduction.setText(topic.getDes());
            tv_questions_count.setText(NumberFormatUtil.formatCount(topic.getQuestionCount()) + getString(R.string.question_02));
        }
    }

    @Override
    public void onSucceed(final int what, BaseBean bean) {
        switch (what) {
            case 23:
                // Flips the local state instead of reading it from the response, so it relies on
                // the request having asked for the opposite of the state at click time.
                tv_concern.setSelected(!tv_concern.isSelected());
                tv_concern.setText(tv_concern.isSelected() ? getString(R.string.has_concerned) : getString(R.string.default_35));
                break;
            case 83:
                QuestionSwitch questionSwitch = (QuestionSwitch) bean;
                if (questionSwitch != null && questionSwitch.getData() != null) {
                    // Shows the create-question button only while the switch is on; a null
                    // response or data keeps its current visibility.
                    tv_create_qaa.setVisibility(questionSwitch.getData().isOn() ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailed(final int what, BaseBean bean) {
        // Failures only show the server message: a failed follow leaves the button as it was, and
        // a failed switch load keeps the button's last visibility.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
