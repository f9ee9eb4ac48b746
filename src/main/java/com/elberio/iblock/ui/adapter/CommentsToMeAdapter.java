/*
 * Supplies AdapterView rows for messages about comments. Each row shows the message's first user
 * with a round avatar and a VIP badge, a relative time, and a sentence made of the user name, an
 * event-specific phrase and the question title, with the name coloured and the title bold. Tapping
 * the avatar opens that user's personal page, and tapping the row opens the comment detail. Either
 * tap marks the message read and, when the context is a CommentsToMeActivity, asks it to refresh
 * that row.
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
import com.elberio.iblock.ui.activity.CommentDetailActivity;
import com.elberio.iblock.ui.activity.CommentsToMeActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.Msg;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class CommentsToMeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null after setMsgs, which swaps in an empty list for null. The caller's list is held
     * rather than copied, so later changes to it show on the next redraw.
     */
    private List<Msg> msgs = new ArrayList<>();

    public CommentsToMeAdapter(Context context) {
        this.context = context;
    }

    public List<Msg> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<Msg> msgs) {
        this.msgs = msgs == null ? new ArrayList<Msg>() : msgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgs != null ? msgs.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return msgs != null ? msgs.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the message.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The holder is kept as the
        // view's tag so that a recycled row reuses its bound views.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_comments_to_me, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Msg msg = msgs.get(position);
        // Unread messages get the bg_color_23 background and read ones white; both cases set a
        // value because recycled rows keep the previous one.
        holder.lin_item.setBackgroundResource(msg.isReaded() ? R.color.white : R.color.bg_color_23);

        holder.tv_time.setText(DateUtils.getRelativeTime(msg.getCreateTime()));

        // Only the first entry of getUsers() is shown, so the list must hold at least one user or
        // get(0) throws. A VIP avatar is shifted 2.5dp right, converted to pixels, and a non-VIP
        // avatar has its margin reset so a recycled row does not keep the shift.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img_head_photo.getLayoutParams();
        if (msg.getUsers().get(0).getVipType() > 0){
            params.setMargins(DensityUtils.dp2px(2.5F),0,0,0);
        }else {
            params.setMargins(0,0,0,0);
        }
        holder.img_head_photo.setLayoutParams(params);
        // The avatar is cropped to a circle, and the default head photo is shown while loading and
        // if loading fails.
        Glide.with(context).load(msg.getUsers().get(0).getAvatarUrl())
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .into(holder.img_head_photo);

        holder.img_vip.setVisibility(msg.getUsers().get(0).getVipType() > 0 ? View.VISIBLE : View.GONE);

        String userName = msg.getUsers().get(0).getName();
        String str = null;
        String questionName = msg.getQuestionTitle();
        // Event types 1 and 11 choose the phrase that sits between the user name and the question
        // title.
        if (msg.getEventType() == 1){
            str = context.getString(R.string.default_192);
        }else if (msg.getEventType() == 11){
            str = context.getString(R.string.default_193);
        }
        String content = userName + str + questionName;

        SpannableString spannableString = new SpannableString(content);
        // The name is coloured from index 0 to its length, and the bold span starts after the name
        // and the phrase. For example, a 3-character name and a 5-character phrase make the bold
        // span run from index 8 to the end, which covers only the question title.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)),
                0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                userName.length() + str.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_content.setText(spannableString);
        // The user id goes out as the user_id extra for the personal page.
        holder.rel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", msg.getUsers().get(0).getId());
                context.startActivity(intent);

                markAsRead(msg, position);
            }
        });
        // The row click passes the answer id and the message's event id, used as comment_id, to
        // the detail screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("answer_id", msg.getAnswerId());
                intent.putExtra("comment_id", msg.getEventId());
                context.startActivity(intent);

                markAsRead(msg, position);
            }
        });
        return view;
    }

    /**
     * Does nothing for a message that is already read. Otherwise it sets the flag and, only when
     * the context is a CommentsToMeActivity, asks it to refresh that position. In any other
     * context the new background appears the next time getView binds the row.
     */
    private void markAsRead (Msg msg, int position) {
        if (!msg.isReaded()) {
            msg.setReaded(true);
            if (context instanceof CommentsToMeActivity) {
                ((CommentsToMeActivity) context).refreshItem(position);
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
         * The binding class attaches this to rel_img, but getView later sets its own listener on
         * rel_img, and that listener takes its place.
         */
        @OnClick(R.id.rel_img)
        void onClick() {
            context.startActivity(new Intent(context, PersonalCenterActivity.class));
        }
    }
}
