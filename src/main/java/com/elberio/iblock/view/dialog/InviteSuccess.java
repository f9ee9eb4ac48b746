/*
 * A Dialog in the common_dialog style whose tv_ok handler only closes it; tv_account is bound but
 * nothing here writes to it.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elberio.iblock.R;

/**
 * Holds the fields and the tv_ok handler InviteSuccess_ViewBinding binds. Nothing in the app opens
 * this dialog.
 */
public class InviteSuccess extends Dialog {

    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    public InviteSuccess(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @OnClick(R.id.tv_ok)
    void onClick() {
        // Dismissing is all tv_ok does; no result is passed back.
        dismiss();
    }
}
