/*
 * Shows a full-screen share sheet with two share targets, a third action slot and an optional
 * change action, all set up through chained setters. The setters store a question or answer, a
 * shareKind that picks what is shared, an operateKind that picks the third slot, and a
 * ShareActionListener. The kinds should be set before the dialog is first shown, because onCreate
 * reads them once in updateView to set icons and visibility. Each handled tap shares a page link
 * through WxShareHelper, opens a delete dialog or ReportActivity, calls onChange, or just closes,
 * and always ends with dismiss.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ReportActivity;
import com.elberio.iblock.ui.bean.Answer;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.util.WxShareHelper;
import com.bumptech.glide.Glide;

public class ShareDialo extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.lin_wx_circle)
    LinearLayout lin_wx_circle;
    @BindView(R.id.lin_wx)
    LinearLayout lin_wx;
    @BindView(R.id.img_three)
    ImageView img_three;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.lin_delete)
    LinearLayout lin_delete;
    @BindView(R.id.lin_change)
    LinearLayout lin_change;
    @BindView(R.id.container)
    RelativeLayout container;

    public ShareDialo(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }


    private Question question;
    private Answer answer;
    /**
     * Used by shareTo and performOperation. 1 shares a question, 2 an answer, and 3 a question
     * with an extra title prefix. 4 is handled like 2 for deletion, and updateView hides both
     * share targets for it. Left unset it stays 0, which leaves every share string empty.
     */
    private int shareKind;
    private int operateKind=0; // 0=不显示；1=删除；2=举报

    /**
     * Each setter returns this so the calls can be chained, e.g. new
     * ShareDialo(ctx).setQuestion(q).setShareKind(1).setOperateKind(2).show().
     */
    public ShareDialo setQuestion(Question question) {
        this.question = question;
        return this;
    }

    public ShareDialo setAnswer(Answer answer) {
        this.answer = answer;
        return this;
    }

    public ShareDialo setShareKind(int shareKind) {
        this.shareKind = shareKind;
        return this;
    }

    public ShareDialo setOperateKind(int operateKind) {
        this.operateKind = operateKind;
        return this;
    }

    public ShareDialo setListener(ShareActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Optional; every use is null-checked, so leaving it unset only drops the onDeleted and
     * onChange callbacks.
     */
    private ShareActionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // updateView runs right after bind because it touches bound views. It reads shareKind and
        // operateKind only here, so the layout does not follow later changes to them.
        updateView();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Sets up the third slot from operateKind. With operateKind 1 and shareKind 4, the slot gets
     * the delete icon and label, lin_change becomes visible and both share targets are hidden,
     * leaving only delete and change. With operateKind 0, lin_delete is hidden while img_three
     * still gets the launcher icon and an empty label. Any value outside 0 to 2 keeps lin_delete
     * visible with those same defaults.
     */
    private void updateView() {
        int iconRes = R.mipmap.ic_launcher;
        String txt = "";
        switch (operateKind) {
            case 0:
                lin_delete.setVisibility(View.GONE);
                break;
            case 1:
                iconRes = R.drawable.icon_share_delete_question;
                txt = getContext().getString(R.string.delete);
                if (shareKind == 4 || shareKind==2) {
                    lin_change.setVisibility(View.VISIBLE);
                }
                if (shareKind == 4) {
                    lin_wx_circle.setVisibility(View.GONE);
                    lin_wx.setVisibility(View.GONE);
                }
                break;
            case 2:
                iconRes = R.drawable.icon_report;
                txt = getContext().getString(R.string.report);
                break;
        }
        Glide.with(getContext()).load(iconRes).into(img_three);
        tv_three.setText(txt);
    }

    /**
     * container receives any tap that no clickable child takes, so such a tap dismisses the dialog
     * just as cancel does.
     */
    @OnClick({R.id.tv_cancel, R.id.lin_wx, R.id.lin_wx_circle, R.id.lin_delete,R.id.lin_change,R.id.container})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.container:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.lin_wx:
                // 0 or 1 is passed unchanged to WxShareHelper.shareWebpage as its last argument.
                shareTo(0);
                dismiss();
                break;
            case R.id.lin_wx_circle:
                shareTo(1);
                dismiss();
                break;
            case R.id.lin_delete:
                // performOperation may show another dialog or start an activity; this dialog is
                // dismissed afterwards in every case.
                performOperation();
                dismiss();
                break;
            case R.id.lin_change:
                if (listener != null) {
                    listener.onChange();
                }
                dismiss();
                break;
        }
    }

    /**
     * Runs the third-slot action picked by operateKind at click time. For delete, shareKind 1
     * needs question to be set and 2 or 4 need answer to be set, because their ids are read with
     * no null check. The new delete dialog reports confirmation back through listener.onDeleted.
     * Any other shareKind does nothing.
     */
    private void performOperation() {
        switch (operateKind) {
            case 1:// 删除
                if (shareKind == 1) {
                    DeleteQuestionDialog deleteQuestionDialog = new DeleteQuestionDialog(getContext());
                    deleteQuestionDialog.setQuestionId(question.getId()).setConfirmListener(new DeleteQuestionDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (listener != null){
                                listener.onDeleted();
                            }
                        }
                    }).show();
                } else if (shareKind == 2 || shareKind == 4) {
                    DeleteAnswerDialog deleteAnswerDialog = new DeleteAnswerDialog(getContext());
                    deleteAnswerDialog.setAnswerId(answer.getId()).setOnDeleteConfirmListener(new DeleteAnswerDialog.OnDeleteConfirmListener() {
                        @Override
                        public void onDeleteConfirm() {
                            if (listener != null){
                                listener.onDeleted();
                            }
                        }
                    }).show();
                }
                break;
            case 2:
                // For report, shareKind 1 or 2 adds the id and a report_kind equal to shareKind.
                // For any other shareKind the activity starts with no extras.
                Intent intent = new Intent(getContext(), ReportActivity.class);
                if (shareKind == 1) {
                    intent.putExtra("id", question.getId());
                    intent.putExtra("report_kind", 1);
                } else if (shareKind == 2) {
                    intent.putExtra("id", answer.getId());
                    intent.putExtra("report_kind", 2);
                }
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Builds the link, title, description and image URL from the stored question or answer and
     * passes them to WxShareHelper with the target selector. A null question or answer, or a
     * shareKind outside 1 to 3, leaves all four strings empty, and they are still passed on.
     */
    private void shareTo(int weiXinKind) {
        String linkStr = "";
        String titleStr = "";
        String descStr = "";
        String imgUrl = "";

        switch (shareKind) {
            case 1:
                if (question != null) {
                    linkStr = "http://share.example/shareQuestion.html?id=" + question.getId();
                    titleStr = question.getTitle();
                    // Joins the answer count and follow count, each followed by its label, with
                    // two spaces between. For example, 12 answers and 3 follows give 12, its
                    // label, two spaces, 3 and its label.
                    descStr = question.getAnswerCount() + getContext().getString(R.string.default_154) + "  " + question.getFollowCount() + getContext().getString(R.string.pay_attention);
                }
                break;
            case 2:
                if (answer != null) {
                    linkStr = "http://share.example/shareAnswer.html?id=" + answer.getId() + "&questionId=" + answer.getQuestion().getId();
                    // Owner names longer than six characters are cut to their first six plus three
                    // dots, so abcdefghij becomes abcdef...; a name of exactly six characters is
                    // kept as is.
                    String name=answer.getOwner().getName();
                    if (name.length()>6){
                        name=name.substring(0,6)+"...";
                    }
                    titleStr = name + getContext().getString(R.string.default_157) + answer.getQuestion().getTitle();
                    descStr = answer.getExcerpt();
                    // Only the first picture is used; with a null or empty list imgUrl stays
                    // empty.
                    if (answer.getPics() != null && answer.getPics().size() > 0) {
                        imgUrl = answer.getPics().get(0);
                    }
                }
                break;
            case 3:
                if (question != null) {
                    linkStr = "http://share.example/shareQuestion.html?id=" + question.getId();
                    titleStr = getContext().getString(R.string.default_156) + question.getTitle();
                    descStr = question.getAnswerCount() + getContext().getString(R.string.default_154) + "  " + question.getFollowCount() + getContext().getString(R.string.pay_attention);
                }
                break;
        }

        WxShareHelper.getInstance().shareWebpage(linkStr, titleStr, descStr, imgUrl, weiXinKind);
    }


    /**
     * onDeleted fires only after the delete dialog confirms; onChange fires when lin_change is
     * tapped.
     */
    public interface ShareActionListener {
        void onDeleted();

        void onChange();
    }
}
