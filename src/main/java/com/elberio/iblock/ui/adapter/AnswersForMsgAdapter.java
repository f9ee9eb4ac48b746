/*
 * Fills a list of answer messages. Each row has an unread dot, a relative time, one or two
 * avatars, and a text built from answerer names, a fixed phrase and the question title. getView
 * reuses the row's ViewHolder through its tag, picks the single or double avatar layout from the
 * number of answer ids, and styles the text as a SpannableString. Tapping the avatar area opens
 * one user's personal page or a user list for the message. Other taps on the row go to the
 * OnItemClickListener, if one is set.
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
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.UnisMsgUsersActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.UnitMsg;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class AnswersForMsgAdapter extends BaseAdapter {

    private Context context;
    private List<UnitMsg> msgs = new ArrayList<>();
    /**
     * Optional. Until setListener is called, taps on the row body do nothing.
     */
    private OnItemClickListener listener;

    public AnswersForMsgAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<UnitMsg> getMsgs() {
        return this.msgs;
    }

    public void setMsgs(List<UnitMsg> msgs) {
        // Null becomes an empty list, so getCount and getView see a list after this call.
        this.msgs = msgs == null ? new ArrayList<UnitMsg>() : msgs;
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_answers_for_msg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UnitMsg msg = msgs.get(position);
        // The unread dot shows until the message is marked read.
        holder.img_red_point.setVisibility(msg.isReaded() ? View.GONE : View.VISIBLE);
        holder.tv_time.setText(DateUtils.getRelativeTime(msg.getCreateTime()));
        // One answer shows a single avatar. Two or more show the last two users, indexed by
        // msg.getUsers().size(), so the avatars match the names chosen below.
        if (msg.getAnswerIds() != null && msg.getAnswerIds().size() > 0) {
            // Each branch shows one avatar group and hides the other.
            if (msg.getAnswerIds().size() == 1) {
                holder.rel_one_answer.setVisibility(View.VISIBLE);
                holder.rel_more_answer.setVisibility(View.GONE);
                loadAvatar(holder.img_head_photo, holder.img_vip, msg, DensityUtils.dp2px(2.5f), 0);
            } else {
                holder.rel_one_answer.setVisibility(View.GONE);
                holder.rel_more_answer.setVisibility(View.VISIBLE);
                // These calls need at least two users. With four users, index 3 goes into the
                // front latest slot and index 2 into the second slot, matching nameFir and nameSec
                // below.
                loadAvatar(holder.img_head_photo_latest, holder.img_vip_latest, msg, DensityUtils.dp2px(2.5f), msg.getUsers().size() - 1);
                loadAvatar(holder.img_head_photo_latest_second, holder.img_vip_latest_second, msg, DensityUtils.dp2px(2.5f), msg.getUsers().size() - 2);
                // The ring shows only when the second of the two users is VIP.
                holder.view_ring.setVisibility(msg.getUsers().get(msg.getUsers().size() - 2).getVipType() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        if (msg.getAnswerIds() != null && msg.getAnswerIds().size() > 0) {
            String strFir = "";
            String strSec = "";
            if (msg.getAnswerIds().size() == 1) {
                // A single answer takes the first user's name followed by the default_141 string.
                strFir = msg.getUsers().get(0).getName();
                strSec = context.getString(R.string.default_141);
            } else {
                // Names longer than three characters are shortened with an ellipsis
                String nameFir = msg.getUsers().get(msg.getUsers().size() - 1).getName();
                // For example, a five-letter name keeps its first three characters and becomes
                // those three plus "...". Names of three or fewer characters stay whole.
                if (nameFir.length() > 3) {
                    nameFir = nameFir.substring(0, 3);
                    nameFir = nameFir + "...";
                }
                String nameSec = msg.getUsers().get(msg.getUsers().size() - 2).getName();
                if (nameSec.length() > 3) {
                    nameSec = nameSec.substring(0, 3);
                    nameSec = nameSec + "...";
                }
                strFir = nameFir + "、" + nameSec;
                // Exactly two answers use the default_141 phrase alone. More answers put the wait
                // string, the number of answer ids and the human string before it, so six answers
                // give wait + "6" + human + default_141. The count comes from the answer ids, not
                // the users list.
                if (msg.getAnswerIds().size() == 2) {
                    strSec = context.getString(R.string.default_141);
                } else {
                    strSec = context.getString(R.string.wait) + msg.getAnswerIds().size() + context.getString(R.string.human) + context.getString(R.string.default_141);
                }
            }

            // Names in the app colour, question title in bold
            String strLast = msg.getQuestionTitle();
            // Span ranges come from the part lengths. With strFir "Ann、Bob" (7 chars) and a 5-char
            // strSec, the colour covers 0 to 7 and the bold runs from 12 to the end, which is the
            // question title.
            String text = strFir + strSec + strLast;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)), 0, strFir.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), strFir.length() + strSec.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(spannableString);
        }

        // Set again on every bind, so it acts on this position's msg. One answer opens that user's
        // personal page, and more answers open the user list for the message by its id.
        holder.rel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg.getAnswerIds() != null && msg.getAnswerIds().size() > 0) {
                    if (msg.getAnswerIds().size() == 1) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id", msg.getUsers().get(0).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, UnisMsgUsersActivity.class);
                        intent.putExtra("id", msg.getId());
                        context.startActivity(intent);
                    }
                }
            }
        });
        // Only the position is passed on. The listener can read the message through getMsgs or
        // getItem.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Shows the user at position in msg.getUsers() in one avatar slot. A VIP user gets a left
     * margin of marginLeft pixels and the badge. Anyone else gets zero margin and no badge, which
     * also undoes a shift left by an earlier row. All three callers pass 2.5dp.
     */
    private void loadAvatar(ImageView img_head_photo, ImageView img_vip, UnitMsg msg, int marginLeft, int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_head_photo.getLayoutParams();
        if (msg.getUsers().get(position).getVipType() > 0) {
            layoutParams.setMargins(marginLeft, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        img_head_photo.setLayoutParams(layoutParams);

        Glide.with(context).load(msg.getUsers().get(position).getAvatarUrl()).transform(new BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(img_head_photo);
        img_vip.setVisibility(msg.getUsers().get(position).getVipType() > 0 ? View.VISIBLE : View.GONE);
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
        @BindView(R.id.img_red_point)
        ImageView img_red_point;

        /**
         * rel_one_answer holds the single-avatar layout and rel_more_answer the two-avatar layout.
         * getView shows exactly one of them when there are answer ids.
         */
        @BindView(R.id.rel_one_answer)
        RelativeLayout rel_one_answer;
        @BindView(R.id.rel_more_answer)
        RelativeLayout rel_more_answer;
        @BindView(R.id.img_head_photo_latest)
        ImageView img_head_photo_latest;
        @BindView(R.id.img_vip_latest)
        ImageView img_vip_latest;
        @BindView(R.id.img_head_photo_latest_second)
        ImageView img_head_photo_latest_second;
        @BindView(R.id.img_vip_latest_second)
        ImageView img_vip_latest_second;
        @BindView(R.id.view_ring)
        View view_ring;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
