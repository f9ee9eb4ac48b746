/*
 * Feeds a list of invitation messages. Each row shows the inviting user's avatar, an optional VIP
 * badge, a relative time, and a text that joins the user's name, a string resource and the
 * question title. Rows are reused through a ViewHolder kept in the view's tag, so getView resets
 * every per-row property on each call. Tapping the avatar opens that user's PersonalCenterActivity
 * and tapping elsewhere opens the question. Either tap marks the message read and asks a hosting
 * InviteMeToAnswerActivity to redraw the row.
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

import com.elberio.iblock.R;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.ui.activity.InviteMeToAnswerActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.Msg;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class InviteMeToAnswerAdapter extends BaseAdapter {

    /**
     * This is never null after setItems, which swaps a null argument for an empty list.
     */
    private List<Msg> items = new ArrayList<>();
    private Context context;

    public InviteMeToAnswerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the list the adapter reads from, not a copy.
     */
    public List<Msg> getItems() {
        return items;
    }

    public void setItems(List<Msg> items) {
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
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // cached in the tag. Otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_answers_for_msg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Msg msg = items.get(position);
        // Unread rows get a different background. Both branches set it because a recycled row
        // keeps its last value.
        viewHolder.lin_item.setBackgroundResource(msg.isReaded() ? R.color.white : R.color.bg_color_23);
        viewHolder.tv_time.setText(DateUtils.getRelativeTime(msg.getCreateTime()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.img_head_photo.getLayoutParams();
        // Only the first user in the message is read, so an empty users list throws here. VIP
        // users (vipType above zero) get a left margin of dp2px(2.5f), and for others the margin
        // is reset to zero.
        if (msg.getUsers().get(0).getVipType() > 0) {
            params.setMargins(DensityUtils.dp2px(2.5f), 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        viewHolder.img_head_photo.setLayoutParams(params);
        // Glide shows the default head photo while loading and on failure, and applies
        // CircleTransform to the loaded image.
        Glide.with(context)
                .load(msg.getUsers().get(0).getAvatarUrl())
                .transform(new CircleTransform(context))
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .into(viewHolder.img_head_photo);
        viewHolder.img_vip.setVisibility(msg.getUsers().get(0).getVipType() > 0 ? View.VISIBLE : View.GONE);

        String xx = msg.getUsers().get(0).getName();
        String x = context.getString(R.string.default_132);
        String xxx = msg.getQuestionTitle();
        String content = xx + x + xxx;
        // Example: the name "Ann" (3 chars), a 5-char middle string and the title "Why" give an
        // 11-char text. Chars 0–3 get app_color, chars 8–11 are bold, and the middle string stays
        // plain.
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)), 0, xx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), xx.length() + x.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tv_content.setText(spannableString);

        // Listeners are set again on every bind so they capture this row's msg and position, not
        // those of the view's earlier row.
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
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("question_id", msg.getEventId());
                context.startActivity(intent);
                markAsRead(msg, position);
            }
        });

        return convertView;
    }

    /**
     * Acts only on an unread message. It flips the flag on the shared Msg and, when the context is
     * an InviteMeToAnswerActivity, asks it to refresh that row. With any other context only the
     * flag changes.
     */
    private void markAsRead(Msg msg, int position) {
        if (!msg.isReaded()) {
            msg.setReaded(true);
            if (context instanceof InviteMeToAnswerActivity) {
                ((InviteMeToAnswerActivity) context).refreshItemView(position);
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
    }
}
