/*
 * Fills a list with answer rows, each showing the author's circular avatar with an optional VIP
 * badge, a relative time, an excerpt, up to three pictures and three counts. getView reuses a
 * row's ViewHolder kept in its tag and binds every view from the Answer at that position. It also
 * wires taps: the avatar area or the name opens the author's personal page, and the rest of the
 * row opens the answer detail. setAnswers replaces the list and refreshes the view.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.Answer;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.view.RoundImageView;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class AnswersAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null once setAnswers has run, since null is swapped for an empty list. getAnswers
     * returns this same list rather than a copy.
     */
    private List<Answer> answers = new ArrayList<>();

    public AnswersAdapter(Context context) {
        this.context = context;
    }

    public List<Answer> getAnswers() {
        return this.answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers == null ? new ArrayList<Answer>() : answers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return answers != null ? answers.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // A position outside the list throws from List.get. Null comes back only while the field
        // itself is null.
        return answers != null ? answers.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change when items move or the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder is stored in the tag. A recycled row gets its
        // holder back from getTag and skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_answers, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every view is set on each call, in both the hidden and shown branches, because a
        // recycled row still shows whatever the previous answer left in it.
        final Answer answer = answers.get(i);
        final Owner owner = answer.getOwner();
        holder.tv_name.setText(owner.getName());
        holder.tv_time.setText(DateUtils.getRelativeTime(answer.getCreateTime()));

        // TextUtils.isEmpty treats null and empty alike, so the excerpt view disappears in both
        // cases.
        if (TextUtils.isEmpty(answer.getExcerpt())) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(answer.getExcerpt());
        }

        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            holder.tv_content.setLetterSpacing(0.05f);
        }

        // VIP avatars are shifted slightly to make room for the badge
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_head_photo.getLayoutParams();
        // The else branch resets the margin to zero, so a row reused from a VIP author does not
        // keep the 1dp shift.
        if (owner.getVipType() > 0) {
            layoutParams.setMargins(DensityUtils.dp2px(1), 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        holder.img_head_photo.setLayoutParams(layoutParams);

        // Glide crops the avatar to a circle and shows the default head photo while loading and on
        // failure. Loading into the same ImageView replaces any earlier request made for a
        // recycled row.
        Glide.with(context).load(owner.getAvatarUrl()).transform(new BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(holder.img_head_photo);

        holder.img_vip.setVisibility(owner.getVipType() > 0 ? View.VISIBLE : View.GONE);
        holder.tv_money.setText(NumberFormatUtil.formatCount(answer.getPobCount()));
        holder.img_like.setSelected(answer.isLike());
        holder.tv_like.setText(NumberFormatUtil.formatCount(answer.getLikeCount()));
        holder.tv_comment.setText(NumberFormatUtil.formatCount(answer.getCommentCount()));

        List<String> imgsList = answer.getPics();
        if (imgsList != null && imgsList.size() > 0) {
            holder.lin_img.setVisibility(View.VISIBLE);
            // Strip height follows the picture count: one picture gets 145dp, two get 91dp, three
            // or more get 62dp. For example, five pictures take the >= 3 branch, show all three
            // slots at 62dp, and load only the first three URLs.
            int height = 0;
            if (imgsList.size() == 1) {
                // img_01 is never hidden, because this branch runs only when there is at least one
                // picture.
                holder.img_02.setVisibility(View.GONE);
                holder.img_03.setVisibility(View.GONE);
                height = DensityUtils.dp2px(145);
            } else if (imgsList.size() == 2) {
                holder.img_02.setVisibility(View.VISIBLE);
                holder.img_03.setVisibility(View.GONE);
                height = DensityUtils.dp2px(91);
            } else if (imgsList.size() >= 3) {
                holder.img_02.setVisibility(View.VISIBLE);
                holder.img_03.setVisibility(View.VISIBLE);
                height = DensityUtils.dp2px(62);
            }
            // The cast requires lin_img to sit inside a LinearLayout in the row layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.lin_img.getLayoutParams();
            params.height = height;
            holder.lin_img.setLayoutParams(params);

            if (imgsList.size() == 1) {
                Glide.with(context).load(imgsList.get(0)).into(holder.img_01);
            } else if (imgsList.size() == 2) {
                Glide.with(context).load(imgsList.get(0)).into(holder.img_01);
                Glide.with(context).load(imgsList.get(1)).into(holder.img_02);
            } else if (imgsList.size() >= 3) {
                Glide.with(context).load(imgsList.get(0)).into(holder.img_01);
                Glide.with(context).load(imgsList.get(1)).into(holder.img_02);
                Glide.with(context).load(imgsList.get(2)).into(holder.img_03);
            }

        } else {
            // With no pictures the whole strip is hidden, so images left in the slots by an
            // earlier row are not seen.
            holder.lin_img.setVisibility(View.GONE);
        }

        // Listeners are set anew on every bind, so the captured owner and answer always belong to
        // the current position, not to the row's earlier use.
        holder.rel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                // The author's id travels under the user_id key. The avatar area and the name both
                // launch the same page.
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });
        // Tapping anywhere else on the row opens the answer detail, passing the answer id and
        // order set to 1.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AnswerDetailActivity.class);
                intent.putExtra("answer_id", answer.getId());
                intent.putExtra("order", 1);
                context.startActivity(intent);
            }
        });
        return convertView;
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
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.lin_img)
        LinearLayout lin_img;
        @BindView(R.id.img_01)
        RoundImageView img_01;
        @BindView(R.id.img_02)
        RoundImageView img_02;
        @BindView(R.id.img_03)
        RoundImageView img_03;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.tv_comment)
        TextView tv_comment;

        /**
         * ButterKnife.bind runs the matching ViewBinding class. The Unbinder it returns is not
         * kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
