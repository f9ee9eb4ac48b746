/*
 * Shows a user's profile page. It reads the target user id from the launching intent, builds a
 * two-page pager with custom answer and question tab titles, then requests the profile and fills
 * the header from the response. The activity is the BeanCallback for every request it issues, and
 * onSucceed dispatches on the integer code passed with each request, so a new request code needs a
 * matching case there. As the app bar collapses, header texts and the divider fade out by scaling
 * their alpha against per-view pixel thresholds, while the toolbar title shows only when fully
 * collapsed. The answer and question counts live in fields, and public setters and decrement
 * methods rewrite the tab titles from them.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.ImageLoader;
import com.elberio.iblock.util.ImmersionUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.MyTabPagerAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.ui.fragment.PersonalFirstFragment;
import com.elberio.iblock.ui.fragment.PersonalSecondFragment;
import com.elberio.iblock.view.AppBarStateChangeListener;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心
 */
public class PersonalCenterActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.img_head_photo)
    ImageView img_head_photo;
    @BindView(R.id.img_vip)
    ImageView img_vip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;

    @BindView(R.id.lin_concern_me)
    LinearLayout lin_concern_me;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.view_line)
    View view_line;

    @BindView(R.id.tv_count_concern_me)
    TextView tv_count_concern_me;

    @BindView(R.id.lin_i_concern)
    LinearLayout lin_i_concern;
    @BindView(R.id.lin_vip)
    LinearLayout lin_vip;
    @BindView(R.id.tv_count_i_concern)
    TextView tv_count_i_concern;

    @BindView(R.id.tv_count_agree)
    TextView tv_count_agree;
    @BindView(R.id.lin_agree)
    LinearLayout lin_agree;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_text_fans)
    TextView tv_text_fans;

    @BindView(R.id.tv_text_i_concern)
    TextView tv_text_i_concern;

    @BindView(R.id.tv_text_agree)
    TextView tv_text_agree;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.lin_user_info)
    LinearLayout lin_user_info;
    /**
     * Cleared in onFailed when requests with codes 33 (questionBusy) and 32 (answerBusy) fail.
     */
    private boolean questionBusy;
    private boolean answerBusy;
    /**
     * Backing values for the tab titles: answers are tab 0 and questions are tab 1.
     */
    private long questionCount;
    private long answerCount;
    PersonalFirstFragment firstFragment;
    PersonalSecondFragment secondFragment;

    ArrayList<Fragment> fragments;

    /**
     * Comes from the "user_id" intent extra, or -1 when it is absent; it is read in initViews
     * before setupViewPager so the fragment arguments carry it.
     */
    private long userId;
    private MyTabPagerAdapter pagerAdapter;
    private List<TextView> tabTitleViews;
    /**
     * bindUserInfo compares the avatar URL with this value; when they are equal, the large logo
     * shows a bundled drawable instead of loading the avatar.
     */
    private final String defaultAvatarUrl = "https://cdn.app.example/test/icard0/201809b5986f8a34364212b874fba62fc4fae8.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls run before super.onCreate: the flag passed to setUseImmersion is false and
        // ImmersionUtils applies immersion directly.
        setUseImmersion(false);
        ImmersionUtils.applyImmersion(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding must happen before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void loadData() {
        fetchUserInfo();
    }

    public void fetchUserInfo() {
        // Code 31 makes onSucceed bind the whole profile through bindUserInfo.
        ApiRequests.loadUserInfo(this,this, 31,userId);
    }
    public void fetchUserCounts() {
        // Same endpoint as fetchUserInfo, but code 78 makes onSucceed update only the answer and
        // question tab counts.
        ApiRequests.loadUserInfo(this,this, 78,userId);
    }
    /**
     * Tab title is the formatted count followed by the localized label; no lower bound is applied
     * to the count.
     */
    public void decrementQuestionCount() {
        questionCount--;
        setTabText(tab_layout, NumberFormatUtil.formatCount(questionCount) + getString(R.string.question), 1);
    }

    public void setQuestionCount(long questionTotal) {
        questionCount = questionTotal;
        setTabText(tab_layout, NumberFormatUtil.formatCount(questionTotal) + getString(R.string.question), 1);
    }

    public void decrementAnswerCount() {
        answerCount--;
        setTabText(tab_layout, NumberFormatUtil.formatCount(answerCount) + getString(R.string.answer), 0);
    }

    public void setAnswerCount(long answerTotal) {
        answerCount = answerTotal;
        setTabText(tab_layout, NumberFormatUtil.formatCount(answerTotal) + getString(R.string.answer), 0);
    }


    private void initViews() {
        // Must run first: setupViewPager puts this id into the fragment arguments.
        userId = getIntent().getLongExtra("user_id",-1);
        setupViewPager();
        // Runs after setupViewPager because it iterates the fragments list and needs the tabs that
        // the pager's adapter supplies.
        setupTabs(tab_layout);
        setupAppBarListener();
    }

    private void setupAppBarListener() {
        // The toolbar title is white only in the COLLAPSED state; EXPANDED and every state in
        // between make it transparent.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                LogUtil.logDebugWithTag("STATE", state.name());
                if (state == State.EXPANDED) {//展开状态
                    tv_toolbar_title.setTextColor(Color.TRANSPARENT);
                } else if (state == State.COLLAPSED) {//折叠状态
                    tv_toolbar_title.setTextColor(Color.WHITE);
                } else {//中间状态
                    tv_toolbar_title.setTextColor(Color.TRANSPARENT);
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Each header view fades over its own distance; thresholds grow with the view's
                // position in the header, e.g. name 154dp, sign 183dp, introduction 212dp, so
                // lower views stay visible longer.
                LogUtil.logDebug("appBarLayout偏移量: " + verticalOffset);
                //文字消失位置
                int dpToPx = DensityUtils.dp2px(154.0F);
                int color = getResources().getColor(R.color.white);
                applyTextFade(tv_name, dpToPx, color, verticalOffset);
                int dpToPx1 = DensityUtils.dp2px(183.0F);
                int color1 = getResources().getColor(R.color.text_color_15);
                applyTextFade(tv_sign, dpToPx1, color1, verticalOffset);
                int dpToPx2 = DensityUtils.dp2px(212.0F);
                int color2 = getResources().getColor(R.color.white);
                applyTextFade(tv_introduction, dpToPx2, color2, verticalOffset);

                // The divider is a plain View, so its background colour fades instead of text
                // colour.
                int dpToPx3 = DensityUtils.dp2px(231.0F);
                int color3 = getResources().getColor(R.color.bg_color_24);
                applyViewFade(view_line, dpToPx3, color3, verticalOffset);

                // dpToPx4 and color4 are shared by the three count numbers, and dpToPx5 and color5
                // by their three labels, so each column fades in step.
                int dpToPx4 = DensityUtils.dp2px(245.0F);
                int color4 = getResources().getColor(R.color.white);
                applyTextFade(tv_count_concern_me, dpToPx4, color4, verticalOffset);

                int dpToPx5 = DensityUtils.dp2px(247.0F);
                int color5 = getResources().getColor(R.color.text_color_15);
                applyTextFade(tv_text_fans, dpToPx5, color5, verticalOffset);
                applyTextFade(tv_count_i_concern, dpToPx4, color4, verticalOffset);
                applyTextFade(tv_text_i_concern, dpToPx5, color5, verticalOffset);
                applyTextFade(tv_count_agree, dpToPx4, color4, verticalOffset);
                applyTextFade(tv_text_agree, dpToPx5, color5, verticalOffset);

            }

        });
    }

    /**
     * Fades the text linearly from the colour's own alpha at offset 0 to fully transparent at
     * dpToPx. Example: white (alpha 255), dpToPx 400, verticalOffset -100 gives scale 0.25 and
     * alpha 191.25, truncated to 191; offsets past 400 give alpha 0.
     */
    private void applyTextFade(TextView textView, int dpToPx, int color, int verticalOffset) {
        // Unsigned shift keeps alpha in 0..255; a signed shift would sign-extend opaque colours
        // into negative values.
        int alpha = (color & 0xff000000) >>> 24;
        int red = (color & 0x00ff0000) >> 16;
        int green = (color & 0x0000ff00) >> 8;
        int blue = (color & 0x000000ff);

        verticalOffset = Math.abs(verticalOffset);
        // After Math.abs only an offset of exactly zero lands here, restoring the full colour when
        // the bar is fully expanded.
        if (verticalOffset <= 0) {
            textView.setTextColor(color);
        } else if (verticalOffset > 0 && verticalOffset <= dpToPx) {
            float scale = verticalOffset * 1.0f / dpToPx;
            float finalAlpha = (alpha * (1 - scale));
            textView.setTextColor(Color.argb((int) finalAlpha, red, green, blue));
        } else {
            textView.setTextColor(Color.argb(0, red, green, blue));
        }
    }

    /**
     * Same interpolation as applyTextFade, applied to the view's background colour.
     */
    private void applyViewFade(View view, int dpToPx, int color, int verticalOffset) {
        int alpha = (color & 0xff000000) >>> 24;
        int red = (color & 0x00ff0000) >> 16;
        int green = (color & 0x0000ff00) >> 8;
        int blue = (color & 0x000000ff);
        verticalOffset = Math.abs(verticalOffset);
        if (verticalOffset <= 0) {
            view.setBackgroundColor(color);
        } else if (verticalOffset > 0 && verticalOffset <= dpToPx) {
            float scale = verticalOffset * 1.0f / dpToPx;
            float finalAlpha = (alpha * (1 - scale));
            view.setBackgroundColor(Color.argb((int) finalAlpha, red, green, blue));
        } else {
            view.setBackgroundColor(Color.argb(0, red, green, blue));
        }
    }

    private void setupTabs(TabLayout tab_layout) {
        // Holds each tab's title TextView in tab order; onTabSelected matches list index with the
        // pager position.
        if (tabTitleViews == null) {
            tabTitleViews = new ArrayList<>();
        }
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
        tab_layout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dp_3));
        // The tabs come from the pager's adapter, so setupViewPager must have set the adapter
        // before this call.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Bolds only the title whose index equals the pager's current item; the others are
                // reset to normal. This relies on tabTitleViews holding one view per tab, in
                // order.
                if (tabTitleViews != null && tabTitleViews.size() > 0) {
                    for (int i = 0; i < tabTitleViews.size(); i++) {
                        TextView textView = tabTitleViews.get(i);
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
        // Index 0 gets the answer label and index 1 the question label; any other index gets an
        // empty title. Tab 0 starts selected and bold, matching setCurrentItem(0).
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_01);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_text);
                String title = "";
                if (i == 0) {
                    title = getString(R.string.answer);
                } else if (i == 1) {
                    title = getString(R.string.question);
                }
                textView.setText(title);
                textView.setSelected(i == 0 ? true : false);
                textView.setTypeface(i == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTitleViews.add(textView);
            }
        }
    }

    /**
     * Relies on setupTabs having given the tab at this position its custom view holding
     * R.id.tv_text.
     */
    private void setTabText(TabLayout tab_layout, String text, int position) {
        TabLayout.Tab tab = tab_layout.getTabAt(position);
        if (tab != null) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_text);
            textView.setText(text);
        }
    }

    /**
     * Both fragments share one Bundle holding the same user id. The offscreen limit of 3 exceeds
     * the two pages, so neither page is destroyed when the user switches tabs.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        firstFragment = new PersonalFirstFragment();
        secondFragment = new PersonalSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("user_id",userId);
        firstFragment.setArguments(bundle);
        secondFragment.setArguments(bundle);
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        pagerAdapter = new MyTabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.lin_agree, R.id.img_back, R.id.tv_edit, R.id.lin_concern_me, R.id.lin_i_concern})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_agree:
                // Builds the toast from a localized prefix, the count text currently shown and a
                // localized suffix.
                ToastUtil.showToast(getString(R.string.all_get) + tv_count_agree.getText().toString() + getString(R.string.agree));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_edit:
                // Without a token the user is sent to log in with request code 9; onActivityResult
                // refetches the profile on return.
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    Intent intent = new Intent(this, LoginByAuthCodeActivity.class);
                    startActivityForResult(intent,9);
                } else {
                    // Chooses the action by comparing the current button label with the strings
                    // bindUserInfo sets, so both places must use the same string resources.
                    String text = tv_edit.getText().toString();
                    if (TextUtils.equals(text, getString(R.string.edit_data))) {//编辑资料
                        Intent intent = new Intent(this, PersonalInfoActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.equals(text, getString(R.string.default_35))) {//关注
                        // true is passed when the label shows the user is not followed yet;
                        // followed and mutual-follow labels pass false.
                        followUser(true);
                    } else if (TextUtils.equals(text, getString(R.string.has_concerned))) {//已关注
                        followUser(false);
                    } else if (TextUtils.equals(text, getString(R.string.concern_each_other))) {//相互关注
                        followUser(false);
                    }
                }
                break;
            case R.id.lin_concern_me:
                Intent intent = new Intent(this, FansActivity.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
                break;
            case R.id.lin_i_concern:
                Intent intent2 = new Intent(this, MeConcernActivity.class);
                intent2.putExtra("user_id", userId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Sends the flag unchanged with code 25; onSucceed answers that code by refetching the
     * profile.
     */
    private void followUser(boolean isSelectedBefore) {
        ApiRequests2.setUserFollow(this, this,25,String.valueOf(userId),isSelectedBefore);
    }

    @Override
    public void onSucceed(int what, BaseBean baseBean) {
        switch (what) {
            // Refetching after a follow change lets bindUserInfo recompute the button label from
            // the new follow status.
            case 25:
                ApiRequests.loadUserInfo(this,this, 31,userId);
                break;
            case 31:
                // A null bean or missing data is silently ignored, leaving the header as it was.
                UserInfo data = (UserInfo) baseBean;
                if (data != null && data.getData() != null) {
                    bindUserInfo(data);
                }
                break;
            case 78:
                // Code 78 only refreshes the two tab counts and leaves the header untouched.
                UserInfo data2 = (UserInfo) baseBean;
                if (data2 != null && data2.getData() != null) {
                    UserInfo.UserInfoDetail userInfo = data2.getData();
                    setAnswerCount(userInfo.getAnswerCount());
                    setQuestionCount(userInfo.getQuestionCount());
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean baseBean) {
        // Any failure with a non-empty message shows it, whatever the request code.
        if (baseBean != null && !TextUtils.isEmpty(baseBean.getMsg()))
            ToastUtil.showToast(baseBean.getMsg());
        switch (what) {
            case 32:
                if (answerBusy) {
                    answerBusy = false;
                }
                break;
            case 33:
                if (questionBusy) {
                    questionBusy = false;
                }
                break;
        }
    }

    private void bindUserInfo(final UserInfo userInfo) {
        // Fills every header field from one response; it runs again after login and after each
        // follow change, so every field is set on each call.
        final UserInfo.UserInfoDetail userInfoDetail = userInfo.getData();
        // The small avatar is cropped to a circle, using the default head drawable both while
        // loading and on error.
        Glide.with(this).load(userInfoDetail.getAvatarUrl())
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .bitmapTransform(new CircleTransform(this))
                .into(img_head_photo);

        if (TextUtils.equals(defaultAvatarUrl,userInfoDetail.getAvatarUrl())) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.personal_default_img);
            ImageLoader.getInstance().setCorner(8).display(this, img_logo, bitmap);
        } else {
            // Loaded through the application context as an ARGB_8888 bitmap, then shown with
            // 8-pixel rounded corners by ImageLoader.
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(userInfoDetail.getAvatarUrl())
                    .asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap thumb, GlideAnimation<? super Bitmap> glideAnimation) {
                            ImageLoader.getInstance().setCorner(8).display(PersonalCenterActivity.this, img_logo, thumb);
                        }
                    });
        }

        tv_name.setText(userInfoDetail.getName());
        String sign = "";
        if (TextUtils.isEmpty(userInfoDetail.getDescription())) {
            sign = getString(R.string.default_76);
        } else {
            sign = userInfoDetail.getDescription();
        }
        tv_sign.setText(sign);

        // The VIP row and introduction are set only when vipType is above zero.
        if (userInfoDetail.getVipType() > 0) {
            lin_vip.setVisibility(View.VISIBLE);

            int color = getResources().getColor(R.color.bg_color_16);

            String vip = getString(R.string.default_72);
            String space = " ";
            String introduction = userInfoDetail.getVipDes();
            // The background span covers the first six characters; with a four-character VIP label
            // that is the leading space, the label and one trailing space.
            SpannableString spannableString = new SpannableString(space + vip + space + space + introduction);
            spannableString.setSpan(new BackgroundColorSpan(color), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_introduction.setText(spannableString);
        }

        tv_count_concern_me.setText(NumberFormatUtil.formatCount(userInfoDetail.getFollowerCount()));
        tv_count_i_concern.setText(NumberFormatUtil.formatCount(userInfoDetail.getFollowCount()));
        tv_count_agree.setText(NumberFormatUtil.formatCount(userInfoDetail.getLikeCount()));

        // Logged-out users see the follow prompt; tapping it leads to login through onClick.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            tv_edit.setText(getString(R.string.pay_attention));
        } else {
            UserInfo myUserInfo = MyApplication.getInstance().getUserInfo();
            if (myUserInfo != null && myUserInfo.getData() != null) {
                String text = "";
                // The viewer's own profile shows the edit label. Otherwise followStatus 0, 1 and 2
                // give the follow, followed and mutual labels; any other value leaves the label
                // empty.
                if (myUserInfo.getData().getId() == userInfoDetail.getId()) {
                    text = getString(R.string.edit_data);
                } else {
                    int followStatus = userInfoDetail.getFollowStatus();
                    if (followStatus == 0) {
                        text = getString(R.string.default_35);
                    } else if (followStatus == 1) {
                        text = getString(R.string.has_concerned);
                    } else if (followStatus == 2) {
                        text = getString(R.string.concern_each_other);
                    }
                }
                tv_edit.setText(text);
            }
        }
        tv_edit.setVisibility(View.VISIBLE);

        // Tab counts are also refreshed from the full profile, not only through request code 78.
        setAnswerCount(userInfoDetail.getAnswerCount());
        setQuestionCount(userInfoDetail.getQuestionCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is the login started from onClick; the profile is refetched only if a
        // token now exists, and exceptions are printed rather than thrown.
        switch (requestCode) {
            case 9:
                try {
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                        ApiRequests.loadUserInfo(this,this, 31,userId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
