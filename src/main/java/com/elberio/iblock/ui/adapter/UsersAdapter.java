/*
 * Fills a ListView-style list of Author rows and reports follow-button taps to an
 * OnAttentionListener. setAuthors swaps in the data, and getView reuses or inflates a row and
 * fills it in. VIP authors show a badge, a shifted avatar and their VIP description. Other authors
 * show like and answer counts. The follow button is hidden on the signed-in user's own row, its
 * label and selected state come from the follow status, and tapping the row opens that user's
 * PersonalCenterActivity.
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
import com.elberio.iblock.ui.bean.Author;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.TextFormatUtil;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class UsersAdapter extends BaseAdapter {
    private Context context;

    /**
     * Never null after setAuthors, which swaps null for an empty list. The null checks in getCount
     * and getItem still cover the field.
     */
    private List<Author> authors = new ArrayList<>();

    private OnAttentionListener attentionListener;

    public UsersAdapter(Context context) {
        this.context = context;
    }

    /**
     * Optional. While it is null, taps on the follow button do nothing.
     */
    public void setAttentionListener(OnAttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    /**
     * Returns the live list rather than a copy. Callers that change it must call
     * notifyDataSetChanged themselves.
     */
    public List<Author> getAuthors() {
        return authors;
    }

    public void setAuthors(List<Author> authors) {
        this.authors = authors != null ? authors : new ArrayList<Author>();
        UsersAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return authors != null ? authors.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return authors != null ? authors.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not stay with an author after the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows keep their holder in the view tag, which spares a second set of view
        // lookups. Every field is therefore set on both branches below, so no value left over from
        // the previous author stays visible.
        if (convertView == null) {
            // With a null parent the inflater ignores the root element's layout_* attributes, and
            // the ListView gives the row its default layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_users, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Author author = authors.get(position);

        // The cast assumes the avatar sits directly inside a RelativeLayout in adapter_users. The
        // margin is set in both branches so that a recycled VIP row loses its offset when it shows
        // a non-VIP author.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_head_photo.getLayoutParams();
        if (author.isVipType())
            layoutParams.setMargins(DensityUtils.dp2px(2.0F), 0, 0, 0);
        else
            layoutParams.setMargins(0, 0, 0, 0);
        holder.img_head_photo.setLayoutParams(layoutParams);

        // Glide crops the avatar into a circle and shows the default head image while it loads, or
        // when the URL fails to load.
        Glide.with(context).load(author.getAvatarUrl()).transform(new BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(holder.img_head_photo);
        holder.img_vip.setVisibility(author.isVipType() ? View.VISIBLE : View.GONE);

        TextFormatUtil.setHtmlTextWithMaxLines(holder.tv_name, author.getName());

        if (author.isVipType()) {
            holder.tv_introduction.setText(author.getVipDes());
            holder.tv_introduction.setVisibility(View.VISIBLE);
            holder.lin_count.setVisibility(View.GONE);
        } else {
            holder.tv_introduction.setVisibility(View.GONE);

            holder.lin_count.setVisibility(View.VISIBLE);
            // The counts are formatted by NumberFormatUtil and followed by the label string, and
            // they are shown only for non-VIP authors.
            holder.tv_count_agree.setText(NumberFormatUtil.formatCount(author.getLikeCount()) + context.getString(R.string.default_48));
            holder.tv_count_comment.setText(NumberFormatUtil.formatCount(author.getAnswerCount()) + context.getString(R.string.answer));
        }

        // 不显示对自己的关注按钮
        holder.tv_attention.setVisibility(View.VISIBLE);
        // The button is made visible first so that a recycled row that was the current user's own
        // row shows it again. It is hidden only when a token exists, the stored user data is
        // present, and its id equals the author's id.
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData() != null) {
                if (userInfo.getData().getId() == author.getId())
                    holder.tv_attention.setVisibility(View.GONE);
            }
        }

        // Statuses other than 0, 1 and 2 leave the label empty.
        String title_attention = "";
        switch (author.getFollowStatus()) {
            case 0:
                title_attention = context.getString(R.string.default_35);
                break;
            case 1:
                title_attention = context.getString(R.string.has_concerned);
                break;
            case 2:
                title_attention = context.getString(R.string.concern_each_other);
                break;
        }
        // Selected means the author is followed, either one way (1) or both ways (2).
        holder.tv_attention.setSelected(author.getFollowStatus() == 1 || author.getFollowStatus() == 2);
        holder.tv_attention.setText(title_attention);
        holder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (attentionListener != null) {
                    // Sends the opposite of the current state. Example: status 0 leaves the button
                    // unselected, so author 42 is reported as ("42", true), and status 2 gives
                    // ("42", false).
                    attentionListener.onAttentionClick(String.valueOf(author.getId()), !holder.tv_attention.isSelected());
                }
            }
        });

        // A new listener is set on each call, so it always captures the author now shown in the
        // row, even when the view has been recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", author.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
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

    /**
     * Implemented by the screen that owns the list. It receives the author id as a string and
     * whether the tap asks to follow (true) or to unfollow (false).
     */
    public interface OnAttentionListener {
        void onAttentionClick(String id, boolean isAttetion);
    }
}
