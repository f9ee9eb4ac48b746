/*
 * Feeds a list of like notifications. Each row shows the liking user's avatar, VIP badge and
 * relative time, plus a sentence built from the user's name and either the question title (event
 * type 3) or the comment text (event type 4). Rows are recycled through a ViewHolder that Butter
 * Knife binds and that is kept in the view's tag. Tapping the avatar opens the user's
 * PersonalCenterActivity, and tapping the row opens an answer or comment detail screen depending
 * on the event type. Either tap marks the message read and, inside LikeForMeActivity, asks it to
 * refresh that row.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.CommentDetailActivity;
import com.elberio.iblock.ui.activity.LikeForMeActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.Msg;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LikeForMeAdapter extends BaseAdapter {

    private List<Msg> items = new ArrayList<>();
    private Context context;

    public LikeForMeAdapter(Context context) {
        this.context = context;
    }

    public List<Msg> getItems() {
        return items;
    }

    public void setItems(List<Msg> items) {
        // A null list becomes an empty one, so getItem and getView can index it without a null
        // check.
        this.items = null == items ? new ArrayList<Msg>() : items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != items ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when none is recycled. The holder is cached in the view's tag
        // and reused afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_like_for_me, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Msg msg = items.get(position);
        viewHolder.lin_item.setBackgroundResource(msg.isReaded() ? R.color.white : R.color.bg_color_23);
        viewHolder.tv_time.setText(DateUtils.getRelativeTime(msg.getCreateTime()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.img_head_photo.getLayoutParams();
        // Margin, background and badge visibility are set in both branches because a recycled row
        // would otherwise keep the previous row's values. Only getUsers().get(0) is read, so the
        // list must hold at least one user.
        if (msg.getUsers().get(0).getVipType() > 0) {
            params.setMargins(DensityUtils.dp2px(2.5f), 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        viewHolder.img_head_photo.setLayoutParams(params);
        Glide.with(context)
                .load(msg.getUsers().get(0).getAvatarUrl())
                .transform(new CircleTransform(context))
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .into(viewHolder.img_head_photo);
        viewHolder.img_vip.setVisibility(msg.getUsers().get(0).getVipType() > 0 ? View.VISIBLE : View.GONE);

        String xx = msg.getUsers().get(0).getName();
        String x = null;
        String xxx = msg.getQuestionTitle();
        String xxxx = msg.getComment();
        String content = "";
        // Type 3 pairs the default_225 string with the question title, and type 4 pairs
        // default_140 with the comment text.
        int eventType = msg.getEventType();
        if (eventType == 3) {
            x = context.getString(R.string.default_225);
            content = xx + x + xxx;
        } else if (eventType == 4) {
            x = context.getString(R.string.default_140);
            content = xx + x + xxxx;
        }
        if (eventType == 3 || eventType == 4) {
            // Example for type 4: the name "Bo" (2 chars), a 4-char middle string and the comment
            // "Nice" give a 10-char text. Chars 0–2 take app_color and chars 6–10 are bold.
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)), 0, xx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), xx.length() + x.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_content.setText(spannableString);
        }

        // This is set on every bind and replaces the debounced listener that the binding attached
        // to rel_img, so an avatar tap here passes the user id along.
        viewHolder.rel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", msg.getUsers().get(0).getId());
                context.startActivity(intent);
                markAsRead(msg, position);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 3 goes to the comment screen, which receives the answer id
                // plus the event id as comment_id. Type 3 instead passes the event id as
                // answer_id.
                if (msg.getEventType() == 3) {
                    Intent intent = new Intent(context, AnswerDetailActivity.class);
                    intent.putExtra("answer_id", msg.getEventId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("answer_id", msg.getAnswerId());
                    intent.putExtra("comment_id", msg.getEventId());
                    context.startActivity(intent);
                }
                markAsRead(msg, position);
            }
        });

        return convertView;
    }

    /**
     * Runs only for an unread message. The flag is changed on the Msg held in items, so the next
     * bind paints the read background, and LikeForMeActivity is asked to refresh the row.
     */
    private void markAsRead(Msg msg, int position) {
        if (!msg.isReaded()) {
            msg.setReaded(true);
            if (context instanceof LikeForMeActivity) {
                ((LikeForMeActivity) context).refreshItem(position);
            }
        }
    }

    class ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;
        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The generated binding wires this method to rel_img. It starts PersonalCenterActivity
         * without a user_id extra.
         */
        @OnClick(R.id.rel_img)
        void onClick() {
            context.startActivity(new Intent(context, PersonalCenterActivity.class));
        }
    }
}
