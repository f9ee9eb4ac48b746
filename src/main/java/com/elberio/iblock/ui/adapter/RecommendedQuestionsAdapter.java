/*
 * Supplies the rows of the recommended list from a list of QaaList.Qaa items, choosing one of four
 * row layouts per item. getItemViewType sorts "answer" items by whether they have pictures and an
 * excerpt, and sends every other item to the fourth layout. getView inflates or reuses a row of
 * that layout and reads its holder from the view tag. It then fills the holder from the item and
 * attaches click handlers that open the question, author or answer screens, show the dislike
 * dialog, or ask the fragment to refresh. The item list and the optional fragment are the state
 * shared by these methods.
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
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.ui.fragment.RecommendFragment;
import com.elberio.iblock.view.RoundImageView;
import com.elberio.iblock.view.transform.CircleTransform;
import com.elberio.iblock.view.dialog.DislikeQaaDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐问题列表适配器
 */

public class RecommendedQuestionsAdapter extends BaseAdapter {

    /**
     * View-type codes returned by getItemViewType; they must stay distinct and within 0..3,
     * because getViewTypeCount reports 4 and the list recycles rows separately per code.
     */
    final int typeOne = 0;

    final int typeTwo = 1;

    final int typeThree = 2;

    final int typeFour = 3;

    private Context context;

    /**
     * Receiver of refresh taps; null until setFragment is called, and while null the refresh link
     * does nothing.
     */
    private RecommendFragment fragment;

    /**
     * Non-null after construction and after setItems, so getView and getItemViewType index it
     * without a null check.
     */
    private List<QaaList.Qaa> items = new ArrayList<>();

    /**
     * The context inflates rows, loads images through Glide, reads string resources and starts
     * every detail activity, so it should be an Activity; otherwise startActivity would need
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public RecommendedQuestionsAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setFragment(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the live list rather than a copy; edits made through it show only after
     * notifyDataSetChanged.
     */
    public List<QaaList.Qaa> getItems() {
        return items;
    }

    public void setItems(List<QaaList.Qaa> items) {
        // A null argument becomes an empty list, so the count drops to 0. A non-null list is
        // stored by reference, not copied.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero when the list is null or empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item across setItems.
        return position;
    }

