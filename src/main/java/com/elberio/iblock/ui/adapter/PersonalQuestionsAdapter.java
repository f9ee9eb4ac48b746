/*
 * Lists a user's questions in a RecyclerView with optional header and footer rows, using the same
 * position scheme as the answers adapter. getItemCount adds a row for each present header or
 * footer, and createItemViewHolder wraps those stored views or inflates the question item layout.
 * bindItemViewHolder skips them and shifts the position past the header to index questions.
 * Questions with status 2 get a tinted row, a label before the title and change and delete
 * buttons; other rows open QuestionDetailActivity when tapped.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.Question;

import java.util.ArrayList;
import java.util.List;

public class PersonalQuestionsAdapter extends RecyclerView.Adapter {
    /**
     * Null until setQuestions runs, so getQuestions may return null; getItemCount treats null as
     * zero rows.
     */
    private List<Question> questions;
    /**
     * Must stay distinct so getItemViewType and createItemViewHolder can tell header, footer and
     * question rows apart.
     */
    private int itemViewType = 1000;
    private int headerViewType = 1001;
    private int footerViewType = 1002;
    private View headerView;
    private View footerView;
    private Context context;
    /**
     * May be null; change and delete taps are then ignored.
     */
    private OnQuestionActionListener listener;


    /**
     * Receives indices into questions with the header already subtracted.
     */
    public interface OnQuestionActionListener {
        void onQuestionChange(int position);

        void onQuestionDelete(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds this ViewHolder class for every row
        // kind.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PersonalQuestionsAdapter(Context context) {
        this.context = context;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        // Null becomes an empty list; notifyDataSetChanged rebinds all rows.
        this.questions = questions == null ? new ArrayList<Question>() : questions;
        this.notifyDataSetChanged();
    }

    public void setListener(OnQuestionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Header and footer reuse their single stored view; the ViewHolder constructor spots them by
     * reference.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder vh;
        if (viewType == footerViewType) {
            vh = new ViewHolder(footerView);
        } else if (viewType == headerViewType) {
            vh = new ViewHolder(headerView);
        } else {
            vh = new ViewHolder(inflateView(R.layout.adapter_personal_questions, parent));
        }
        return vh;
    }

    public void bindItemViewHolder(ViewHolder viewHolder, int position) {
        // Header and footer holders have unbound null fields, so they must leave before any field
        // is used.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }

        // With a header, adapter position 1 becomes questions index 0; the final copy is captured
        // by the listeners below.
        int myPosition = position;
        if (hasHeaderView()) {
            myPosition -= 1;
        }
        final int realPosition = myPosition;

        final Question question = questions.get(realPosition);
        String title = question.getTitle();
        // status 2: not passed, shown with a label before the title
        if (question.getStatus() == 2) {
            // Not-passed questions show the tint and the change and delete buttons; the else
            // branch resets both for recycled holders.
            viewHolder.lin_item.setBackgroundColor(context.getResources().getColor(R.color.bg_color_18));
            viewHolder.lin_change_and_delete.setVisibility(View.VISIBLE);
            int color = context.getResources().getColor(R.color.text_color_09);
            String defaultStr = context.getString(R.string.not_pass);
            String spaceStr = " ";
            // The padded label precedes the title, and both spans colour only characters 0 to 4.
            SpannableString spannableString = new SpannableString(spaceStr + defaultStr + spaceStr + spaceStr
                    + spaceStr + title);
            spannableString.setSpan(new BackgroundColorSpan(color), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_title.setText(spannableString);
        } else {
            viewHolder.lin_item.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            viewHolder.lin_change_and_delete.setVisibility(View.GONE);
            viewHolder.tv_title.setText(title);
        }
        // setLetterSpacing needs API 21 or newer.
        if (Build.VERSION.SDK_INT >= 21) {
            viewHolder.tv_title.setLetterSpacing(0.03f);
        }

        // Each formatted count is followed directly by its label string, with no separator added
        // in code.
        viewHolder.tv_count_answer.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) + context.getString(R.string.answer));
        viewHolder.tv_count_concern.setText(NumberFormatUtil.formatCount(question.getFollowCount()) + context.getString(R.string.pay_attention));

        // Both buttons forward the captured list index to the listener, if one is set.
        viewHolder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQuestionChange(realPosition);
                }
            }
        });

        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQuestionDelete(realPosition);
                }
            }
        });

        // The status is read at tap time: not-passed rows go to the change handler, and others
        // open QuestionDetailActivity with "question_id".
        viewHolder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question.getStatus() == 2) {
                    if (listener != null) {
                        listener.onQuestionChange(realPosition);
                    }
                } else {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("question_id", question.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero questions with only a footer gives 1; with a header too, 2.
        int count = questions == null ? 0 : questions.size();
        if (footerView != null) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        LogUtil.logDebug("getItemCount: " + count);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Checking the header first keeps position 0 a header even when it is also the last row.
        if (isHeaderPosition(position)) {
            return headerViewType;
        }

        if (isFooterPosition(position)) {
            return footerViewType;
        }

        return itemViewType;
    }

    private View inflateView(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    /**
     * Throws on a second footer; otherwise the footer is sized to full width and announced at the
     * new last index.
     */
    public void setFooterView(View footerView) {
        if (hasFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        this.footerView = footerView;
        notifyItemInserted(this.getItemCount() - 1);
    }

    public boolean hasHeaderView() {
        return headerView != null;
    }

    public boolean hasFooterView() {
        return footerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeaderView() && position == 0;
    }

    /**
     * Tied to getItemCount, so the footer position follows the list size.
     */
    private boolean isFooterPosition(int position) {
        return hasFooterView() && position == getItemCount() - 1;
    }

    /**
     * Inner so the constructor can see the adapter's header and footer views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;// item
        @BindView(R.id.tv_title)
        TextView tv_title;// 标题
        @BindView(R.id.tv_count_answer)
        TextView tv_count_answer;// 答案数
        @BindView(R.id.tv_count_concern)
        TextView tv_count_concern;// 关注数
        @BindView(R.id.lin_change_and_delete)
        LinearLayout lin_change_and_delete;// 修改和删除按钮区域布局
        @BindView(R.id.tv_change)
        TextView tv_change;// 修改
        @BindView(R.id.tv_delete)
        TextView tv_delete;// 删除

        /**
         * Header and footer views skip ButterKnife because they lack these ids, leaving their
         * fields null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // header 和 footer不需要绑定
            if (itemView != footerView && itemView != headerView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
