/*
 * Feeds a list widget with the user's own answers, turning each Answer into a row with a title, an
 * excerpt, up to three pictures and counters. getView reuses a row's ViewHolder through the view
 * tag, so each visual state is set in both branches of every condition. Answers with status 2 get
 * a tinted row, a labelled title and change/delete buttons. Taps on those buttons, and on such
 * rows, go by position to an OnAnswerActionListener set through setListener. Other taps open
 * question or answer detail screens.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.Answer;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyAnswersAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read colours and strings, load images through Glide and start
     * activities.
     */
    private Context context;
    /**
     * Never null: it starts empty, and setAnswers replaces null with a new empty list.
     */
    private List<Answer> answers = new ArrayList<>();
    /**
     * Optional; while it is null, change and delete taps do nothing.
     */
    private OnAnswerActionListener listener;

    public MyAnswersAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnAnswerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the held list itself, so a caller's edits show in the rows only after
     * notifyDataSetChanged.
     */
    public List<Answer> getAnswers() {
        return answers;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws the rows; passing null empties
     * the list.
     */
    public void setAnswers(List<Answer> answers) {
        this.answers = answers == null ? new ArrayList<>() : answers;
        notifyDataSetChanged();
    }

    /**
     * Receives the row position of an answer to edit or remove; the adapter never changes its own
     * list in either case.
     */
    public interface OnAnswerActionListener {

        void onChange(int position);

        void onDelete(int position);
    }

    @Override
    public int getCount() {
        return answers != null ? answers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return answers != null ? answers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when answers are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when none can be recycled; its holder is stored in the view tag
        // so reused rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_answers, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position must be inside the list, and the answer and its question must be non-null
        // because both are dereferenced below.
        Answer answer = answers.get(position);

        String title = answer.getQuestion().getTitle();
        int status = answer.getStatus();
        // Status 2 builds a title of one space, the not_pass label, three spaces and then the
        // title, and shows the change/delete buttons. For example, the title "Why?" becomes " " +
        // label + "   Why?". Any other status gets a white row, the plain title and hidden
        // buttons.
        if (status == 2) {
            viewHolder.lin_item.setBackgroundColor(context.getResources().getColor(R.color.bg_color_18));
            int color = context.getResources().getColor(R.color.text_color_09);
            String defaultStr = context.getString(R.string.not_pass);
            String spaceStr = " ";
            SpannableString spannableString = new SpannableString(spaceStr + defaultStr + spaceStr + spaceStr + spaceStr + title);
            // highlight the leading status label
            spannableString.setSpan(new BackgroundColorSpan(color), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The same first five characters also get white text on top of the background colour
            // set by the line above.
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_title.setText(spannableString);
            viewHolder.lin_change_and_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lin_item.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            viewHolder.tv_title.setText(title);
            viewHolder.lin_change_and_delete.setVisibility(View.GONE);
        }
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.tv_title.setLetterSpacing(0.03f);
        }
        String except = answer.getExcerpt();
        // A null or empty excerpt hides the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(except)) {
            viewHolder.tv_content.setText(except);
            viewHolder.tv_content.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_content.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.tv_content.setLetterSpacing(0.05f);
        }

        List<String> imgsList = answer.getPics();
        // The picture count picks how many image slots show and how tall the strip is. For
        // example, two pictures show img_02, hide img_03, set the height to dp2px(91) and load
        // pictures 0 and 1. With more than three pictures, only the first three are shown.
        if (imgsList != null && imgsList.size() > 0) {
            viewHolder.lin_img.setVisibility(View.VISIBLE);
            int height = 0;
            if (imgsList.size() == 1) {
                viewHolder.img_02.setVisibility(View.GONE);
                viewHolder.img_03.setVisibility(View.GONE);
                height = DensityUtils.dp2px(145f);
            } else if (imgsList.size() == 2) {
                viewHolder.img_02.setVisibility(View.VISIBLE);
                viewHolder.img_03.setVisibility(View.GONE);
                height = DensityUtils.dp2px(91f);
            } else if (imgsList.size() >= 3) {
                viewHolder.img_02.setVisibility(View.VISIBLE);
                viewHolder.img_03.setVisibility(View.VISIBLE);
                height = DensityUtils.dp2px(62f);
            }
            // The cast assumes lin_img sits inside a LinearLayout; the new height is written back
            // through setLayoutParams so the layout uses it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.lin_img.getLayoutParams();
            params.height = height;
            viewHolder.lin_img.setLayoutParams(params);
            if (imgsList.size() == 1) {
                Glide.with(context).load(imgsList.get(0)).into(viewHolder.img_01);
            } else if (imgsList.size() == 2) {
                Glide.with(context).load(imgsList.get(0)).into(viewHolder.img_01);
                Glide.with(context).load(imgsList.get(1)).into(viewHolder.img_02);
            } else if (imgsList.size() >= 3) {
                Glide.with(context).load(imgsList.get(0)).into(viewHolder.img_01);
                Glide.with(context).load(imgsList.get(1)).into(viewHolder.img_02);
                Glide.with(context).load(imgsList.get(2)).into(viewHolder.img_03);
            }
        } else {
            // With no pictures the whole strip is hidden, so a reused row does not keep the
            // previous row's images.
            viewHolder.lin_img.setVisibility(View.GONE);
        }
        viewHolder.tv_money.setText(NumberFormatUtil.formatCount(answer.getPobCount()));
        viewHolder.img_like.setSelected(answer.isLike());
        viewHolder.tv_like.setText(NumberFormatUtil.formatCount(answer.getLikeCount()));
        viewHolder.tv_comment.setText(NumberFormatUtil.formatCount(answer.getCommentCount()));

        // Tapping the title opens the question this answer belongs to, passing its id as
        // question_id.
        viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("question_id", answer.getQuestion().getId());
                context.startActivity(intent);
            }
        });
        // Passes the position from this getView call to the listener.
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
        viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("question_id", answer.getQuestion().getId());
                context.startActivity(intent);
            }
        });
        // Tapping a status 2 row goes to onChange, like the change button; tapping any other row
        // opens AnswerDetailActivity with the answer's id as answer_id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer.getStatus() == 2) {
                    if (listener != null) {
                        listener.onChange(position);
                    }
                } else {
                    Intent intent = new Intent(context, AnswerDetailActivity.class);
                    intent.putExtra("answer_id", answer.getId());
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the inflated row.
     */
    class ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.lin_img)
        LinearLayout lin_img;
        @BindView(R.id.img_01)
        ImageView img_01;
        @BindView(R.id.img_02)
        ImageView img_02;
        @BindView(R.id.img_03)
        ImageView img_03;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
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
}
