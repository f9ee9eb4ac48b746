/*
 * Builds a full-screen menu from dialog_comment_content. onCreate binds the rows with ButterKnife,
 * hides report when the signed-in user's id equals ownerId, and stretches the window. One onClick
 * handles every row: reply calls ReplyListener, copy puts the comment text on the clipboard,
 * report opens ReportActivity with the comment id, and every choice dismisses the dialog.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.ReportActivity;
import com.elberio.iblock.ui.bean.UserInfo;

/**
 * Full-screen menu for one comment or reply: reply, copy its text, or report it. Report is hidden
 * on the signed-in user's own comments.
 */
public class CommentContentDialog extends Dialog {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private String content;
    private long commentId;
    /**
     * Stays 0 when setOwnerId is never called, so report stays visible for any signed-in user
     * whose id is not 0.
     */
    private long ownerId;
    private ReplyListener replyListener;

    public CommentContentDialog(@NonNull Context context, String content, long commentId) {
        super(context, R.style.common_dialog);
        this.content = content;
        this.commentId = commentId;
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads it.
     */
    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_content);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView, because ButterKnife looks the rows up in the content
        // just set.
        ButterKnife.bind(this);
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // With no signed-in user there is no id to compare, so report stays shown.
        if (userInfo != null && userInfo.getData().getId() == ownerId) {
            tv_report.setVisibility(View.GONE);
        }
        Window window = getWindow();
        // Zero decor padding plus a MATCH_PARENT size make the window fill the screen, so the
        // container covers the whole backdrop.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.container, R.id.tv_reply, R.id.tv_copy, R.id.tv_report, R.id.tv_cancel})
    void onClick(View v) {
        switch (v.getId()) {
            // Tapping the backdrop container acts like cancel.
            case R.id.container:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_reply:
                // Reply is optional; without a listener the dialog just closes.
                if (replyListener != null) {
                    replyListener.onReply();
                }
                dismiss();
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // A null label is passed, and only the comment text is copied as plain text.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
                dismiss();
                break;
            case R.id.tv_report:
                // report_kind 0 reports a comment by its id
                Intent intent = new Intent(getContext(), ReportActivity.class);
                // The comment id is sent as a long extra under "id".
                intent.putExtra("id", commentId);
                intent.putExtra("report_kind", 0);
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }

    public interface ReplyListener {
        void onReply();
    }
}
