/*
 * Feeds a ListView with Question rows from a list the adapter holds. setQuestions replaces that
 * list and triggers a redraw. getView then inflates or reuses a row, fills it from the question at
 * that position and wires its clicks. Taps on the change and delete buttons, and on a whole status
 * 2 row, go to the ItemActionListener by position. Other rows open QuestionDetailActivity with the
 * question's id. The listener may be set at any time, since each tap reads the field when it
 * fires.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * The ListView form of PersonalQuestionsAdapter: question rows with answer and follow counts. A
 * question that did not pass review (status 2) shows a label and the change and delete buttons.
 */
public class MyQuestionsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null after construction or setQuestions, which maps null to an empty list;
     * getQuestions hands out this same list object.
     */
    private List<Question> questions = new ArrayList<>();
    /**
     * Optional: every tap checks it for null, so with no listener set the change and delete
     * buttons and status 2 rows do nothing.
     */
    private ItemActionListener listener;

    public MyQuestionsAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        // A null list becomes a fresh empty list, so getView and getCount can index without
        // checks. A non-null list is kept by reference, not copied, so later edits to it show
        // after the next notifyDataSetChanged.
        this.questions = questions == null ? new ArrayList<Question>() : questions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount(), or List.get throws IndexOutOfBoundsException.
        return questions != null ? questions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its ViewHolder is stored as the tag. A recycled row reads
        // the holder back from its tag, so the view lookups run once per row view, not once per
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_questions, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Question question = questions.get(position);
        String title = question.getTitle();
        // status 2: not passed, shown with a label before the title
        if (question.getStatus() == 2) {
            // Each branch sets background, button visibility and title. That way a recycled row
            // that last showed the other status keeps none of its old look.
            viewHolder.lin_item.setBackgroundColor(context.getResources().getColor(R.color.bg_color_18));
            viewHolder.lin_change_and_delete.setVisibility(View.VISIBLE);
            int color = context.getResources().getColor(R.color.text_color_09);
            String defaultStr = context.getString(R.string.not_pass);
            String spaceStr = " ";
            // Builds one space, the label, three spaces, then the title. For a title "Why?" the
            // string ends in "   Why?", keeping a gap between the label and the title.
            SpannableString spannableString = new SpannableString(spaceStr + defaultStr + spaceStr + spaceStr
                    + spaceStr + title);
            // Both spans cover characters 0 up to 5, the leading space and the start of the label,
            // giving white text on the text_color_09 colour. EXCLUSIVE_EXCLUSIVE keeps the spans
            // from spreading onto text inserted at their edges.
            spannableString.setSpan(new BackgroundColorSpan(color), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_title.setText(spannableString);
        } else {
            viewHolder.lin_item.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            viewHolder.lin_change_and_delete.setVisibility(View.GONE);
            viewHolder.tv_title.setText(title);
        }
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            viewHolder.tv_title.setLetterSpacing(0.03f);
        }

        // Each count goes through NumberFormatUtil.formatCount and is followed directly by its
        // localized suffix string.
        viewHolder.tv_count_answer.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) + context.getString(R.string.answer));
        viewHolder.tv_count_concern.setText(NumberFormatUtil.formatCount(question.getFollowCount()) + context.getString(R.string.pay_attention));

        // Listeners are set anew on every bind, so the captured position always matches the item
        // the recycled row now shows.
        viewHolder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChange(position);
                }
            }
        });
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
        // A status 2 row goes to onChange; any other opens the question.
        viewHolder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read from the question captured at bind time, the same object that
                // chose the row's look.
                if (question.getStatus() == 2) {
                    if (listener != null) {
                        listener.onChange(position);
                    }
                } else {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("question_id", question.getId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_count_answer)
        TextView tv_count_answer;
        @BindView(R.id.tv_count_concern)
        TextView tv_count_concern;
        @BindView(R.id.lin_change_and_delete)
        LinearLayout lin_change_and_delete;
        @BindView(R.id.tv_change)
        TextView tv_change;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks get the row position in the current list, so the host can fetch the question
     * with getQuestions().get(position).
     */
    public interface ItemActionListener {
        void onDelete(int position);

        void onChange(int position);
    }
}