    /**
     * Binds one row. It first obtains a holder of the item's type, then writes the item into it
     * and replaces every click listener. Each value that can differ between items is set on every
     * call, because a recycled row still shows whatever its previous item left there.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderOne viewHolderOne = null;
        ViewHolderTwo viewHolderTwo = null;
        ViewHolderThree viewHolderThree = null;
        ViewHolderFour viewHolderFour = null;
        // Only the holder variable for this type gets assigned; the other three stay null and are
        // never read for this position.
        int type = getItemViewType(position);
        // No recycled view: inflate the layout for this type, bind a new holder to it, and keep
        // the holder as the view's tag for later reuse.
        if (convertView == null) {
            switch (type) {
                case typeOne:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recommended_qusetions_01, null);
                    viewHolderOne = new ViewHolderOne(convertView);
                    convertView.setTag(viewHolderOne);
                    break;
                case typeTwo:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recommended_qusetions_02, null);
                    viewHolderTwo = new ViewHolderTwo(convertView);
                    convertView.setTag(viewHolderTwo);
                    break;
                case typeThree:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recommended_qusetions_03, null);
                    viewHolderThree = new ViewHolderThree(convertView);
                    convertView.setTag(viewHolderThree);
                    break;
                case typeFour:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recommended_qusetions_04, null);
                    viewHolderFour = new ViewHolderFour(convertView);
                    convertView.setTag(viewHolderFour);
                    break;
            }
        } else {
            // The list hands back only rows created for the same view type, so the tag is always a
            // holder of the class this case expects.
            switch (type) {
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
        // question is fetched for every type, but only the three answer layouts read it; the
        // question layout takes its title, count and id from bean.
        final QaaList.Qaa bean = items.get(position);
        final Question question = bean.getQuestion();
        // Suffix placed after the formatted answer count, giving formatCount(count) followed by
        // the default_20 string.
        String answer = context.getString(R.string.default_20);
        switch (type) {
            case typeOne:
                viewHolderOne.tv_title.setText(question.getTitle());
                viewHolderOne.tv_questions_count.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) + answer);
                // setLetterSpacing exists only from API 21, so older devices keep the layout's
                // default spacing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolderOne.tv_title.setLetterSpacing(0.03f);
                }
                // The margin is written in both branches because the layout params belong to a
                // reused view. Otherwise a row that once showed a VIP owner would keep the
                // dp2px(1.0f) left margin.
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewHolderOne.img_head_photo.getLayoutParams();
                if (bean.getOwner().getVipType() > 0) {
                    layoutParams1.setMargins(DensityUtils.dp2px(1.0f), 0, 0, 0);
                } else {
                    layoutParams1.setMargins(0, 0, 0, 0);
                }
                // Reassigns the params so the view is laid out again with the new margin.
                viewHolderOne.img_head_photo.setLayoutParams(layoutParams1);
                // The avatar is cropped by CircleTransform; the default head drawable shows while
                // it loads and if the load fails.
                Glide.with(context)
                        .load(bean.getOwner().getAvatarUrl())
                        .transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderOne.img_head_photo);
                // The VIP badge is shown exactly when vipType is above zero, the same test that
                // adds the avatar margin.
                viewHolderOne.img_vip.setVisibility(bean.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);
                viewHolderOne.tv_name.setText(bean.getOwner().getName());
                viewHolderOne.tv_content.setText(bean.getExcerpt());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolderOne.tv_content.setLetterSpacing(0.05f);
                }
                // Indexing 0 is safe here, because getItemViewType returns typeOne only when pics
                // is non-null with at least one entry. Only the first picture is shown.
                Glide.with(context)
                        .load(bean.getPics().get(0))
                        .into(viewHolderOne.img_first_picture);
                viewHolderOne.tv_money.setText(NumberFormatUtil.formatCount(bean.getPobCount()));
                viewHolderOne.img_like.setSelected(bean.isLike());
                viewHolderOne.tv_like.setText(NumberFormatUtil.formatCount(bean.getLikeCount()));
                viewHolderOne.tv_comment.setText(NumberFormatUtil.formatCount(bean.getCommentCount()));
                // The refresh link and the bottom spacer are exclusive: showRefreshLayout true
                // shows tv_refresh and hides view_margin_bottom, and false does the reverse.
                viewHolderOne.tv_refresh.setVisibility(bean.isShowRefreshLayout() ? View.VISIBLE : View.GONE);
                viewHolderOne.view_margin_bottom.setVisibility(bean.isShowRefreshLayout() ? View.GONE : View.VISIBLE);
                // Listeners are replaced on every bind, so each captures this position's question
                // and bean rather than those of the item the recycled row showed before.
                viewHolderOne.rel_title.setOnClickListener(new View.OnClickListener() {//问题
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id", question.getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderOne.lin_person.setOnClickListener(new View.OnClickListener() {//作者
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id", bean.getOwner().getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderOne.img_delete.setOnClickListener(new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View v) {
                        // For answer rows the dislike dialog receives the question's id, not the
                        // answer's.
                        DislikeQaaDialog dialog = new DislikeQaaDialog(context,question.getId());
                        dialog.show();
                    }
                });
                viewHolderOne.tv_refresh.setOnClickListener(new View.OnClickListener() {//刷新
                    @Override
                    public void onClick(View v) {
                        // Refresh is delegated to the fragment and ignored until setFragment has
                        // supplied one.
                        if (fragment != null) {
                            fragment.refresh();
                        }
                    }
                });
                // A tap anywhere else on the row opens the answer, passing the item's own id as
                // answer_id.
                convertView.setOnClickListener(new View.OnClickListener() {//整个布局--回答
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id", bean.getId());
                        context.startActivity(intent);
                    }
                });
                break;
            // Same binding as typeOne minus the first picture, since typeTwo is chosen only when
            // pics is null or empty.
            case typeTwo:
                viewHolderTwo.tv_title.setText(question.getTitle());
                viewHolderTwo.tv_questions_count.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) + answer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolderTwo.tv_title.setLetterSpacing(0.03f);
                }
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolderTwo.img_head_photo.getLayoutParams();
                if (bean.getOwner().getVipType() > 0) {
                    layoutParams2.setMargins(DensityUtils.dp2px(1.0f), 0, 0, 0);
                } else {
                    layoutParams2.setMargins(0, 0, 0, 0);
                }
                viewHolderTwo.img_head_photo.setLayoutParams(layoutParams2);
                Glide.with(context)
                        .load(bean.getOwner().getAvatarUrl())
                        .transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderTwo.img_head_photo);
                viewHolderTwo.img_vip.setVisibility(bean.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);
                viewHolderTwo.tv_name.setText(bean.getOwner().getName());
                // The excerpt may be empty here, because typeTwo is chosen on missing pictures
                // alone, whatever the excerpt holds.
                viewHolderTwo.tv_content.setText(bean.getExcerpt());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolderTwo.tv_content.setLetterSpacing(0.05f);
                }
                viewHolderTwo.tv_money.setText(NumberFormatUtil.formatCount(bean.getPobCount()));
                viewHolderTwo.img_like.setSelected(bean.isLike());
                viewHolderTwo.tv_like.setText(NumberFormatUtil.formatCount(bean.getLikeCount()));
                viewHolderTwo.tv_comment.setText(NumberFormatUtil.formatCount(bean.getCommentCount()));
                viewHolderTwo.tv_refresh.setVisibility(bean.isShowRefreshLayout() ? View.VISIBLE : View.GONE);
                viewHolderTwo.view_margin_bottom.setVisibility(bean.isShowRefreshLayout() ? View.GONE : View.VISIBLE);
                viewHolderTwo.rel_title.setOnClickListener(new View.OnClickListener() {//问题
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id", question.getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderTwo.lin_person.setOnClickListener(new View.OnClickListener() {//作者
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id", bean.getOwner().getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderTwo.img_delete.setOnClickListener(new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View v) {
                        DislikeQaaDialog dialog = new DislikeQaaDialog(context,question.getId());
                        dialog.show();
                    }
                });
                viewHolderTwo.tv_refresh.setOnClickListener(new View.OnClickListener() {//刷新
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            fragment.refresh();
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {//整个布局--回答
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id", bean.getId());
                        context.startActivity(intent);
                    }
                });
                break;
            // Like typeOne but without tv_content, since this type means pictures are present and
            // the excerpt is empty.
            case typeThree:
                viewHolderThree.tv_title.setText(question.getTitle());
                viewHolderThree.tv_questions_count.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) + answer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolderThree.tv_title.setLetterSpacing(0.03f);
                }
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) viewHolderThree.img_head_photo.getLayoutParams();
                if (bean.getOwner().getVipType() > 0) {
                    layoutParams3.setMargins(DensityUtils.dp2px(1.0f), 0, 0, 0);
                } else {
                    layoutParams3.setMargins(0, 0, 0, 0);
                }
                viewHolderThree.img_head_photo.setLayoutParams(layoutParams3);
                Glide.with(context).load(bean.getOwner().getAvatarUrl()).transform(new BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(viewHolderThree.img_head_photo);
                viewHolderThree.img_vip.setVisibility(bean.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);
                viewHolderThree.tv_name.setText(bean.getOwner().getName());
                // pics is non-empty for typeThree, because getItemViewType returns it only after
                // the no-picture test has failed.
                Glide.with(context).load(bean.getPics().get(0)).into(viewHolderThree.img_first_picture);
                viewHolderThree.tv_money.setText(NumberFormatUtil.formatCount(bean.getPobCount()));
                viewHolderThree.img_like.setSelected(bean.isLike());
                viewHolderThree.tv_like.setText(NumberFormatUtil.formatCount(bean.getLikeCount()));
                viewHolderThree.tv_comment.setText(NumberFormatUtil.formatCount(bean.getCommentCount()));
                viewHolderThree.tv_refresh.setVisibility(bean.isShowRefreshLayout() ? View.VISIBLE : View.GONE);
                viewHolderThree.view_margin_bottom.setVisibility(bean.isShowRefreshLayout() ? View.GONE : View.VISIBLE);
                viewHolderThree.rel_title.setOnClickListener(new View.OnClickListener() {//问题
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id", question.getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderThree.lin_person.setOnClickListener(new View.OnClickListener() {//作者
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id", bean.getOwner().getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderThree.img_delete.setOnClickListener(new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View v) {
                        DislikeQaaDialog dialog = new DislikeQaaDialog(context,question.getId());
                        dialog.show();
                    }
                });
                viewHolderThree.tv_refresh.setOnClickListener(new View.OnClickListener() {//刷新
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            fragment.refresh();
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {//整个布局--回答
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id", bean.getId());
                        context.startActivity(intent);
                    }
                });
                break;
            // Question item: bean itself supplies the title, answer count and id, and the row has
            // no author, picture or counters.
            case typeFour:
                viewHolderFour.tv_title.setText(bean.getTitle());
                viewHolderFour.tv_questions_count.setText(NumberFormatUtil.formatCount(bean.getAnswerCount()) + answer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolderFour.tv_title.setLetterSpacing(0.03f);
                }
                viewHolderFour.tv_refresh.setVisibility(bean.isShowRefreshLayout() ? View.VISIBLE : View.GONE);
                viewHolderFour.view_margin_bottom.setVisibility(bean.isShowRefreshLayout() ? View.GONE : View.VISIBLE);
                viewHolderFour.img_delete.setOnClickListener(new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View v) {
                        // Here the dialog gets bean's own id, as this item is the question itself.
                        DislikeQaaDialog dialog = new DislikeQaaDialog(context,bean.getId());
                        dialog.show();
                    }
                });
                viewHolderFour.tv_refresh.setOnClickListener(new View.OnClickListener() {//刷新
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            fragment.refresh();
                        }
                    }
                });
                // Tapping the row opens the question detail, passing bean's id as question_id.
                convertView.setOnClickListener(new View.OnClickListener() {//问题
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id", bean.getId());
                        context.startActivity(intent);
                    }
                });
                break;
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {

        // Examples: type "answer" with pics [p1] and excerpt "text" gives typeOne. "answer" with
        // pics null gives typeTwo. "answer" with pics [p1] and excerpt "" gives typeThree. Any
        // other type, including null, gives typeFour.
        QaaList.Qaa qaa = items.get(position);
        // TextUtils.equals accepts a null type, which then falls through to typeFour.
        if (TextUtils.equals(qaa.getType(), "answer")) {//推荐回答
            // TextUtils.isEmpty treats both null and "" as having no excerpt.
            if (qaa.getPics() != null && qaa.getPics().size() > 0 && !TextUtils.isEmpty(qaa.getExcerpt())) {//有图片且有摘要
                return typeOne;
            }
            // Reached when pictures are missing or the excerpt is empty; missing pictures win
            // whatever the excerpt holds.
            if (qaa.getPics() == null || qaa.getPics().size() == 0) {//无图片
                return typeTwo;
            }
            // Only remaining case: at least one picture and an empty excerpt.
            return typeThree;
        }
        return typeFour;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct codes getItemViewType can return, which is four.
        return 4;
    }

    /**
     * Holder for typeOne rows. ButterKnife.bind in the constructor fills every annotated field
     * from the row view, so each id must exist in adapter_recommended_qusetions_01.
     */
    class ViewHolderOne {

