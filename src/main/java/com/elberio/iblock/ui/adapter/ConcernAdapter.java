/*
 * Feeds a ListView with question and answer entries, picking one of four row layouts for each
 * entry and binding its owner, counts and click targets. Callers pass data in through setQaaList,
 * which replaces the list and redraws. getItemViewType sorts each entry into a type, and getView
 * inflates or recycles the layout for that type, reaching its child views through a ViewHolder
 * kept in the view's tag. Taps on a row, its title, or its owner's avatar or name start the detail
 * or personal-center screens. The delete icon opens a dislike dialog whose results go to the
 * optional OnDislikeListener, and the shared hideImg flag decides whether that icon is shown at
 * all.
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
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.view.RoundImageView;
import com.elberio.iblock.view.transform.CircleTransform;
import com.elberio.iblock.view.dialog.DislikePersonOrQaaDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row reads its fields from one QaaList.Qaa in qaaList and keeps nothing but its holder, so
 * every bind rewrites all text, visibility, margins and listeners of the view it is given.
 */
public class ConcernAdapter extends BaseAdapter {

    /**
     * Starts empty, and setQaaList never stores null, so getCount returns zero until data arrives.
     */
    private List<QaaList.Qaa> qaaList = new ArrayList<>();

    /**
     * Used to inflate layouts, load images with Glide, read string resources and start the detail
     * and personal-center activities from click handlers.
     */
    private Context context;



    /**
     * These are the view type ids that getItemViewType returns. ListView needs them to run from 0
     * to one less than getViewTypeCount, so the values 0 to 3 here match the count of 4.
     */
    final int ITEM_TYPE_ONE = 0;
    final int ITEM_TYPE_TWO = 1;
    final int ITEM_TYPE_THREE = 2;
    final int ITEM_TYPE_FOUR = 3;


    public ConcernAdapter(Context context) {
        this.context = context;
    }

    /**
     * When true, every row hides its delete icon. The setter does not notify the adapter, so rows
     * already on screen change only when they are next bound.
     */
    private boolean hideImg;
    public void setHideImg(boolean hideImg){
        this.hideImg=hideImg;
    }

    /**
     * Optional receiver for the dislike dialog's results; while it is null, the dialog's callbacks
     * go nowhere.
     */
    private OnDislikeListener listener;

