/*
 * Reply editor for a secondary comment, driven by the comment_id and owner extras of its intent.
 * Keyboard handling pads the root content by the height the keyboard hides, and the post button is
 * selected while the trimmed text is non-empty. Tapping the blank area or pressing back hides the
 * keyboard and finishes. A post is sent only for a logged-in user, through ApiRequests2 with
 * request code 70. onSucceed then returns the replied-to id, the text, the new reply id and the
 * owner to the caller.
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

public class ReplySecondaryCommentActivity extends BaseActivity implements BeanCallback {

  @BindView(R.id.view_blank)
  View view_blank;

  @BindView(R.id.et_comment)
  EditText et_comment;

  @BindView(R.id.tv_post)
  TextView tv_post;

  /**
   * -1 when comment_id is missing from the intent. It is sent as-is with the reply and echoed in
   * the result.
   */
  private long commentId;
  /**
   * Owner taken from the intent. When it is absent, the default hint stays and null is put into
   * the result.
   */
  private Owner owner;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reply_secondary_comment);
    ButterKnife.bind(this);
    // Keyboard handling and the text watcher run after bind because both use bound views.
    setupKeyboardHandling();
    loadIntentData();
  }

  private void loadIntentData() {
    commentId = getIntent().getLongExtra("comment_id", -1L);
    owner = (Owner) getIntent().getSerializableExtra("owner");

    if (owner != null) {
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
        // With heightPixels 1920 and a visible bottom of 1100, diff is 820 and becomes the bottom
        // padding. Once the keyboard hides, r.bottom equals 1920, diff is 0 and the padding is
        // cleared.
        int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
        int diff = height - r.bottom;
        if (diff != 0) {
          // The current padding is compared first, so an unchanged frame does not trigger another
          // layout pass and another call here.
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
        // trim means spaces or newlines alone keep the post button unselected.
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
    KeyboardUtils.hideKeyboard(ReplySecondaryCommentActivity.this, this.findViewById(android.R.id.content));
    finish();
  }

  private void submitComment() {
    // When checkLogin fails, nothing is sent and the empty-text check is skipped.
    if (!checkLogin()) {
      return;
    }

    String comment = et_comment.getText().toString().trim();
    if (TextUtils.isEmpty(comment)) {
      ToastUtil.showToast(getString(R.string.default_119));
    } else {
      // Request code 70 ties the response to the matching case in onSucceed.
      ApiRequests2.replyToComment(this, this, 70, commentId, comment);
    }
  }

  @Override
  public void onSucceed(int what, BaseBean bean) {
    switch (what) {
      case 70:
        ReplySuccess replySuccess = (ReplySuccess) bean;
        // A null bean or null data returns silently and leaves the editor open.
        if (replySuccess == null || replySuccess.getData() == null) {
          return;
        }

        ToastUtil.showToast(getString(R.string.reply_success));
        KeyboardUtils.hideKeyboard(this);

        Intent intent = new Intent();
        intent.putExtra("id", commentId);
        intent.putExtra("comment", et_comment.getText().toString().trim());
        intent.putExtra("comment_id", replySuccess.getData().getId());
        // The owner is passed back as well, so the caller receives the replied-to author along
        // with the new reply.
        intent.putExtra("owner", owner);
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

  @Override
  public void onFailed(int what, BaseBean bean) {
    // Shows the server message when there is one. An empty or absent message gives no feedback.
    if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
      ToastUtil.showToast(bean.getMsg());
    }
  }
}
