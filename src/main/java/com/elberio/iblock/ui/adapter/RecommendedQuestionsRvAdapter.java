/*
 * Drives a RecyclerView that mixes an optional header view, an optional footer view and a list of
 * QaaList.Qaa items, each shown as one of four layouts: an answer with text and a picture, text
 * only, picture only, or a plain question. getItemViewType picks the layout from the item's type
 * string, pictures and excerpt; createQuestionHolder inflates that layout and QuestionHolder looks
 * up only the views it contains. bindQuestionHolder then fills them and wires taps to the
 * question, author and answer screens. Footer changes go through addFooterView and
 * removeFooterView, which send the matching insert and remove notifications.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.view.RoundImageView;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐问题集合适配器
 */
public class RecommendedQuestionsRvAdapter extends RecyclerView.Adapter{
    private Context context;

    /**
     * Starts empty and is never set to null by setQuestions, which swaps a null argument for an
     * empty list.
     */
    private List<QaaList.Qaa> questions = new ArrayList<>();

    private View footerView;
    private View headerView;


    /**
     * Header and footer take types 0 and 1 and data items take 2 to 5; create, bind and the holder
     * all compare against these values, so they must stay distinct.
     */
    final int TYPE_HEADER = 0;//header
    final int TYPE_FOOTER = 1;//footer
    final int TYPE_ANSWER_TEXT_IMAGE = 2;//图文回答
    final int TYPE_ANSWER_TEXT = 3;//文字回答
    final int TYPE_ANSWER_IMAGE = 4;//图片回答
    final int TYPE_QUESTION = 5;//问题

    public RecommendedQuestionsRvAdapter(Context context) {
        this.context = context;
    }

