/*
 * Shows a user's answers in a RecyclerView, with optional header and footer rows around them.
 * getItemCount adds one row for each present header or footer, and getItemViewType labels position
 * 0 and the last position. createItemViewHolder wraps those stored views or inflates the item
 * layout, and bindItemViewHolder skips them and shifts the position past the header to index
 * answers. Answers with status 2 get a tinted row, a label before the title and change and delete
 * buttons that report to the listener; other rows open detail screens when tapped.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.Answer;
import com.elberio.iblock.ui.bean.Question;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PersonalAnswersAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; setAnswers swaps in an empty list for null, so it is never null. getAnswers
     * hands back this same list object.
     */
    private List<Answer> answers = new ArrayList<>();

    /**
     * Row kinds returned by getItemViewType and compared in createItemViewHolder; the three values
     * must differ or header, footer and item rows would be mixed up.
     */
    private int itemViewType = 1000;
    private int headerViewType = 1001;
    private int footerViewType = 1002;
    /**
     * Each of these, when non-null, adds one row: the header at the start, the footer at the end.
     */
    private View headerView;
    private View footerView;
    private Context context;
    /**
     * May be null; the change and delete actions are then dropped without effect.
     */
    private OnAnswerActionListener listener;

    /**
     * Positions passed here are indices into the answers list, with the header row already
     * subtracted, not adapter positions.
     */
    public interface OnAnswerActionListener {
        void onAnswerChange(int position);

        void onAnswerDelete(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for every row because createItemViewHolder wraps header and footer views
        // in this same ViewHolder class.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PersonalAnswersAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnAnswerActionListener listener) {
        this.listener = listener;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        // A null argument becomes an empty list so getItemCount and answers.get never meet null;
        // notifyDataSetChanged then rebinds every row.
        this.answers = answers == null ? new ArrayList<>() : answers;
        this.notifyDataSetChanged();
    }

    /**
     * Header and footer rows reuse the single stored view object rather than inflating a new one;
     * the ViewHolder constructor recognises them by reference and skips field binding.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder vh;
        if (viewType == footerViewType) {
            vh = new ViewHolder(footerView);
        } else if (viewType == headerViewType) {
            vh = new ViewHolder(headerView);
        } else {
            // attachToRoot is false because RecyclerView attaches the row itself; parent only
            // supplies the layout params.
            vh = new ViewHolder(inflateView(R.layout.adapter_personal_answers, parent));
        }
        return vh;
    }
    
    public void bindItemViewHolder(ViewHolder viewHolder, int position) {
        // Header and footer holders have null view fields, so they must return here before any
        // field is touched.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        // Converts the adapter position to a list index: with a header, adapter position 3 maps to
        // answers index 2; without one it stays 3. The result is made final so the click listeners
        // below can capture it.
        int myPosition = position;
        if (hasHeaderView()) {
            myPosition -= 1;
        }
        final int realPosition = myPosition;

        final Answer answer = answers.get(realPosition);
        final Question question = answer.getQuestion();

        String title = question.getTitle();
        int status = answer.getStatus();
        // status 2: not passed, shown with a label before the title
        if (status == 2) {
            // Not-passed answers get a tinted row and visible change and delete buttons; the else
            // branch restores white and hides them, which a recycled holder needs after it has
            // shown a not-passed row.
            viewHolder.lin_item.setBackgroundColor(context.getResources().getColor(R.color.bg_color_18));
            int color = context.getResources().getColor(R.color.text_color_09);
            String defaultStr = context.getString(R.string.not_pass);
            String spaceStr = " ";
            // The title becomes one space, the not_pass text, three spaces, then the question
            // title.
            SpannableString spannableString = new SpannableString(spaceStr + defaultStr + spaceStr + spaceStr
                    + spaceStr + title);
            // Both spans cover characters 0 to 4; with a three-character label that is the leading
            // space, the label and one space, leaving two plain spaces before the title.
            spannableString.setSpan(new BackgroundColorSpan(color), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_title.setText(spannableString);
            viewHolder.lin_change_and_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lin_item.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            viewHolder.tv_title.setText(title);
            viewHolder.lin_change_and_delete.setVisibility(View.GONE);
        }
        // TextView.setLetterSpacing exists only from API 21, so older devices keep the default
        // spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            viewHolder.tv_title.setLetterSpacing(0.03f);
        }

        String content = answer.getExcerpt();
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing excerpt
        // hides the content view.
        if (!TextUtils.isEmpty(content)) {
            viewHolder.tv_content.setText(content);
            viewHolder.tv_content.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_content.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            viewHolder.tv_content.setLetterSpacing(0.05f);
        }
        
        List<String> imgsList = answer.getPics();
        // A null or empty picture list hides the whole image strip.
        if (imgsList != null && imgsList.size() > 0) {
            viewHolder.lin_img.setVisibility(View.VISIBLE);

            // Strip height shrinks as more images share the row: one image gives 145dp, two give
            // 91dp, three or more give 62dp, converted to pixels by DensityUtils.dp2px.
            int height = 0;
            if (imgsList.size() == 1) {
                viewHolder.img_02.setVisibility(View.GONE);
                viewHolder.img_03.setVisibility(View.GONE);
                height = DensityUtils.dp2px(145.0f);
            } else if (imgsList.size() == 2) {
                viewHolder.img_02.setVisibility(View.VISIBLE);
                viewHolder.img_03.setVisibility(View.GONE);
                height = DensityUtils.dp2px(91.0f);
            } else if (imgsList.size() >= 3) {
                viewHolder.img_02.setVisibility(View.VISIBLE);
                viewHolder.img_03.setVisibility(View.VISIBLE);
                height = DensityUtils.dp2px(62.0f);
            }
            // The cast requires lin_img to sit inside a LinearLayout in the item layout; the
            // changed params are set back so the new height takes effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.lin_img.getLayoutParams();
            layoutParams.height = height;
            viewHolder.lin_img.setLayoutParams(layoutParams);

            // Only as many views as are shown get an image; a list of five URLs loads the first
            // three and ignores the rest.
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
            viewHolder.lin_img.setVisibility(View.GONE);
        }

        // Counts pass through NumberFormatUtil.formatCount before display; the like icon's
        // selected state mirrors whether the answer is liked.
        viewHolder.tv_money.setText(NumberFormatUtil.formatCount(answer.getPobCount()));
        viewHolder.img_like.setSelected(answer.isLike());
        viewHolder.tv_like.setText(NumberFormatUtil.formatCount(answer.getLikeCount()));
        viewHolder.tv_comment.setText(NumberFormatUtil.formatCount(answer.getCommentCount()));

        // Tapping the title opens QuestionDetailActivity with the question id under the
        // "question_id" extra, not the answer detail.
        viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("question_id", answer.getQuestion().getId());
                context.startActivity(intent);
            }
        });

        // Change and delete forward the captured list index to the listener; these buttons are
        // only visible on not-passed rows.
        viewHolder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAnswerChange(realPosition);
                }
            }
        });

        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAnswerDelete(realPosition);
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

        // A row tap reads the status at click time: a not-passed answer goes to the change
        // handler, and any other opens AnswerDetailActivity with the "answer_id" extra.
        viewHolder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer.getStatus() == 2) {
                    if (listener != null) {
                        listener.onAnswerChange(realPosition);
                    }
                } else {
                    Intent intent = new Intent(context, AnswerDetailActivity.class);
                    intent.putExtra("answer_id", answer.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Answers plus one row each for header and footer; for example, ten answers with a footer
        // and no header give 11. Logged on every call, including those made by isFooterPosition.
        int count = answers == null ? 0 : answers.size();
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
        // The header is tested first, so position 0 is the header even when it is also the last
        // row.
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
     * Only one footer may be set; a second call throws. The view gets full width and wrap-content
     * height, and since getItemCount already counts it, the insert lands on the last index: 10
     * answers and no header gives index 10.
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
     * The footer is the last adapter position, so this depends on getItemCount and moves as the
     * list size changes.
     */
    private boolean isFooterPosition(int position) {
        return hasFooterView() && position == getItemCount() - 1;
    }

    /**
     * Inner rather than static, so the constructor can compare against the adapter's header and
     * footer views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;// item
        @BindView(R.id.tv_title)
        TextView tv_title;// 标题
        @BindView(R.id.tv_content)
        TextView tv_content;// 内容
        @BindView(R.id.lin_img)
        LinearLayout lin_img;// 图片区域布局
        @BindView(R.id.img_01)
        ImageView img_01;
        @BindView(R.id.img_02)
        ImageView img_02;
        @BindView(R.id.img_03)
        ImageView img_03;
        @BindView(R.id.tv_money)
        TextView tv_money;// 金额
        @BindView(R.id.img_like)
        ImageView img_like;// 点赞标志
        @BindView(R.id.tv_like)
        TextView tv_like;// 点赞数
        @BindView(R.id.tv_comment)
        TextView tv_comment;// 评论数
        @BindView(R.id.lin_change_and_delete)
        LinearLayout lin_change_and_delete;// 修改和删除按钮区域布局
        @BindView(R.id.tv_change)
        TextView tv_change;// 修改
        @BindView(R.id.tv_delete)
        TextView tv_delete;// 删除

        /**
         * Header and footer views lack these ids, so binding them would fail; their fields stay
         * null, which bindItemViewHolder guards against.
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
