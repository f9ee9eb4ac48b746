/*
 * Feeds a ListView with one row per Owner, showing a round avatar, a verified badge, the name, an
 * invite button, and either a verification text or like and answer counts. setOwners swaps in a
 * new list and triggers a redraw; getView reuses rows through a ViewHolder kept in each row view's
 * tag and resets every visual state that differs between owners. Invite taps go to the host's
 * OnInviteListener, and a tap anywhere else on the row opens the owner's personal page.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐邀请回答适配器
 */
public class RecommendedInvitationAdapter extends BaseAdapter {

    /**
     * Stays null until the first setOwners call, which is why getCount and getItem check for null.
     */
    private List<Owner> owners;
    private Context context;
    private OnInviteListener listener;

    public void setOnInviteListener(OnInviteListener listener) {
        this.listener = listener;
    }

    public RecommendedInvitationAdapter(Context context) {
        this.context = context;
    }

    public List<Owner> getOwners() {
        return owners;
    }

    public void setOwners(List<Owner> owners) {
        // A null argument becomes an empty list, so the row count drops to zero instead of
        // failing.
        this.owners = owners == null ? new ArrayList<Owner>() : owners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owners != null ? owners.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return owners != null ? owners.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled row already carries its holder in its tag, so views are looked up only when a
        // row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recommended_invitation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Owner owner = owners.get(i);

        //头像
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_head_photo.getLayoutParams();
        // Verified owners get a 2.5dp left margin on the avatar; the else branch resets it to zero
        // because a recycled row may still carry the margin from a verified owner.
        if (owner.getVipType() > 0) {
            layoutParams.setMargins(DensityUtils.dp2px(2.5f), 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // Setting the params back is what applies the changed margin to the view.
        holder.img_head_photo.setLayoutParams(layoutParams);
        Glide.with(context).load(owner.getAvatarUrl()).transform(new CircleTransform(context)).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(holder.img_head_photo);

        //加V
        holder.img_vip.setVisibility(owner.getVipType() > 0 ? View.VISIBLE : View.GONE);

        //名字
        holder.tv_name.setText(owner.getName());

        //邀请
        holder.tv_invite.setVisibility(View.VISIBLE);
        // The invite button was made visible just above, so a recycled row hidden for the current
        // user shows it again; it is hidden only when a token exists, user info is loaded and its
        // id equals this owner's id.
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) { //已经登录了
            UserInfo info = MyApplication.getInstance().getUserInfo();
            if (info != null && info.getData() != null) { //登录信息不为空
                if (info.getData().getId() == owner.getId()) { //如果是当前登录用户，则隐藏邀请按钮
                    holder.tv_invite.setVisibility(View.GONE);
                }
            }
        }

        //简介
        if (owner.getVipType() > 0) {
            // Verified owners show their verification text in place of the counts, and the two
            // views are toggled together so a recycled row never shows both.
            holder.tv_introduction.setText(owner.getVipDes());
            holder.tv_introduction.setVisibility(View.VISIBLE);
            holder.lin_count.setVisibility(View.GONE);
        } else {
            //认证信息
            holder.tv_introduction.setVisibility(View.GONE);

            //得票数和回答数
            holder.lin_count.setVisibility(View.VISIBLE);
            // The formatted number is followed by a localized suffix string, for both the like
            // count and the answer count.
            holder.tv_count_agree.setText(NumberFormatUtil.formatCount(owner.getLikeCount()) + context.getString(R.string.default_48));
            holder.tv_count_comment.setText(NumberFormatUtil.formatCount(owner.getAnswerCount()) + context.getString(R.string.answer));
        }

        // The selected state follows hasInvite, and the label is then chosen from that selected
        // state.
        holder.tv_invite.setSelected(owner.isHasInvite());
        holder.tv_invite.setText(holder.tv_invite.isSelected() ? context.getString(R.string.has_invited) : context.getString(R.string.invite));

        //邀请监听器
        holder.tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already-invited owners and a missing listener both make the tap do nothing; the
                // adapter leaves hasInvite unchanged, so the label changes only after the data is
                // updated and the row is bound again.
                if (!owner.isHasInvite() && listener != null) {
                    listener.onInvite(owner.getId());
                }
            }
        });

        //当前item点击
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到个人主页
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                // The owner id travels to the personal page under the "user_id" extra.
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Filled by ButterKnife.bind from the annotated ids when a row is first inflated.
     */
    class ViewHolder {
        @BindView(R.id.rel_img) RelativeLayout rel_img;
        @BindView(R.id.img_head_photo) ImageView img_head_photo;
        @BindView(R.id.img_vip) ImageView img_vip;
        @BindView(R.id.tv_invite) TextView tv_invite;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_introduction) TextView tv_introduction;
        @BindView(R.id.lin_count) LinearLayout lin_count;
        @BindView(R.id.tv_count_agree) TextView tv_count_agree;
        @BindView(R.id.tv_count_comment) TextView tv_count_comment;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public interface OnInviteListener{
        /**
         * 邀请
         * @param userId
         */
        void onInvite(long userId);
    }
}
