/*
 * Supplies rows for an AdapterView such as a ListView from a list of search results, drawing each
 * SearchQuestion with one of four layouts chosen from its first answer. getItemViewType decides
 * the layout; getView either inflates it and attaches a new ButterKnife holder as the view's tag,
 * or reuses a recycled row and its tag. It then fills title, author, excerpt, picture and counts,
 * and sets click listeners that open the question, the author's profile or the answer.
 * setQuestions replaces the shared list and triggers a redraw, and every other method reads that
 * list by position. Only the first answer of a question is ever shown.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.TextFormatUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.SearchAnswer;
import com.elberio.iblock.ui.bean.SearchQuestion;
import com.elberio.iblock.view.RoundImageView;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;
import com.yongchun.library.utils.d;

import java.util.ArrayList;
import java.util.List;

public class SearchQuestionAdapter extends BaseAdapter {
    /**
     * Row type ids. They must stay within 0 to 3 because the framework expects getItemViewType
     * results below getViewTypeCount, which returns 4.
     */
    final int typeOne = 0;
    final int typeTwo = 1;
    final int typeThree = 2;
    final int typeFour = 3;

    /**
     * Never null: it starts empty, and setQuestions replaces null with an empty list.
     */
    private List<SearchQuestion> questions = new ArrayList<>();
    /**
     * Used to inflate rows, load images with Glide, read resources and start the detail
     * activities.
     */
    private Context context;

    public SearchQuestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy. Changes made through it do not appear until
     * notifyDataSetChanged is called on this adapter.
     */
    public List<SearchQuestion> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then asks attached views to redraw.
     * Passing null clears the results, so getCount returns 0.
     */
    public void setQuestions(List<SearchQuestion> questions) {
        this.questions = questions == null ? new ArrayList<>() : questions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // A position outside 0..getCount()-1 makes List.get throw rather than return null.
        return questions != null ? questions.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list is replaced or
        // reordered.
        return i;
    }

    // typeOne: images and excerpt, typeTwo: no images, typeThree: images without excerpt, typeFour: no answers
    @Override
    public int getItemViewType(int position) {
        // The starting value typeFour covers a question whose answer list is null or empty.
        int result = typeFour;
        SearchQuestion question = questions.get(position);
        if (question.getAnswers() != null && question.getAnswers().size() > 0){
            SearchAnswer answer = question.getAnswers().get(0);
            // Only the first answer decides. For example, two images with excerpt "abc" give
            // typeOne; a null or empty image list gives typeTwo whatever the excerpt is; one image
            // with a null or empty excerpt gives typeThree.
            if (answer.getImages() != null && answer.getImages().size() > 0 && !TextUtils.isEmpty(answer.getExcerpt())){
                result = typeOne;
            } else if (answer.getImages() == null || answer.getImages().size() == 0){
                result = typeTwo;
            } else {
                result = typeThree;
            }
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the four type constants. The list keeps a separate recycle pool per type,
        // which is why getView can cast a recycled row's tag to this type's holder.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Only the holder for this row's type is assigned below; the other three stay null and are
        // not read for this row.
        ViewHolderOne viewHolderOne = null;
        ViewHolderTwo viewHolderTwo = null;
        ViewHolderThree viewHolderThree = null;
        ViewHolderFour viewHolderFour = null;

        // Computed once so that inflation, tag lookup and binding all use the same type.
        int type = getItemViewType(position);
        // A fresh row is inflated from its type's own layout, and its holder is stored as the tag
        // so later reuse can skip the view lookups.
        if (convertView == null) {
            switch (type){
                case typeOne:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_question_01, null);
                    viewHolderOne = new ViewHolderOne(convertView);
                    convertView.setTag(viewHolderOne);
                    break;
                case typeTwo:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_question_02, null);
                    viewHolderTwo = new ViewHolderTwo(convertView);
                    convertView.setTag(viewHolderTwo);
                    break;
                case typeThree:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_question_03, null);
                    viewHolderThree = new ViewHolderThree(convertView);
                    convertView.setTag(viewHolderThree);
                    break;
                case typeFour:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_question_04, null);
                    viewHolderFour = new ViewHolderFour(convertView);
                    convertView.setTag(viewHolderFour);
                    break;
            }
        } else {
            // A recycled convertView comes from the same type's pool, so its tag holds the holder
            // class for this type.
            switch (type){
                case typeOne:
                    viewHolderOne = (ViewHolderOne) convertView.getTag();
                    break;
                case typeTwo:
                    viewHolderTwo = (ViewHolderTwo) convertView.getTag();
                    break;
                case typeThree:
                    viewHolderThree = (ViewHolderThree) convertView.getTag();
                    break;
                case typeFour:
                    viewHolderFour = (ViewHolderFour) convertView.getTag();
                    break;
            }
        }
        final SearchQuestion question = questions.get(position);
        final SearchAnswer answer;
        // answer is null only for typeFour rows. getItemViewType picks types One to Three only
        // when the answer list is non-empty, and the three answer branches below depend on that.
        if (question.getAnswers() != null && question.getAnswers().size() > 0){
            answer = question.getAnswers().get(0);
        } else {
            answer = null;
        }
        context.getString(R.string.default_20);
        switch (type){
            case typeOne:
                // The title is passed the value of d.a(context) less 30 dp converted to pixels;
                // the same value is used for every title and excerpt below.
                TextFormatUtil.setHtmlTextByWidth(viewHolderOne.tv_title,question.getTitle(), d.a(context) - DensityUtils.dp2px(30.0F));
                RelativeLayout.LayoutParams layoutParamso = (RelativeLayout.LayoutParams) viewHolderOne.img_head_photo.getLayoutParams();
                // VIP authors get a 1 dp left margin on the avatar and others get 0. The reset in
                // the else branch matters because a recycled row may still carry the margin from a
                // VIP author.
                if (answer.getAuthor().isVipType()){
                    layoutParamso.setMargins(DensityUtils.dp2px(1.0F), 0, 0, 0);
                } else {
                    layoutParamso.setMargins(0,0,0,0);
                }
                // Setting the modified params back makes the view lay itself out again with the
                // new margin.
                viewHolderOne.img_head_photo.setLayoutParams(layoutParamso);

                // The avatar is cropped by CircleTransform, and the default head photo is shown
                // while it loads and if the load fails.
                Glide.with(context).load(answer.getAuthor().getAvatarUrl())
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderOne.img_head_photo);
                // Visibility is set both ways on every bind so a reused row never keeps the badge
                // of its previous author.
                viewHolderOne.img_vip.setVisibility(answer.getAuthor().isVipType() ? View.VISIBLE : View.GONE);
                viewHolderOne.tv_name.setText(answer.getAuthor().getName());
                TextFormatUtil.setHtmlTextByWidth(viewHolderOne.tv_content, answer.getExcerpt(), d.a(context) - DensityUtils.dp2px(30.0F));
                // typeOne guarantees a non-empty image list, so index 0 exists; only the first
                // image is shown.
                Glide.with(context).load(answer.getImages().get(0)).into(viewHolderOne.img_first_picture);
                viewHolderOne.tv_money.setText(NumberFormatUtil.formatCount(answer.getPobCount()));
                viewHolderOne.tv_like.setText(NumberFormatUtil.formatCount(answer.getLikeCount()));
                viewHolderOne.tv_comment.setText(NumberFormatUtil.formatCount(answer.getCommentCount()));

                // Listeners are replaced on every bind so they capture this position's question
                // and answer rather than those from the row's earlier use. Tapping the title area
                // opens QuestionDetailActivity with the question id under "question_id".
                viewHolderOne.rel_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id", question.getId());
                        context.startActivity(intent);
                    }
                });
                // Tapping the author area opens PersonalCenterActivity with the author's id under
                // "user_id".
                viewHolderOne.lin_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id", answer.getAuthor().getId());
                        context.startActivity(intent);
                    }
                });
                // A tap elsewhere in the row opens AnswerDetailActivity for the first answer,
                // passing its id under "answer_id".
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id", answer.getId());
                        context.startActivity(intent);
                    }
                });
                break;
            // Same binding as typeOne but without a picture. The excerpt is still shown and may be
            // empty, because typeTwo is chosen on the image list alone.
            case typeTwo:
                TextFormatUtil.setHtmlTextByWidth(viewHolderTwo.tv_title,question.getTitle(), d.a(context) - DensityUtils.dp2px(30.0F));

                RelativeLayout.LayoutParams layoutParamst = (RelativeLayout.LayoutParams) viewHolderTwo.img_head_photo.getLayoutParams();
                if (answer.getAuthor().isVipType()){
                    layoutParamst.setMargins(DensityUtils.dp2px(1.0F), 0, 0, 0);
                } else {
                    layoutParamst.setMargins(0,0,0,0);
                }
                viewHolderTwo.img_head_photo.setLayoutParams(layoutParamst);

                Glide.with(context).load(answer.getAuthor().getAvatarUrl())
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderTwo.img_head_photo);
                viewHolderTwo.img_vip.setVisibility(answer.getAuthor().isVipType() ? View.VISIBLE : View.GONE);
                viewHolderTwo.tv_name.setText(answer.getAuthor().getName());
                TextFormatUtil.setHtmlTextByWidth(viewHolderTwo.tv_content, answer.getExcerpt(), d.a(context) - DensityUtils.dp2px(30.0F));
                viewHolderTwo.tv_money.setText(NumberFormatUtil.formatCount(answer.getPobCount()));
                viewHolderTwo.tv_like.setText(NumberFormatUtil.formatCount(answer.getLikeCount()));
                viewHolderTwo.tv_comment.setText(NumberFormatUtil.formatCount(answer.getCommentCount()));

                viewHolderTwo.rel_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id", question.getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderTwo.lin_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id", answer.getAuthor().getId());
                        context.startActivity(intent);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id", answer.getId());
                        context.startActivity(intent);
                    }
                });
                break;
            // Same binding as typeOne minus the excerpt, which is null or empty for this type;
            // this layout has no tv_content.
            case typeThree:
                TextFormatUtil.setHtmlTextByWidth(viewHolderThree.tv_title,question.getTitle(), d.a(context) - DensityUtils.dp2px(30.0F));

                RelativeLayout.LayoutParams layoutParamsth = (RelativeLayout.LayoutParams) viewHolderThree.img_head_photo.getLayoutParams();
                if (answer.getAuthor().isVipType()){
                    layoutParamsth.setMargins(DensityUtils.dp2px(1.0F), 0, 0, 0);
                } else {
                    layoutParamsth.setMargins(0,0,0,0);
                }
                viewHolderThree.img_head_photo.setLayoutParams(layoutParamsth);

                Glide.with(context).load(answer.getAuthor().getAvatarUrl())
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderThree.img_head_photo);
                viewHolderThree.img_vip.setVisibility(answer.getAuthor().isVipType() ? View.VISIBLE : View.GONE);
                viewHolderThree.tv_name.setText(answer.getAuthor().getName());
                // typeThree implies at least one image, so get(0) is in range.
                Glide.with(context).load(answer.getImages().get(0)).into(viewHolderThree.img_first_picture);
                viewHolderThree.tv_money.setText(NumberFormatUtil.formatCount(answer.getPobCount()));
                viewHolderThree.tv_like.setText(NumberFormatUtil.formatCount(answer.getLikeCount()));
                viewHolderThree.tv_comment.setText(NumberFormatUtil.formatCount(answer.getCommentCount()));

                viewHolderThree.rel_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id", question.getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderThree.lin_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id", answer.getAuthor().getId());
                        context.startActivity(intent);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id", answer.getId());
                        context.startActivity(intent);
                    }
                });
                break;
            // With no answer, only the title is drawn, and a tap anywhere on the row opens the
            // question itself instead of an answer.
            case typeFour:
                TextFormatUtil.setHtmlTextByWidth(viewHolderFour.tv_title,question.getTitle(), d.a(context) - DensityUtils.dp2px(30.0F));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id", question.getId());
                        context.startActivity(intent);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Holder for adapter_search_question_01. ButterKnife.bind fills these fields through
     * SearchQuestionAdapter$ViewHolderOne_ViewBinding, so every id listed must exist in that
     * layout.
     */
    class ViewHolderOne {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;
        @BindView(R.id.lin_person)
        LinearLayout lin_person;
        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.img_first_picture)
        RoundImageView img_first_picture;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.rel_title)
        RelativeLayout rel_title;

        public ViewHolderOne(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for adapter_search_question_02, the layout with no picture. Its fields are filled by
     * SearchQuestionAdapter$ViewHolderTwo_ViewBinding.
     */
    class ViewHolderTwo {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;
        @BindView(R.id.lin_person)
        LinearLayout lin_person;
        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.rel_title)
        RelativeLayout rel_title;

        public ViewHolderTwo(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for adapter_search_question_03, the layout with a picture but no excerpt view. It is
     * filled by SearchQuestionAdapter$ViewHolderThree_ViewBinding.
     */
    class ViewHolderThree {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;
        @BindView(R.id.lin_person)
        LinearLayout lin_person;
        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.img_first_picture)
        RoundImageView img_first_picture;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.rel_title)
        RelativeLayout rel_title;

        public ViewHolderThree(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the no-answer layout adapter_search_question_04. getView writes only tv_title.
     */
    class ViewHolderFour {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;

        public ViewHolderFour(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
