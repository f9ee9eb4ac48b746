/*
 * Shows one comment fetched by id and lets the user like it, reply to it, open its author's
 * profile or jump to the answer it belongs to. onCreate binds views and sets up the title bar,
 * then reads the comment and answer ids from the Intent and sends request 49. Its result arrives
 * in onSucceed, which hands the Record to showRecord. showRecord stores it in the record field,
 * and the user, reply and menu actions check that field first, so they do nothing until the detail
 * has loaded. A like is sent as request 30, and onSucceed toggles the cached record's like flag
 * and count when it is answered.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.CommentDetail;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.Record;
import com.elberio.iblock.view.transform.CircleTransform;
import com.elberio.iblock.view.dialog.CommentContentDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CommentDetailActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.rel_img)
    RelativeLayout rel_img;
    @BindView(R.id.img_head_photo)
    ImageView img_head_photo;
    @BindView(R.id.img_vip)
    ImageView img_vip;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img_like)
    ImageView img_like;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.line_right)
    LinearLayout line_right;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.img_more)
    ImageView img_more;

    /**
     * Last comment shown by showRecord. It stays null until request 49 succeeds with data, and the
     * user, reply and menu actions return early while it is null.
     */
    private Record record;
    /**
     * Read from the 'comment_id' extra and -1 when absent. It is used for the fetch, the like
     * request and the reply screen.
     */
    private long commentId;
    /**
     * Read from the 'answer_id' extra and -1 when absent. It is passed on unchanged when the title
     * bar's right text is tapped.
     */
    private long answerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        // The right-text listener reads answerId only when tapped, so setting it afterwards in
        // loadDetail still reaches the answer screen.
        initTitleBar();
        loadDetail();
    }

    private void loadDetail() {
        commentId = getIntent().getLongExtra("comment_id", -1);
        answerId = getIntent().getLongExtra("answer_id", -1);
        // Code 49 tags this request so onSucceed can tell the detail reply apart from the like
        // reply (30). The activity receives the result as the BeanCallback.
        MessageRequests.fetchCommentDetail(this, this, 49, commentId);
    }

    private void initTitleBar() {
        setTitleText(getString(R.string.comment_detail));
        setRightText(getString(R.string.to_answer));
        setRightTextVisibility(View.VISIBLE);
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommentDetailActivity.this, AnswerDetailActivity.class);
                intent.putExtra("answer_id", answerId);
                startActivity(intent);
            }
        });
    }

    @OnLongClick(R.id.tv_content)
    boolean OnLongClick(View view) {
        switch (view.getId()) {
            case R.id.tv_content:// 长按内容
                showContentDialog();
                break;
        }
        // Returning true consumes the long press so the click does not also fire.
        return true;
    }

    @OnClick({R.id.rel_img, R.id.line_right, R.id.tv_content, R.id.tv_reply, R.id.img_more, R.id.tv_name})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_img:// 点击用户头像
            case R.id.tv_name:// 点击用户昵称
                // Does nothing before the detail has loaded or when the comment has no owner.
                if (record != null && record.getOwner() != null) {
                    Intent intent = new Intent(CommentDetailActivity.this, PersonalCenterActivity.class);
                    intent.putExtra("user_id", record.getOwner().getId());
                    startActivity(intent);
                }
                break;
            case R.id.line_right:// 点击赞
                // Sends the on-screen like state as the cancel flag. The reply with code 30 then
                // flips the local state in onSucceed.
                if (record != null) {
                    ApiRequests2.likeAnswer(this, this, 30, commentId, img_like.isSelected());
                }
                break;
            case R.id.tv_content:// 点击内容
                // Tapping the text and tapping reply both open the reply screen for the same
                // comment.
                openReply(commentId);
                break;
            case R.id.tv_reply:// 点击回复
                openReply(commentId);
                break;
            case R.id.img_more:// 点击more
                showContentDialog();
                break;
        }
    }

    /**
     * 显示评论菜单对话框
     */
    private void showContentDialog() {
        // The dialog needs the record's id and owner, so the menu is not shown before the detail
        // has loaded.
        if (record == null) {
            return;
        }
        // Uses the text currently on screen, which showRecord set from the record's content.
        String content = tv_content.getText().toString();
        CommentContentDialog dialog = new CommentContentDialog(this, content, record.getId());
        if (record.getOwner() != null) {
            dialog.setOwnerId(record.getOwner().getId());
        }
        dialog.setReplyListener(new CommentContentDialog.ReplyListener() {
            @Override
            public void onReply() {
                openReply(commentId);
            }
        });
        dialog.show();
    }


    private void showRecord(Record r) {
        if (r != null) {
            record = r;
            tv_time.setText(DateUtils.getRelativeTime(r.getCreateTime()));
            tv_content.setText(r.getContent());
            // The selected state of img_like doubles as the like flag. The like click sends it as
            // the cancel flag, and onSucceed reads it to decide which way to toggle.
            img_like.setSelected(r.isLike());
            tv_like.setText(NumberFormatUtil.formatCount(r.getLikeCount()));
            Owner owner = r.getOwner();
            if (owner != null) {
                tv_name.setText(owner.getName());
                // 处理头像
                RelativeLayout.LayoutParams paramsThree = (RelativeLayout.LayoutParams) img_head_photo.getLayoutParams();
                // VIP owners get a 1.5 dp left margin on the avatar and a visible badge. Others
                // get zero margin and a hidden badge, so a later call never keeps the VIP margin.
                if (owner.getVipType() > 0) {
                    paramsThree.setMargins(DensityUtils.dp2px(1.5f), 0, 0, 0);
                } else {
                    paramsThree.setMargins(0, 0, 0, 0);
                }
                img_head_photo.setLayoutParams(paramsThree);
                // Loads the avatar cropped to a circle and shows the default head drawable while
                // loading and on error.
                Glide.with(this).load(owner.getAvatarUrl()).transform(new BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(img_head_photo);
                img_vip.setVisibility(owner.getVipType() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 49:
                // The bean is cast by request code, so a code-49 reply must be a CommentDetail.
                CommentDetail commentDetail = (CommentDetail) bean;
                if (commentDetail != null && commentDetail.getData() != null) {
                    showRecord(commentDetail.getData());
                }
                break;
            case 30:// 点赞
                // Toggles from the on-screen state, not from the server reply. For example,
                // selected with 12 likes becomes unselected with 11, and unselected with 12
                // becomes selected with 13.
                if (img_like.isSelected()) {
                    record.setLike(false);
                    record.setLikeCount(record.getLikeCount() - 1);
                } else {
                    record.setLike(true);
                    record.setLikeCount(record.getLikeCount() + 1);
                }
                img_like.setSelected(record.isLike());
                tv_like.setText(NumberFormatUtil.formatCount(record.getLikeCount()));
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // A failure of any request shows a toast only when the server sent a non-empty message.
        // The screen state is left unchanged.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }

    /**
     * 回复评论
     */
    private void openReply(long commentId) {
        if (record == null) {
            return;
        }
        // The owner travels as an Intent extra, so Owner must be Parcelable or Serializable for
        // putExtra to accept it.
        Intent intent = new Intent(this, ReplyRootCommentActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("owner", record.getOwner());
        startActivity(intent);
    }
}