    public List<QaaList.Qaa> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QaaList.Qaa> questions) {
        this.questions = questions == null ? new ArrayList<QaaList.Qaa>() : questions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createQuestionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createQuestionHolder builds only QuestionHolder instances for the
        // types getItemViewType returns.
        bindQuestionHolder((QuestionHolder) holder,position);
    }

    public QuestionHolder createQuestionHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Header and footer holders wrap the single stored view, and QuestionHolder skips its
            // view lookups for them.
            return new QuestionHolder(headerView, viewType);
        } else if (viewType == TYPE_FOOTER) {
            return new QuestionHolder(footerView, viewType);
        } else if (viewType == TYPE_ANSWER_TEXT_IMAGE) {
            // The parent is passed so the layout's own size params are read, and inflate2 does not
            // attach the view, since the RecyclerView adds it itself.
            return new QuestionHolder(inflate2( R.layout.adapter_recommended_qusetions_01, parent), viewType);
        } else if (viewType == TYPE_ANSWER_TEXT) {
            return new QuestionHolder(inflate2( R.layout.adapter_recommended_qusetions_02, parent), viewType);
        } else if (viewType == TYPE_ANSWER_IMAGE) {
            return new QuestionHolder(inflate2( R.layout.adapter_recommended_qusetions_03, parent), viewType);
        } else if (viewType == TYPE_QUESTION) {
            return new QuestionHolder(inflate2( R.layout.adapter_recommended_qusetions_04, parent), viewType);
        }
        // Reached only for a type outside 0 to 5, which getItemViewType never returns.
        return null;

    }

    public void bindQuestionHolder(QuestionHolder holder, int pos) {
        // Header and footer rows carry no item data, so nothing is bound.
        if (isHeaderPosition(pos) || isFooterPosition(pos)) {
            return;
        }

        // A header takes adapter position 0, so the data index is one less; with a header,
        // position 3 reads questions.get(2).
        int myPos = pos;
        if (hasHeader()) {
            myPos--;
        }
        final int realPosition = myPos;
        final QaaList.Qaa bean = questions.get(realPosition);
        final Question question = bean.getQuestion();
        // Localized suffix shown after each answer count.
        String tvQ =  context.getString(R.string.default_20);

        // Every answer layout shares the title, author, price, like and comment views; only the
        // excerpt and the first picture differ by type.
        if (getItemViewType(pos) == TYPE_ANSWER_TEXT_IMAGE || getItemViewType(pos) == TYPE_ANSWER_TEXT || getItemViewType(pos) == TYPE_ANSWER_IMAGE) {
            //图文
            if (getItemViewType(pos) == TYPE_ANSWER_TEXT_IMAGE) {
                holder.contentView.setText(bean.getExcerpt());
                // TextView.setLetterSpacing exists only from API level 21, so older devices keep
                // the default spacing.
                if (Build.VERSION.SDK_INT >= 21){
                    holder.contentView.setLetterSpacing(0.05f);
                }
                //加载第一张图片
                Glide.with(context).load(bean.getPics().get(0)).into(holder.firstPicture);
            } else if (getItemViewType(pos) == TYPE_ANSWER_TEXT) {
                //仅文字
                holder.contentView.setText(bean.getExcerpt());
                if (Build.VERSION.SDK_INT >= 21){
                    holder.contentView.setLetterSpacing(0.05f);
                }
            } else if (getItemViewType(pos) == TYPE_ANSWER_IMAGE) {
                //仅图片
                Glide.with(context).load(bean.getPics().get(0)).into(holder.firstPicture);
            }
            //问题，回答数
            holder.titleView.setText(question.getTitle());
            // Answer items take the title and answer count from their nested question, not from
            // the item itself.
            holder.questionsCount.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) + tvQ);
            if (Build.VERSION.SDK_INT >= 21){
                holder.titleView.setLetterSpacing(0.03f);
            }
            //头像
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.headPhoto.getLayoutParams();
            // Verified authors get a 1dp left margin on the avatar; the zero reset matters because
            // holders are recycled between authors.
            if (bean.getOwner().getVipType() > 0) {
                layoutParams.setMargins(DensityUtils.dp2px(1.0f), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            holder.headPhoto.setLayoutParams(layoutParams);
            Glide.with(context).load(bean.getOwner().getAvatarUrl()).transform(new CircleTransform(context)).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(holder.headPhoto);

            //加V
            holder.vipIcon.setVisibility(bean.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);

            //姓名
            holder.nameView.setText(bean.getOwner().getName());
            //价格
            holder.moneyView.setText(NumberFormatUtil.formatCount(bean.getPobCount()));

            // The like icon's selected state shows whether this item is liked.
            holder.likeIcon.setSelected(bean.isLike());
            holder.likeCount.setText(NumberFormatUtil.formatCount(bean.getLikeCount()));
            holder.commentCount.setText(NumberFormatUtil.formatCount(bean.getCommentCount()));


            //标题部分
            holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到问题详情
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    // The title opens the question the answer belongs to, by the nested question's
                    // id.
                    intent.putExtra("question_id", question.getId());
                    context.startActivity(intent);
                }
            });

            //人物部分
            holder.personLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,PersonalCenterActivity.class);
                    // The author area opens the author's personal page under the "user_id" extra.
                    intent.putExtra("user_id",bean.getOwner().getId());
                    context.startActivity(intent);
                }
            });

            //点击事件
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到回答详情
                    Intent intent = new Intent();
                    intent.setClass(context, AnswerDetailActivity.class);
                    // The rest of the card opens the answer itself, using the item's own id as the
                    // answer id.
                    intent.putExtra("answer_id", bean.getId());
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(pos) == TYPE_QUESTION) {
            //标题，回答数
            holder.titleView.setText(bean.getTitle());
            // Question items hold their title and answer count directly, and a tap opens the
            // detail screen by the item's own id.
            holder.questionsCount.setText(NumberFormatUtil.formatCount(bean.getAnswerCount()) + tvQ);
            if (Build.VERSION.SDK_INT >= 21){
                holder.titleView.setLetterSpacing(0.03f);
            }
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到问题详情
                    Intent intent = new Intent();
                    intent.setClass(context, QuestionDetailActivity.class);
                    intent.putExtra("question_id", bean.getId());
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Data items plus one row each for footer and header; with ten items and only a footer the
        // count is 11 and position 10 is the footer.
        int count = (questions == null) ? 0 : questions.size();
        if (footerView != null) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        LogUtil.logDebug("getItemCount: "+count);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        // Header and footer positions are checked first, so the item lookup runs only for
        // positions that are neither.
        if (isHeaderPosition(position)) {
            type = TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            type = TYPE_FOOTER;
        } else {
            QaaList.Qaa bean = questions.get(position);
            // Only the exact type "answer" picks an answer layout; any other value, including
            // null, shows the item as a question.
            if (TextUtils.equals(bean.getType(), "answer")) {

                // Pictures plus a non-empty excerpt give text and image; no pictures gives text
                // only, even with an empty excerpt; pictures with an empty excerpt give image
                // only.
                if ((bean.getPics() != null && bean.getPics().size() > 0) && !TextUtils.isEmpty(bean.getExcerpt())) {
                    type = TYPE_ANSWER_TEXT_IMAGE;

                } else if (bean.getPics() == null || bean.getPics().size() == 0) {
                    type = TYPE_ANSWER_TEXT;

                } else {
                    type = TYPE_ANSWER_IMAGE;        
                }
            } else {
                type = TYPE_QUESTION;
            }

        }

        return type;
    }
    private View inflate2(int layoutId, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }
    /**
     * Only one footer is allowed; adding a second throws instead of replacing it.
     */
    public void addFooterView(View footerView) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        //新建footer的LayoutParams
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The footer is forced to full width and content height, whatever params it had before.
        footerView.setLayoutParams(params);//将params设置给footerView
        // The field is set before the notification so getItemCount already counts the footer; with
        // ten items and no header, position 10 is reported inserted.
        this.footerView = footerView;
        notifyItemInserted(getItemCount() - 1);//通知最后一项已插入
    }
    public void removeFooterView() {
        if (hasFooter()) {
            // Clearing the field first makes getItemCount equal the old footer position; with ten
            // items it drops from 11 to 10, and position 10 is reported removed.
            this.footerView = null;
            //通知改变
            notifyItemRemoved(getItemCount());
        }
    }
    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    //判断是否是Header
    private boolean isHeaderPosition(int postion) {
        // Only position 0 can be the header, and only while a header view is set.
        return hasHeader() && postion == 0;
    }

    //判断是否是Footer
    private boolean isFooterPosition(int position) {
        // The footer is always the last position, so this depends on getItemCount and moves
        // whenever the data size changes.
        return hasFooter() && position == getItemCount() - 1;
    }

    /**
     * Fields for views a layout lacks stay null; the image-only layout has no contentView, and the
     * question layout fills only the title, count and container.
     */
    class QuestionHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;
        TextView titleView;
        TextView questionsCount;
        TextView contentView;
        RoundImageView firstPicture;
        LinearLayout personLayout;
        ImageView headPhoto;
        ImageView vipIcon;
        TextView nameView;
        TextView moneyView;
        ImageView likeIcon;
        TextView likeCount;
        TextView commentCount;
        RelativeLayout titleLayout;

        public QuestionHolder(View itemView, int viewType) {
            super(itemView);
            //header和footer不绑定控件
            if(itemView==footerView || itemView==headerView)
            {
                // Header and footer are recognized by identity with the adapter's stored views, so
                // their holders have no fields filled.
                return;
            }
            if (viewType == TYPE_ANSWER_TEXT_IMAGE || viewType == TYPE_ANSWER_TEXT || viewType == TYPE_ANSWER_IMAGE) {
                if (viewType == TYPE_ANSWER_TEXT_IMAGE) {
                    contentView = ButterKnife.findById(itemView,R.id.tv_content);
                    firstPicture = ButterKnife.findById(itemView,R.id.img_first_picture);
                } else if (viewType == TYPE_ANSWER_TEXT) {
                    contentView = ButterKnife.findById(itemView,R.id.tv_content);
                } else if (viewType == TYPE_ANSWER_IMAGE) {
                    firstPicture = ButterKnife.findById(itemView,R.id.img_first_picture);
                }
                // These views exist in all three answer layouts, so they are looked up for every
                // answer type.
                titleView = ButterKnife.findById(itemView,R.id.tv_title);
                questionsCount = ButterKnife.findById(itemView,R.id.tv_questions_count);
                personLayout = ButterKnife.findById(itemView,R.id.lin_person);
                headPhoto = ButterKnife.findById(itemView,R.id.img_head_photo);
                vipIcon = ButterKnife.findById(itemView,R.id.img_vip);
                nameView = ButterKnife.findById(itemView,R.id.tv_name);
                moneyView = ButterKnife.findById(itemView,R.id.tv_money);
                likeIcon = ButterKnife.findById(itemView,R.id.img_like);
                likeCount = ButterKnife.findById(itemView,R.id.tv_like);
                commentCount = ButterKnife.findById(itemView,R.id.tv_comment);
                titleLayout = ButterKnife.findById(itemView,R.id.rel_title);
                containerLayout = ButterKnife.findById(itemView,R.id.lin_container);
            } else if (viewType == TYPE_QUESTION) {
                // The question layout carries only a title, an answer count and a tappable
                // container.
                titleView = ButterKnife.findById(itemView,R.id.tv_title);
                questionsCount = ButterKnife.findById(itemView,R.id.tv_questions_count);
                containerLayout = ButterKnife.findById(itemView,R.id.lin_container);
            }
        }

    }

}
