/*
 * A comment entry screen for one answer. It prefills any earlier draft, lights the post button
 * when the text is non-blank, and posts through ApiRequests2 under request code 10. Closing by
 * back press or by tapping the blank area returns the trimmed text with result code 0
 * (RESULT_CANCELED). A successful post returns result code -1 (RESULT_OK) with a null comment. A
 * global layout listener pads the content so the input stays above the soft keyboard.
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

public class InputCommentActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.et_comment)
    EditText  et_comment;
    @BindView(R.id.tv_post)
    TextView  tv_post;
    @BindView(R.id.view_blank)
    View      view_blank;
    private String initialComment;
    /**
     * Defaults to 0 when the "answer_id" extra is missing. It is sent unchanged with the post
     * request.
     */
    private long   answerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_comment);
        ButterKnife.bind(this);
        setupListeners();
        // The watcher is attached before the draft is set, so setText triggers it and the post
        // button starts out lit when a draft exists.
        readExtras();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen: the typed text is handed back to the caller under
        // RESULT_CANCELED.
        finishWithResult(0, et_comment.getText().toString().trim());
    }

    private void readExtras() {
        answerId = getIntent().getLongExtra("answer_id", 0);
        initialComment = getIntent().getStringExtra("comment");
        if (!TextUtils.isEmpty(initialComment)) {
            et_comment.setText(initialComment);
        }
    }

    private void setupListeners() {
        addCommentWatcher();
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener(decorView,
                contentView));
    }

    // Pads the content by the height hidden under the soft keyboard so the input stays visible.
    private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(final View decorView, final
    View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Compares the full display height with the bottom of the visible frame. For
                // example, on a 1920px display with the visible frame ending at 1100, diff is 820,
                // and that is applied as bottom padding.
                int h = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = h - r.bottom;
                if (diff != 0) {
                    // Padding is set only when it changes. Each setPadding requests another layout
                    // pass, which would fire this listener again.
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
                String comment = et_comment.getText().toString().trim();
                // The selected state reflects trimmed text, so input made only of spaces leaves
                // the button unselected.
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
            case R.id.view_blank:
                finishWithResult(0, et_comment.getText().toString().trim());
                break;
            case R.id.tv_post:
                submitComment();
                break;
        }
    }

    private void submitComment() {
        // Returns early when checkLogin reports false, so no request is sent.
        if (!checkLogin()) return;
        String comment = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showToast(getString(R.string.default_119));
        } else {
            // Code 10 is the key that onSucceed matches for this request.
            ApiRequests2.postComment(this, this, 10, answerId, comment);
        }
    }

    private void finishWithResult(int resultCode, String comment) {
        Intent intent = new Intent();
        intent.putExtra("comment", comment);
        setResult(resultCode, intent);
        // The keyboard is hidden before finish so it does not remain over the previous screen.
        KeyboardUtils.hideKeyboard(this, findViewById(android.R.id.content));
        finish();
    }

    @Override
    public void onSucceed(int what, BaseBean baseBean) {
        switch (what) {
            case 10:
                ToastUtil.showToast(getString(R.string.post_success));
                // Result -1 is RESULT_OK, and the null comment tells the caller there is no draft
                // left to keep.
                finishWithResult(-1, null);
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean baseBean) {
        // Failures only show the server message when one is present. The screen stays open, so the
        // text can be posted again.
        if (baseBean != null) {
            if (!TextUtils.isEmpty(baseBean.getMsg())) {
                ToastUtil.showToast(baseBean.getMsg());
            }
        }
    }
}
