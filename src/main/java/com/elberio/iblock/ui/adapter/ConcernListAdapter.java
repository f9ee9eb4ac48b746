/*
 * Supplies AdapterView rows for a list of users. Each row shows a round avatar and a name, then
 * either a VIP description or like and answer counts, plus a button whose label and selected state
 * follow the user's follow status. The button is hidden on the logged-in user's own entry. Tapping
 * the button hands the user id and the requested state to a registered OnAttentionClickListener,
 * and tapping the row opens the user's personal page. The adapter never changes follow status
 * itself, so the label changes only when the row data is updated and redrawn.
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
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class ConcernListAdapter extends BaseAdapter {
    private Context context;
    private List<Owner> owners = new ArrayList<>();

    /**
     * isBeFollow is true when the button was unselected at tap time, meaning a follow status other
     * than 1 or 2.
     */
    public interface OnAttentionClickListener {
        void onAttentionClick(String userId, boolean isBeFollow);
    }

    private OnAttentionClickListener attentionListener;

    public ConcernListAdapter(Context context) {
        this.context = context;
    }

    public void setAttentionListener(OnAttentionClickListener l) {
        attentionListener = l;
    }

    public List<Owner> getOwners() {
        return owners;
    }

    /**
     * A null list is replaced with an empty one. The caller's list is held rather than copied.
     */
    public void setOwners(List<Owner> owners) {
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
        // The position serves as the id, so an id follows the slot, not the user.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_concern_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Owner owner = owners.get(position);
        // A VIP avatar is shifted 2dp right, converted to pixels. Otherwise the margin is reset so
        // that a recycled row does not keep the shift.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img_head_photo.getLayoutParams();
        if (owner.getVipType() > 0) {
            params.setMargins(DensityUtils.dp2px(2.0F), 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        holder.img_head_photo.setLayoutParams(params);
        Glide.with(context).load(owner.getAvatarUrl())
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .into(holder.img_head_photo);
        holder.img_vip.setVisibility(owner.getVipType() > 0 ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(owner.getName());

        // VIP users show their description and hide the counts, and other users show the counts
        // and hide the description. Both branches set both visibilities because rows are recycled.
        if (owner.getVipType() > 0) {
            holder.tv_introduction.setText(owner.getVipDes());
            holder.tv_introduction.setVisibility(View.VISIBLE);
            holder.lin_count.setVisibility(View.GONE);
        } else {
            holder.tv_introduction.setVisibility(View.GONE);
            holder.lin_count.setVisibility(View.VISIBLE);
            // Each count is formatted by NumberFormatUtil and then followed by its suffix string.
            holder.tv_count_agree.setText(NumberFormatUtil.formatCount(owner.getLikeCount()) + context.getString(R.string.default_48));
            holder.tv_count_comment.setText(NumberFormatUtil.formatCount(owner.getAnswerCount()) + context.getString(R.string.answer));
        }

        // The button is reset to visible first so that a recycled row hidden for the logged-in
        // user shows it again. It is hidden only when a token exists and the stored user's id
        // equals this owner's id.
        holder.tv_attention.setVisibility(View.VISIBLE);

        //当前登录用户自己不显示关注按钮
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getId() == owner.getId()) {
                holder.tv_attention.setVisibility(View.GONE);
            }
        }

        // Statuses 0, 1 and 2 map to three labels, and any other value gives an empty label. The
        // button is selected only for statuses 1 and 2; for example, status 2 shows
        // concern_each_other in the selected state.
        int source = owner.getFollowStatus();
        final String attentionLable;
        if (source == 0) {
            attentionLable = context.getString(R.string.default_35);
        } else if (source == 1) {
            attentionLable = context.getString(R.string.has_concerned);
        } else if (source == 2) {
            attentionLable = context.getString(R.string.concern_each_other);
        } else {
            attentionLable = "";
        }

        holder.tv_attention.setSelected(owner.getFollowStatus() == 1 || owner.getFollowStatus() == 2);
        holder.tv_attention.setText(attentionLable);

        // getView sets a fresh listener on each bind, so the owner and holder captured here always
        // match the row's current content.
        final ViewHolder finalHolder = holder;

        holder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attentionListener != null) {
                    // The selected state is read at tap time: a selected button (status 1 or 2)
                    // sends false, and an unselected one sends true.
                    attentionListener.onAttentionClick(String.valueOf(owner.getId()), !finalHolder.tv_attention.isSelected());
                }
            }
        });

        // The row click opens the personal page with the owner's id as the user_id extra.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;
        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_introduction)
        TextView tv_introduction;
        @BindView(R.id.tv_attention)
        TextView tv_attention;
        @BindView(R.id.lin_count)
        LinearLayout lin_count;
        @BindView(R.id.tv_count_agree)
        TextView tv_count_agree;
        @BindView(R.id.tv_count_comment)
        TextView tv_count_comment;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
