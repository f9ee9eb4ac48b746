/*
 * Only a constructor using the common_dialog style and one bound TextView, tv_rest_energy, which
 * no code here writes to.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.elberio.iblock.R;

/**
 * Holds the field LikeSuccessDialog_ViewBinding binds. Nothing in the app opens this dialog.
 */
public class LikeSuccessDialog extends Dialog {

    @BindView(R.id.tv_rest_energy)
    TextView tv_rest_energy;

    public LikeSuccessDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }
}
