/*
 * Shows a full-screen reward popup after a task is done. The constructor stores the reward kind
 * and amount. onCreate inflates the layout, binds the views through ButterKnife and then calls
 * showReward, which picks an icon for the kind and builds the amount text. Taps on the OK label or
 * on the outer container close the dialog. Taps on the inner content panel or the icon are caught
 * by their own click handling, so they never reach the container and never close it.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.NumberFormatUtil;
import com.bumptech.glide.Glide;

public class TaskSuccessDialog extends Dialog {

    @BindView(R.id.rel_container)
    RelativeLayout rel_container;

    @BindView(R.id.rel_content)
    RelativeLayout rel_content;

    @BindView(R.id.img_icon)
    ImageView img_icon;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.tv_account)
    TextView tv_account;

    /**
     * -1 matches no case in showReward, so a dialog built without a valid type gets no icon
     * chosen.
     */
    private int rewardType = -1;
    private double rewardCount;

    public TaskSuccessDialog(@NonNull Context context, int type, double count) {
        super(context, R.style.common_dialog);
        rewardType = type;
        rewardCount = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_success);
        setCanceledOnTouchOutside(true); // 外部点击取消
        // Binding has to happen before showReward, because showReward writes to img_icon and
        // tv_account, which stay null until bind fills them.
        ButterKnife.bind(this);
        Window window = getWindow();
        // Clearing the decor padding and using MATCH_PARENT lets rel_container cover the whole
        // screen, so a tap anywhere outside the content lands on it and dismisses.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        showReward();
    }

    private void showReward() {
        // Any type outside 0–4 leaves id at its initial 0, because no case assigns it.
        int id = 0;
        switch (rewardType) {
            case 0:
                id = R.drawable.task_success_reading;
                break;
            case 1:
                id = R.drawable.task_success_sign;
                break;
            case 2:
                id = R.drawable.task_success_like;
                break;
            case 3:
                id = R.drawable.task_success_share;
                break;
            case 4:
                id = R.drawable.task_success_invite;
                break;
        }

        Glide.with(getContext()).load(Integer.valueOf(id)).into(img_icon);
        // The label joins three parts in order: the R.string.get text, the amount as formatted by
        // NumberFormatUtil.formatPrice, and the R.string.reward text. No separators are added, so
        // any spacing must come from the string resources.
        tv_account.setText(getContext().getString(R.string.get) + NumberFormatUtil.formatPrice(rewardCount) + getContext().getString(R.string.reward));
    }


    /**
     * All four views route through this one method, which tells them apart by view id.
     */
    @OnClick({R.id.tv_ok, R.id.img_icon, R.id.rel_container, R.id.rel_content})
    void onClick(View view) {
        switch (view.getId()) {
            // The empty cases for rel_content and img_icon are deliberate. Registering a click for
            // these inner views consumes their taps, so tapping the card does not fall through to
            // rel_container and dismiss.
            case R.id.rel_content:
                break;
            case R.id.img_icon:
                break;
            case R.id.tv_ok:
                dismiss();
                break;
            case R.id.rel_container:
                dismiss();
                break;
        }
    }
}
