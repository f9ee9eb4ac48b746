/*
 * Shows the hottest questions as a ranked list. Each row shows its 1-based rank, the title, the
 * first image if there is one, and the formatted follow and answer counts. setQuestions replaces
 * the data and redraws, and getView reuses rows through a ViewHolder kept in the view tag. Tapping
 * a row starts QuestionDetailActivity from the adapter's context for that question.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.util.NumberFormatUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HottestAdapter extends BaseAdapter {
    /**
     * Not null after setQuestions. The passed list is shared rather than copied.
     */
    private List<Question> questions = new ArrayList<>();
    private Context context;

    public HottestAdapter(Context context) {
        super();
        this.context = context;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        // Null input is replaced by an empty list, so getView can read the list without a null
        // check.
        this.questions = questions == null ? new ArrayList<Question>() : questions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return questions != null ? questions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not question ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse. Its holder rides in the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hottest, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Question question = questions.get(position);
        // Rank is position plus one, so position 0 shows "1" and position 2 shows "3".
        holder.tv_order.setText(String.valueOf(position + 1));
        // The first three entries are highlighted
        holder.tv_order.setSelected(position <= 2);
        holder.tv_title.setText(question.getTitle());
        // Only the first image is shown. With a null or empty image list the view is hidden, so a
        // recycled row does not keep a stale picture.
        if (question.getImgList() != null && question.getImgList().size() > 0) {
            holder.img_photo.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.getImgList().get(0)).into(holder.img_photo);
        } else {
            holder.img_photo.setVisibility(View.GONE);
        }
        // Each count goes through formatCount and is followed by a localized label string.
        holder.tv_count_concern.setText(NumberFormatUtil.formatCount(question.getFollowCount()) + context.getString(R.string.pay_attention));
        holder.tv_count_answer.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) + context.getString(R.string.answer));

        // The listener is set again on every bind, so the captured question is the one this row
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                // The detail screen receives the question id under the "question_id" extra.
                intent.putExtra("question_id", question.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_order)
        TextView tv_order;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.img_photo)
        ImageView img_photo;
        @BindView(R.id.tv_count_concern)
        TextView tv_count_concern;
        @BindView(R.id.tv_count_answer)
        TextView tv_count_answer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
