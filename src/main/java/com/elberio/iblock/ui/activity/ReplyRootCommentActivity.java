/*
 * Screen for writing a reply to a comment, opened with that comment's id and its author in the
 * intent. It keeps its content above the soft keyboard by padding the bottom by the covered
 * height, and it selects the post button while the trimmed text is non-empty. Tapping the blank
 * area or pressing back hides the keyboard and closes the screen. Posting needs a logged-in user
 * and sends the reply through ApiRequests2 with request code 70. The BeanCallback answers arrive
 * in onSucceed or onFailed, and on success the ids and text go back to the caller via setResult
 * before finishing.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.KeyboardUtils;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.ReplySuccess;

public class ReplyRootCommentActivity extends BaseActivity implements BeanCallback {

  /**
   * Id of the comment being replied to; -1 when the intent has no comment_id.
   */
  private long commentId;
  /**
   * Author of that comment, used here only for the hint; null when the intent has no owner.
   */
  private Owner owner;

  @BindView(R.id.view_blank)
  View view_blank;

  @BindView(R.id.et_comment)
  EditText et_comment;

  @BindView(R.id.tv_post)
  TextView tv_post;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reply_root_comment);
    ButterKnife.bind(this);
    // Listeners are set up after ButterKnife.bind because they use et_comment and tv_post.
    setupKeyboardHandling();
    loadIntentData();
  }

  private void loadIntentData() {
    commentId = getIntent().getLongExtra("comment_id", -1L);
    owner = (Owner) getIntent().getSerializableExtra("owner");

    if (owner != null) {
      // The hint is the reply string followed directly by the owner's name, with no separator
      // added here.
      et_comment.setHint(getString(R.string.reply) + owner.getName());
    }
  }

  private void setupKeyboardHandling() {
    addCommentWatcher();
    final View decorView = getWindow().getDecorView();
    final View contentView = findViewById(android.R.id.content);
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener(decorView, contentView));
  }

  // Pads the content by the height covered by the soft keyboard
  private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(View decorView, View contentView) {
    return new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        // The full display height minus the bottom of the visible frame gives the hidden part.
        // With heightPixels 2000 and r.bottom 1200, diff is 800 and the content gets 800 px of
        // bottom padding. When the keyboard closes and r.bottom returns to 2000, the padding goes
        // back to 0.
        int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
        int diff = height - r.bottom;
        if (diff != 0) {
          // Padding is set only when it changes, because setPadding requests a layout, and that
          // layout would call this listener again.
          if (contentView.getPaddingBottom() != diff) {
            contentView.setPadding(0, 0, 0, diff);
          }
        } else {
          if (contentView.getPaddingBottom() != 0) {
            contentView.setPadding(0, 0, 0, 0);
          }
        }
      }
    };
  }

  private void addCommentWatcher() {
    et_comment.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Whitespace-only text counts as empty, so the post button stays unselected.
        String comment = et_comment.getText().toString().trim();
        tv_post.setSelected(!TextUtils.isEmpty(comment));
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  @OnClick({R.id.view_blank, R.id.tv_post})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_post:
        submitComment();
        break;
      case R.id.view_blank:
        closeAndHideKeyboard();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    closeAndHideKeyboard();
  }

  private void closeAndHideKeyboard() {
    KeyboardUtils.hideKeyboard(this, this.findViewById(android.R.id.content));
    finish();
  }

  private void submitComment() {
    // checkLogin comes from BaseActivity; when it returns false, no request is sent.
    if (!checkLogin()) {
      return;
    }

    String comment = et_comment.getText().toString().trim();
    if (TextUtils.isEmpty(comment)) {
      ToastUtil.showToast(getString(R.string.default_119));
    } else {
      // 70 is the request code that onSucceed matches to recognise this reply.
      ApiRequests2.replyToComment(this, this, 70, commentId, comment);
    }
  }

  @Override
  public void onSucceed(int what, BaseBean bean) {
    switch (what) {
      case 70:
        ReplySuccess replySuccess = (ReplySuccess) bean;
        // A null bean or null data leaves the screen open with no toast.
        if (replySuccess == null || replySuccess.getData() == null) {
          return;
        }

        ToastUtil.showToast(getString(R.string.reply_success));
        KeyboardUtils.hideKeyboard(this);

        // The result carries id (the replied-to comment), comment (the sent text, read again from
        // the field) and comment_id (the new reply's id from the response).
        Intent intent = new Intent();
        intent.putExtra("id", commentId);
        intent.putExtra("comment", et_comment.getText().toString().trim());
        intent.putExtra("comment_id", replySuccess.getData().getId());
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

  @Override
  public void onFailed(int what, BaseBean bean) {
    // Only a non-empty message is shown. Otherwise the failure gives no feedback and the screen
    // stays open.
    if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
      ToastUtil.showToast(bean.getMsg());
    }
  }
}