        @BindView(R.id.tv_title)
        TextView tv_title;//标题

        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;//问题---被回答次数

        @BindView(R.id.lin_person)
        LinearLayout lin_person;

        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;

        @BindView(R.id.img_vip)
        ImageView img_vip;

        @BindView(R.id.tv_name)
        TextView tv_name;//名字

        @BindView(R.id.tv_content)
        TextView tv_content;//内容

        @BindView(R.id.img_first_picture)
        RoundImageView img_first_picture;//第一张图片

        @BindView(R.id.tv_money)
        TextView tv_money;//金钱

        @BindView(R.id.img_like)
        ImageView img_like;//点赞

        @BindView(R.id.tv_like)
        TextView tv_like;//点赞数

        @BindView(R.id.tv_comment)
        TextView tv_comment;//评论数

        @BindView(R.id.img_delete)
        ImageView img_delete;//删除

        @BindView(R.id.view_margin_bottom)
        View view_margin_bottom;//底部间距

        @BindView(R.id.tv_refresh)
        TextView tv_refresh;//刷新

        @BindView(R.id.rel_title)
        RelativeLayout rel_title;//问题

        public ViewHolderOne(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for typeTwo rows; it has no first-picture field, matching the picture-less layout.
     */
    class ViewHolderTwo {
        @BindView(R.id.tv_title)
        TextView tv_title;//标题

        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;//问题---被回答次数

        @BindView(R.id.lin_person)
        LinearLayout lin_person;

        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;

        @BindView(R.id.img_vip)
        ImageView img_vip;

        @BindView(R.id.tv_name)
        TextView tv_name;//名字

        @BindView(R.id.tv_content)
        TextView tv_content;//内容

        @BindView(R.id.tv_money)
        TextView tv_money;//金钱

        @BindView(R.id.img_like)
        ImageView img_like;//点赞

        @BindView(R.id.tv_like)
        TextView tv_like;//点赞数

        @BindView(R.id.tv_comment)
        TextView tv_comment;//评论数

        @BindView(R.id.img_delete)
        ImageView img_delete;//删除

        @BindView(R.id.view_margin_bottom)
        View view_margin_bottom;//底部间距

        @BindView(R.id.tv_refresh)
        TextView tv_refresh;//刷新

        @BindView(R.id.rel_title)
        RelativeLayout rel_title;//问题

        public ViewHolderTwo(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for typeThree rows: it keeps the first picture but has no content text.
     */
    class ViewHolderThree {

        @BindView(R.id.tv_title)
        TextView tv_title;//标题

        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;//问题---被回答次数

        @BindView(R.id.lin_person)
        LinearLayout lin_person;

        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;

        @BindView(R.id.img_vip)
        ImageView img_vip;

        @BindView(R.id.tv_name)
        TextView tv_name;//名字

        @BindView(R.id.img_first_picture)
        RoundImageView img_first_picture;//第一张图片

        @BindView(R.id.tv_money)
        TextView tv_money;//金钱

        @BindView(R.id.img_like)
        ImageView img_like;//点赞

        @BindView(R.id.tv_like)
        TextView tv_like;//点赞数

        @BindView(R.id.tv_comment)
        TextView tv_comment;//评论数

        @BindView(R.id.img_delete)
        ImageView img_delete;//删除

        @BindView(R.id.view_margin_bottom)
        View view_margin_bottom;//底部间距

        @BindView(R.id.tv_refresh)
        TextView tv_refresh;//刷新

        @BindView(R.id.rel_title)
        RelativeLayout rel_title;//问题

        public ViewHolderThree(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for typeFour question rows, with only title, answer count, spacer, refresh and delete
     * views.
     */
    class ViewHolderFour {
        @BindView(R.id.tv_title)
        TextView tv_title;//标题

        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;//问题---被回答次数

        @BindView(R.id.view_margin_bottom)
        View view_margin_bottom;//底部间距

        @BindView(R.id.tv_refresh)
        TextView tv_refresh;//刷新

        @BindView(R.id.img_delete)
        ImageView img_delete;//删除

        public ViewHolderFour(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
