/*
 * Builds from one feed entry a menu whose rows depend on the author's follow status, read once in
 * onCreate. Clicks come through DislikePersonOrQaaDialog_ViewBinding into onClick: follow and
 * unfollow pass the author's id to the listener, report opens ReportActivity for the entry, and
 * every choice then closes the menu.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ReportActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.QaaList;

/**
 * Full-screen menu opened from a followed-feed row's delete icon: unfollow (or follow again) the
 * row's author, or report the row. The follow change is sent by the listener with the author's id.
 */
public class DislikePersonOrQaaDialog extends Dialog {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tv_unfollow)
    TextView tv_unfollow;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Must carry a non-null owner before show(), since onCreate and every click read
     * qaa.getOwner().
     */
    private QaaList.Qaa qaa;
    /**
     * Optional: when it is null, follow and unfollow only close the menu.
     */
    private ExpandDislikeListener listener;

    public DislikePersonOrQaaDialog(@NonNull Context context, QaaList.Qaa qaa) {
        super(context, R.style.common_dialog);
        this.qaa = qaa;
    }

    public void setListener(ExpandDislikeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dislike_person_or_qaa);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // followStatus 1 is following and 2 is mutual; only one of the two rows shows
        int followStatus = qaa.getOwner().getFollowStatus();
        // Any other status, for example 0, counts as not following: tv_unfollow is hidden and
        // tv_follow is shown.
        boolean following = followStatus == 1 || followStatus == 2;
        tv_unfollow.setVisibility(following ? View.VISIBLE : View.GONE);
        tv_follow.setVisibility(following ? View.GONE : View.VISIBLE);
        Window window = getWindow();
        // Zero decor padding and a MATCH_PARENT layout make the window cover the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.container, R.id.tv_unfollow, R.id.tv_follow, R.id.tv_report, R.id.tv_cancel})
    void onClick(View v) {
        // Read once here for every case, cancel included.
        Owner owner = qaa.getOwner();
        switch (v.getId()) {
            // A tap on container and a tap on tv_cancel share one case, and both only dismiss.
            case R.id.container:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_unfollow:
                if (listener != null) {
                    // The listener gets the author's user id, not the entry's id; the menu itself
                    // changes no row.
                    listener.onDelectUser(owner.getId());
                }
                dismiss();
                break;
            case R.id.tv_follow:
                if (listener != null) {
                    listener.onAddUser(owner.getId());
                }
                dismiss();
                break;
            case R.id.tv_report:
                // report_kind 2 for an answer and 1 for a question, as ShareDialo does
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("id", qaa.getId());
                // TextUtils.equals accepts null, so an entry with no type is reported with kind 1.
                intent.putExtra("report_kind", TextUtils.equals(qaa.getType(), "answer") ? 2 : 1);
                getContext().startActivity(intent);
                // Dismissed after the report screen is started, so the menu is gone when the user
                // comes back.
                dismiss();
                break;
        }
    }

    /**
     * Both get the author's user id: onDelectUser to unfollow, onAddUser to follow.
     */
    public interface ExpandDislikeListener {
        void onDelectUser(long userId);

        void onAddUser(long userId);
    }
}
