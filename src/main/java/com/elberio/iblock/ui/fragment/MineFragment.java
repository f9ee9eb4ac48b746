/*
 * Shows the signed-in user's profile summary and counters, and sends taps on its rows to the
 * matching screens. The data is refreshed in onResume and whenever the fragment is shown again
 * after being hidden. With a token, it requests user info (code 3) and fills the views from the
 * reply in onSucceed, which also caches it in MyApplication; without a token, it shows placeholder
 * values. Click handlers read the cached UserInfo for the user id and the real-name status, and
 * most of them open their screen only after checkLogin passes.
 */
package com.elberio.iblock.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.BaseActivity;
import com.elberio.iblock.ui.activity.CountPowerActivity;
import com.elberio.iblock.ui.activity.FansActivity;
import com.elberio.iblock.ui.activity.FeedBackActivity;
import com.elberio.iblock.ui.activity.MyCollectionsActivity;
import com.elberio.iblock.ui.activity.MyConcernActivity;
import com.elberio.iblock.ui.activity.MyQaaActivity;
import com.elberio.iblock.ui.activity.MyWalletActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.RealNameAuthFirstActivity;
import com.elberio.iblock.ui.activity.RealNameAuthThirdActivity;
import com.elberio.iblock.ui.activity.SettingActivity;
import com.elberio.iblock.ui.activity.WebActivity;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;

public class MineFragment extends BaseFragment implements BeanCallback{

    private Unbinder unbinder;
    @BindView(R.id.img_head_photo)//头像
    ImageView img_head_photo;
    @BindView(R.id.tv_name)//名字
    TextView tv_name;
    @BindView(R.id.tv_calculate_the_force_count)//算力数量
    TextView tv_calculate_the_force_count;
    @BindView(R.id.tv_fans_count)//粉丝数量
    TextView tv_fans_count;
    @BindView(R.id.tv_pay_attention_count)//我的关注数量
    TextView tv_pay_attention_count;
    @BindView(R.id.tv_state)//状态
    TextView tv_state;
    @BindView(R.id.tv_sign)//签名
            TextView tv_sign;
    @BindView(R.id.img_vip)//vip标志
    ImageView img_vip;
    @BindView(R.id.tv_money_count)//钱包数量
    TextView tv_money_count;
    @BindView(R.id.tv_collect_count)//收藏数量
    TextView tv_collect_count;
    @BindView(R.id.tv_draft_count)//草稿箱数量
    TextView tv_draft_count;
    @BindView(R.id.lin_fans)//我的粉丝
            LinearLayout lin_fans;
    @BindView(R.id.ln_pay_attention)//我的关注
            LinearLayout ln_pay_attention;
    @BindView(R.id.rel_my_wallet)//我的钱包
            RelativeLayout rel_my_wallet;
    @BindView(R.id.rel_my_collect)//我的收藏
            RelativeLayout rel_my_collect;
    @BindView(R.id.rel_reL_name_auth)//实名认证
            RelativeLayout rel_reL_name_auth;
    @BindView(R.id.rel_get_help)//获取帮助
            RelativeLayout rel_get_help;
    @BindView(R.id.rel_feedback)//反馈建议
            RelativeLayout rel_feedback;
    @BindView(R.id.rel_setting)//设置点击
            RelativeLayout rel_setting;
    @BindView(R.id.rel_my_qaa)//问答我的
            RelativeLayout rel_my_qaa;
    @BindView(R.id.rel_user_info)//点击个人资料
            RelativeLayout rel_user_info;
    @BindView(R.id.lin_calculate_the_force)//详细算力
            LinearLayout lin_calculate_the_force;
    @BindView(R.id.rel_invite_friends)//邀请好友
    RelativeLayout rel_invite_friends;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binds every field and the @OnClick handler; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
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