    public void setListener(OnDislikeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the same list object the adapter reads, so changes made through it show only after
     * notifyDataSetChanged is called.
     */
    public List<QaaList.Qaa> getQaaList() {
        return qaaList;
    }

    /**
     * Keeps the caller's list reference rather than a copy and swaps null for an empty list, so
     * getItemViewType and getView never read a null list; then it redraws.
     */
    public void setQaaList(List<QaaList.Qaa> qaaList) {
        this.qaaList = qaaList==null?new ArrayList<>():qaaList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return qaaList!=null?qaaList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Expects a position from 0 to getCount minus 1; outside that range the list's get throws.
        return qaaList!=null? qaaList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id shifts when entries are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return. ListView keeps one
        // recycle pool per type, which is why a recycled convertView always carries the holder
        // class for its own type.
        return 4;
    }

    // answers: pictures with excerpt, text only, pictures only; everything else is a question
    @Override
    public int getItemViewType(int position) {
        // Worked cases: an "answer" with 2 pictures and excerpt "abc" gives ITEM_TYPE_ONE. The
        // same answer with an empty excerpt gives ITEM_TYPE_THREE. An answer with null or empty
        // pics gives ITEM_TYPE_TWO whatever its excerpt. Any other type, null included, gives
        // ITEM_TYPE_FOUR.
        QaaList.Qaa questionAnswer = qaaList.get(position);
        return TextUtils.equals(questionAnswer.getType(), "answer")?
                questionAnswer.getPics()!=null&&questionAnswer.getPics().size()>0&&!TextUtils.isEmpty(questionAnswer.getExcerpt())?ITEM_TYPE_ONE:
                        questionAnswer.getPics()==null||questionAnswer.getPics().size()==0?ITEM_TYPE_TWO:
                                ITEM_TYPE_THREE:ITEM_TYPE_FOUR;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only the holder that matches viewType is assigned below; the other three stay null, and
        // each binding branch touches only its own holder.
        ViewHolderOne viewHolderOne = null;
        ViewHolderTwo viewHolderTwo = null;
        ViewHolderThree viewHolderThree = null;
        ViewHolderFour viewHolderFour = null;

        // The type is computed once and drives both the inflate-or-reuse choice and the binding
        // switch, so the layout and the holder used to fill it always agree.
        int viewType = getItemViewType(position);

        // A fresh row inflates the layout for its type and stores a new holder in the view tag, so
        // later reuses skip the id lookups.
        if (convertView==null){
            switch (viewType){
                case ITEM_TYPE_ONE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_concern_one,null);
                    viewHolderOne = new ViewHolderOne(convertView);
                    convertView.setTag(viewHolderOne);
                    break;
                case ITEM_TYPE_TWO:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_concern_two,null);
                    viewHolderTwo = new ViewHolderTwo(convertView);
                    convertView.setTag(viewHolderTwo);
                    break;
                case ITEM_TYPE_THREE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_concern_three,null);
                    viewHolderThree = new ViewHolderThree(convertView);
                    convertView.setTag(viewHolderThree);
                    break;
                case ITEM_TYPE_FOUR:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_concern_four,null);
                    viewHolderFour = new ViewHolderFour(convertView);
                    convertView.setTag(viewHolderFour);
                    break;
            }

        }else{
            // A recycled view comes from the pool of the same type, so its tag holds the holder
            // class this cast expects.
            switch (viewType){
                case ITEM_TYPE_ONE:
                    viewHolderOne = (ViewHolderOne) convertView.getTag();
                    break;
                case ITEM_TYPE_TWO:
                    viewHolderTwo = (ViewHolderTwo) convertView.getTag();
                    break;
                case ITEM_TYPE_THREE:
                    viewHolderThree = (ViewHolderThree) convertView.getTag();
                    break;
                case ITEM_TYPE_FOUR:
                    viewHolderFour = (ViewHolderFour) convertView.getTag();
                    break;
            }
        }

        // The click listeners below capture qaa and question, so each listener acts on the entry
        // bound in this call, not on whatever the recycled view showed before.
        QaaList.Qaa qaa = qaaList.get(position);
        // Answer rows take their title and question id from this nested question; question rows
        // (ITEM_TYPE_FOUR) read both from qaa itself.
        Question question = qaa.getQuestion();

        // Suffix appended after the formatted answer count on question rows. It is read here for
        // every row but used only in ITEM_TYPE_FOUR.
        String temps = context.getString(R.string.default_20);


        // Each branch repeats the same owner, time, avatar and delete-icon binding for its own
        // holder's fields, then adds the fields only its layout has.
        switch (viewType){
            case ITEM_TYPE_ONE:

                // Answer row with a picture and an excerpt: the title comes from the answered
                // question, and the time is shown relative to getCreateTime.
                viewHolderOne.tv_title.setText(question.getTitle());
                viewHolderOne.tv_time.setText(DateUtils.getRelativeTime(qaa.getCreateTime()));

                // setLetterSpacing exists only from API 21 (Lollipop), so older devices keep the
                // default spacing.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    viewHolderOne.tv_title.setLetterSpacing(0.03f);
                }

                // The avatar gets a 2 dp left margin, converted to pixels by DensityUtils, when
                // the owner's vipType is above zero. The else branch resets it to zero because a
                // recycled row may still carry the margin from an earlier VIP owner.
                RelativeLayout.LayoutParams rLayoutParams1= (RelativeLayout.LayoutParams) viewHolderOne.img_head_photo.getLayoutParams();
                if(qaa.getOwner().getVipType() >0){
                    rLayoutParams1.setMargins(DensityUtils.dp2px(2.0f),0,0,0);
                }else{
                    rLayoutParams1.setMargins(0,0,0,0);
                }
                viewHolderOne.img_head_photo.setLayoutParams(rLayoutParams1);

                //加载头像
                Glide.with(context).load(qaa.getOwner().getAvatarUrl())
                        .transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderOne.img_head_photo);

                // The VIP badge and the delete icon have their visibility set both ways on every
                // bind, for the same recycling reason.
                viewHolderOne.img_vip.setVisibility(qaa.getOwner().getVipType()>0?View.VISIBLE:View.GONE);
                viewHolderOne.tv_name.setText(qaa.getOwner().getName());
                viewHolderOne.tv_content.setText(qaa.getExcerpt());

                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    viewHolderOne.tv_content.setLetterSpacing(0.05f);
                }

                // get(0) cannot go out of range here, because getItemViewType returns
                // ITEM_TYPE_ONE only when pics is non-null and non-empty. Only the first picture
                // is shown.
                Glide.with(context).load(qaa.getPics().get(0))
                        .into(viewHolderOne.img_first_picture);

                // Counts pass through NumberFormatUtil.formatCount before display, and the like
                // icon's selected state follows isLike.
                viewHolderOne.tv_money.setText(NumberFormatUtil.formatCount(qaa.getPobCount()));

                viewHolderOne.img_like.setSelected(qaa.isLike());

                viewHolderOne.tv_like.setText(NumberFormatUtil.formatCount(qaa.getLikeCount()));
                viewHolderOne.tv_comment.setText(NumberFormatUtil.formatCount(qaa.getCommentCount()));

                // hideImg is read on each bind, so its current value applies to every row bound or
                // rebound after it was set.
                viewHolderOne.img_delete.setVisibility(hideImg?View.GONE:View.VISIBLE);
                // The avatar container and the name both open PersonalCenterActivity, with the
                // owner's id under the "user_id" extra.
                viewHolderOne.rel_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id",qaa.getOwner().getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderOne.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id",qaa.getOwner().getId());
                        context.startActivity(intent);
                    }
                });

                // Tapping the title opens QuestionDetailActivity for the question this answer
                // belongs to, passing that question's id as "question_id".
                viewHolderOne.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id",question.getId());
                        context.startActivity(intent);
                    }
                });

                // Each tap builds a new DislikePersonOrQaaDialog for this entry and relays its two
                // callbacks to listener. The null check runs when the callback fires, so a
                // listener set after binding is still used.
                viewHolderOne.img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DislikePersonOrQaaDialog dialog = new DislikePersonOrQaaDialog(context,qaa);
                        dialog.setListener(new DislikePersonOrQaaDialog.ExpandDislikeListener() {
                            @Override
                            public void onDelectUser(long delect_id) {

                                // The id from the dialog is passed on unchanged, as onDeleteUser.
                                if(listener!=null)
                                    listener.onDeleteUser(delect_id);
                            }

                            @Override
                            public void onAddUser(long add_id) {

                                if(listener!=null)
                                    listener.onAddUser(add_id);
                            }
                        });
                        dialog.show();
                    }
                });

                // A tap elsewhere on the row opens AnswerDetailActivity with this entry's own id
                // as "answer_id"; child views with their own listeners take their own taps
                // instead.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id",qaa.getId());
                        context.startActivity(intent);
                    }
                });

                break;

            // Text-only answer row: the same binding as ITEM_TYPE_ONE minus the picture, since
            // this layout and its holder have no picture view.
            case ITEM_TYPE_TWO:

                viewHolderTwo.tv_title.setText(question.getTitle());
                viewHolderTwo.tv_time.setText(DateUtils.getRelativeTime(qaa.getCreateTime()));


                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    viewHolderTwo.tv_title.setLetterSpacing(0.03f);
                }

                // Same VIP margin rule as the first branch, including the zero reset that recycled
                // rows need.
                RelativeLayout.LayoutParams rLayoutParams2= (RelativeLayout.LayoutParams) viewHolderTwo.img_head_photo.getLayoutParams();
                if(qaa.getOwner().getVipType() >0){
                    rLayoutParams2.setMargins(DensityUtils.dp2px(2.0f),0,0,0);
                }else{
                    rLayoutParams2.setMargins(0,0,0,0);
                }
                viewHolderTwo.img_head_photo.setLayoutParams(rLayoutParams2);

                //加载头像
                Glide.with(context).load(qaa.getOwner().getAvatarUrl())
                        .transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderTwo.img_head_photo);

                viewHolderTwo.img_vip.setVisibility(qaa.getOwner().getVipType()>0?View.VISIBLE:View.GONE);
                viewHolderTwo.tv_name.setText(qaa.getOwner().getName());
                viewHolderTwo.tv_content.setText(qaa.getExcerpt());

                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    viewHolderTwo.tv_content.setLetterSpacing(0.05f);
                }

                viewHolderTwo.tv_money.setText(NumberFormatUtil.formatCount(qaa.getPobCount()));

                viewHolderTwo.img_like.setSelected(qaa.isLike());

                viewHolderTwo.tv_like.setText(NumberFormatUtil.formatCount(qaa.getLikeCount()));
                viewHolderTwo.tv_comment.setText(NumberFormatUtil.formatCount(qaa.getCommentCount()));
                viewHolderTwo.img_delete.setVisibility(hideImg?View.GONE:View.VISIBLE);
                viewHolderTwo.rel_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id",qaa.getOwner().getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderTwo.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id",qaa.getOwner().getId());
                        context.startActivity(intent);
                    }
                });

                viewHolderTwo.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id",question.getId());
                        context.startActivity(intent);
                    }
                });

                // Same dialog relay as the first branch: a new dialog for each tap, with both
                // callbacks forwarded to listener only if it is set.
                viewHolderTwo.img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DislikePersonOrQaaDialog dialog = new DislikePersonOrQaaDialog(context,qaa);
                        dialog.setListener(new DislikePersonOrQaaDialog.ExpandDislikeListener() {
                            @Override
                            public void onDelectUser(long delect_id) {

                                if(listener!=null)
                                    listener.onDeleteUser(delect_id);
                            }

                            @Override
                            public void onAddUser(long add_id) {

                                if(listener!=null)
                                    listener.onAddUser(add_id);
                            }
                        });
                        dialog.show();
                    }
                });

                // The row tap opens the answer itself, while the title tap above opens its
                // question.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id",qaa.getId());
                        context.startActivity(intent);
                    }
                });

                break;

            // Picture-only answer row: getItemViewType picks it when pics is non-empty but the
            // excerpt is empty, so no content text is bound and the get(0) below always has an
            // element.
            case ITEM_TYPE_THREE:
                viewHolderThree.tv_title.setText(question.getTitle());
                viewHolderThree.tv_time.setText(DateUtils.getRelativeTime(qaa.getCreateTime()));


                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    viewHolderThree.tv_title.setLetterSpacing(0.03f);
                }

                RelativeLayout.LayoutParams rLayoutParams3= (RelativeLayout.LayoutParams) viewHolderThree.img_head_photo.getLayoutParams();
                if(qaa.getOwner().getVipType() >0){
                    rLayoutParams3.setMargins(DensityUtils.dp2px(2.0f),0,0,0);
                }else{
                    rLayoutParams3.setMargins(0,0,0,0);
                }
                viewHolderThree.img_head_photo.setLayoutParams(rLayoutParams3);

                //加载头像
                Glide.with(context).load(qaa.getOwner().getAvatarUrl())
                        .transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderThree.img_head_photo);

                viewHolderThree.img_vip.setVisibility(qaa.getOwner().getVipType()>0?View.VISIBLE:View.GONE);
                viewHolderThree.tv_name.setText(qaa.getOwner().getName());

                Glide.with(context).load(qaa.getPics().get(0))
                        .into(viewHolderThree.img_first_picture);

                viewHolderThree.tv_money.setText(NumberFormatUtil.formatCount(qaa.getPobCount()));

                viewHolderThree.img_like.setSelected(qaa.isLike());

                viewHolderThree.tv_like.setText(NumberFormatUtil.formatCount(qaa.getLikeCount()));
                viewHolderThree.tv_comment.setText(NumberFormatUtil.formatCount(qaa.getCommentCount()));
                viewHolderThree.img_delete.setVisibility(hideImg?View.GONE:View.VISIBLE);
                viewHolderThree.rel_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id",qaa.getOwner().getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderThree.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id",qaa.getOwner().getId());
                        context.startActivity(intent);
                    }
                });

                viewHolderThree.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id",question.getId());
                        context.startActivity(intent);
                    }
                });

                viewHolderThree.img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DislikePersonOrQaaDialog dialog = new DislikePersonOrQaaDialog(context,qaa);
                        dialog.setListener(new DislikePersonOrQaaDialog.ExpandDislikeListener() {
                            @Override
                            public void onDelectUser(long delect_id) {

                                if(listener!=null)
                                    listener.onDeleteUser(delect_id);
                            }

                            @Override
                            public void onAddUser(long add_id) {

                                if(listener!=null)
                                    listener.onAddUser(add_id);
                            }
                        });
                        dialog.show();
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("answer_id",qaa.getId());
                        context.startActivity(intent);
                    }
                });

                break;

            // Question row: the title and id come from qaa itself, not from getQuestion. No
            // excerpt, picture, money, like or comment values are bound.
            case ITEM_TYPE_FOUR:

                viewHolderFour.tv_title.setText(qaa.getTitle());
                viewHolderFour.tv_time.setText(DateUtils.getRelativeTime(qaa.getCreateTime()));


                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    viewHolderFour.tv_title.setLetterSpacing(0.03f);
                }

                RelativeLayout.LayoutParams rLayoutParams4= (RelativeLayout.LayoutParams) viewHolderFour.img_head_photo.getLayoutParams();
                if(qaa.getOwner().getVipType() >0){
                    rLayoutParams4.setMargins(DensityUtils.dp2px(2.0f),0,0,0);
                }else{
                    rLayoutParams4.setMargins(0,0,0,0);
                }
                viewHolderFour.img_head_photo.setLayoutParams(rLayoutParams4);

                //加载头像
                Glide.with(context).load(qaa.getOwner().getAvatarUrl())
                        .transform(new BitmapTransformation[]{new CircleTransform(context)})
                        .placeholder(R.drawable.icon_default_head_photo)
                        .error(R.drawable.icon_default_head_photo)
                        .into(viewHolderFour.img_head_photo);

                viewHolderFour.img_vip.setVisibility(qaa.getOwner().getVipType()>0?View.VISIBLE:View.GONE);
                viewHolderFour.tv_name.setText(qaa.getOwner().getName());

                viewHolderFour.img_delete.setVisibility(hideImg?View.GONE:View.VISIBLE);
                viewHolderFour.rel_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id",qaa.getOwner().getId());
                        context.startActivity(intent);
                    }
                });
                viewHolderFour.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("user_id",qaa.getOwner().getId());
                        context.startActivity(intent);
                    }
                });

                // Both the title and the whole row open QuestionDetailActivity with qaa's own id,
                // because this entry is the question.
                viewHolderFour.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id",qaa.getId());
                        context.startActivity(intent);
                    }
                });

                viewHolderFour.img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DislikePersonOrQaaDialog dialog = new DislikePersonOrQaaDialog(context,qaa);
                        dialog.setListener(new DislikePersonOrQaaDialog.ExpandDislikeListener() {
                            @Override
                            public void onDelectUser(long delect_id) {

                                if(listener!=null)
                                    listener.onDeleteUser(delect_id);
                            }

                            @Override
                            public void onAddUser(long add_id) {

                                if(listener!=null)
                                    listener.onAddUser(add_id);
                            }
                        });
                        dialog.show();
                    }
                });
                // Shows the formatted answer count with temps appended directly after it; no
                // separator is added here.
                viewHolderFour.tv_questions_count.setText(NumberFormatUtil.formatCount(qaa.getAnswerCount())+temps);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setClass(context, QuestionDetailActivity.class);
                        intent.putExtra("question_id",qaa.getId());
                        context.startActivity(intent);
                    }
                });

                break;
        }

        // Returns either the view inflated above or the recycled convertView, now fully bound to
        // this position.
        return convertView;
    }

    /**
     * Receives the ids that the dislike dialog reports through onDelectUser and onAddUser, one
     * call per dialog callback.
     */
    public interface OnDislikeListener {
        void onDeleteUser(long userId);

        void onAddUser(long userId);
    }

    /**
     * Holder for the picture-and-excerpt answer layout. ButterKnife.bind fills each annotated
     * field with the child view of that id, so adapter_concern_one must contain every id listed.
     */
    class ViewHolderOne{

        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_title)
        TextView tv_title;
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
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;

        /**
         * Binding runs once per inflated view; reused rows reach their children through the holder
         * stored in the tag.
         */
        public ViewHolderOne(View view){

            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the text-only answer layout: the same fields as ViewHolderOne without the picture
     * view.
     */
    class ViewHolderTwo{

        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_title)
        TextView tv_title;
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
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;

        public ViewHolderTwo(View view){

            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the picture-only answer layout, which has no content text view.
     */
    class ViewHolderThree{

        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_title)
        TextView tv_title;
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
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;

        public ViewHolderThree(View view){

            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the question layout, which adds tv_answer and tv_questions_count and has no
     * content, picture, money, like or comment views.
     */
    class ViewHolderFour{

        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        @BindView(R.id.tv_questions_count)
        TextView tv_questions_count;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;

        public ViewHolderFour(View view){

            ButterKnife.bind(this,view);
        }
    }

}