        initViews();
    }

    private void initViews() {

    }





    /**
     * Showing a hidden fragment through a fragment transaction does not call onResume, so the data
     * is refreshed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtil.logDebug("我的页面onHiddenChanged里!hidden为true");
            refreshUserInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Covers the first display and returning from any screen opened from this page.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // A non-empty token counts as signed in; the reply arrives as code 3 in onSucceed.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            ApiRequests2.fetchUserInfo(getActivity(), this, 3, false);
        } else {
            // Signed out: every counter and the status are reset, so no value from an earlier
            // fetch stays visible.
            Glide.with(getActivity()).load(R.drawable.icon_default_head_photo).transform(new CircleTransform
                    (getActivity())).into(img_head_photo);
            tv_name.setText(getString(R.string.login));
            img_vip.setVisibility(View.GONE);
            tv_calculate_the_force_count.setText("0");
            tv_fans_count.setText("0");
            tv_pay_attention_count.setText("0");
            // The wallet, draft and collection rows share one placeholder string.
            tv_money_count.setText(getString(R.string.default_61));
            tv_draft_count.setText(getString(R.string.default_61));
            tv_collect_count.setText(getString(R.string.default_61));
            tv_state.setText(getString(R.string.default_108));
            // Same color as the not-verified state set in onSucceed.
            tv_state.setTextColor(getResources().getColor(R.color.text_color_10));
        }
    }

    /**
     * One handler for all listed rows; each case picks its destination by view id.
     */
    @OnClick({R.id.rel_user_info, R.id.lin_calculate_the_force, R.id.lin_fans, R.id.ln_pay_attention, R.id.rel_my_wallet, R.id.rel_my_qaa, R.id.rel_my_collect, R.id.rel_reL_name_auth,R.id.rel_invite_friends, R.id.rel_get_help, R.id.rel_feedback, R.id.rel_setting})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_user_info:
                //进入个人信息界面

                if (((BaseActivity) getActivity()).checkLogin()) {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.getData() != null) {
                        Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                        intent.putExtra("user_id", userInfo.getData().getId());
                        startActivity(intent);
                    }

                }
                break;
            case R.id.lin_calculate_the_force://详细算力
                if (((BaseActivity) getActivity()).checkLogin()) {
                   startActivity(new Intent(getActivity(), CountPowerActivity.class));
                }
                break;
            case R.id.lin_fans://我的粉丝
                // Passes the cached user's id to the fans screen; the tap is ignored until user
                // info has been fetched.
                if (((BaseActivity) getActivity()).checkLogin()) {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.getData() != null) {
                        Intent intent = new Intent(getActivity(), FansActivity.class);
                        intent.putExtra("user_id", userInfo.getData().getId());
                        startActivity(intent);
                    }

                }
                break;
            case R.id.ln_pay_attention://我的关注
                // Concerns, wallet, questions and collections need only the login check, not the
                // cached info.
                if (((BaseActivity) getActivity()).checkLogin()) {
                    startActivity(new Intent(getActivity(), MyConcernActivity.class));
                }
                break;
            case R.id.rel_my_wallet://我的钱包

                if (((BaseActivity) getActivity()).checkLogin()) {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }
                break;
            case R.id.rel_my_qaa://问答
                if (((BaseActivity) getActivity()).checkLogin()) {
                    startActivity(new Intent(getActivity(), MyQaaActivity.class));
                }
                break;
            case R.id.rel_my_collect:
                if (((BaseActivity) getActivity()).checkLogin()) {
                    startActivity(new Intent(getActivity(), MyCollectionsActivity.class));
                }
                break;
            case R.id.rel_reL_name_auth://实名认证
                if (((BaseActivity) getActivity()).checkLogin()) {
                    //0 未认证 1 认证中 2 已认证 3 认证失败
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    // Status 0, or no cached info, starts at the first-step screen. Statuses 1, 2,
                    // 3 and any other value go to the third-step screen.
                    if (userInfo != null && userInfo.getData() != null) {
                        int idcardStatus = userInfo.getData().getIdcardStatus();
                        if (idcardStatus == 0) {
                            startActivity(new Intent(getActivity(), RealNameAuthFirstActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), RealNameAuthThirdActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getActivity(), RealNameAuthFirstActivity.class));
                    }
                }
                break;
            // Help and feedback open without a login check.
            case R.id.rel_get_help://获取帮助
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("link", "");
                startActivity(intent);
                break;
            case R.id.rel_feedback://反馈建议
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.rel_setting://设置
                if (((BaseActivity) getActivity()).checkLogin()) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 3:
                UserInfo userInfo = (UserInfo) bean;
                // Cached on MyApplication so the click handlers can read the id and status without
                // another request.
                MyApplication.getInstance().setUserInfo(userInfo);

                String headImg = userInfo.getData().getAvatarUrl();
                String name = userInfo.getData().getName();
                int vipType = userInfo.getData().getVipType();//vip类型，0非vip
                double power = userInfo.getData().getPower();
                long followerCount = userInfo.getData().getFollowerCount();
                long allFollowCount = userInfo.getData().getAllFollowCount();
                double pobAmt = userInfo.getData().getPobAmt();
                long draftCount = userInfo.getData().getDraftCount();
                long favoriteCount = userInfo.getData().getFavoriteCount();
                int idcardStatus = userInfo.getData().getIdcardStatus();

                //设置头像
                Glide.with(getActivity())
                        .load(headImg)
                        .placeholder(R.drawable.icon_default_head_photo)
                        .transform(new CircleTransform(getActivity()))
                        .into(img_head_photo);
                //设置名字
                tv_name.setText(name);
                //设置vip图标
                img_vip.setVisibility(vipType == 0 ? View.GONE : View.VISIBLE);
                //设置算力值
                tv_calculate_the_force_count.setText(NumberFormatUtil.formatAmount(power));
                //设置粉丝数量
                tv_fans_count.setText(NumberFormatUtil.formatCount(followerCount));
                //设置我的关注数量
                tv_pay_attention_count.setText(NumberFormatUtil.formatCount(allFollowCount));

                //设置pob数量
                tv_money_count.setText(NumberFormatUtil.formatPrice(pobAmt) + " " + getString(R.string.pob));
                //设置草稿箱数量
                tv_draft_count.setText(NumberFormatUtil.formatCount(draftCount)+getString(R.string.draft));
                //设置我的收藏数量
                tv_collect_count.setText(NumberFormatUtil.formatCount(favoriteCount)+getString(R.string.collection));
                //设置认证状态
                String s ="";
                // The starting values match the not-verified color, so a status outside 0 to 3
                // shows empty text in that color.
                int color=getResources().getColor(R.color.text_color_10);
                //0 未认证 1 认证中 2 已认证 3 认证失败
                if (idcardStatus == 0) {
                    s = getString(R.string.default_108);
                    color = getResources().getColor(R.color.text_color_10);
                } else if (idcardStatus == 1) {
                    s =  getString(R.string.under_review);
                    color = getResources().getColor(R.color.text_color_01);
                } else if (idcardStatus == 2) {
                    s =  getString(R.string.already_auth_real_name);
                    color = getResources().getColor(R.color.app_color);
                } else if (idcardStatus == 3) {
                    s =  getString(R.string.audit_failure);
                    color = getResources().getColor(R.color.text_color_09);
                }
                // Text and color are applied together, so the color always matches the status
                // chosen above.
                tv_state.setText(s);
                tv_state.setTextColor(color);

                break;
        }


    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Only the server message is shown; the views keep whatever they displayed before.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
