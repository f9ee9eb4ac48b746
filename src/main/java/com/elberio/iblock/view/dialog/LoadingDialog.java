/*
 * Shows a bare ProgressBar as the whole content, with the given activity recorded as owner.
 */
package com.elberio.iblock.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.elberio.iblock.R;

/**
 * Spinner shown while a request is running. Its owner is the activity that sent the request,
 * which RequestDialogListener checks before showing or dismissing it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.myDialog);
        // Recorded so that getOwnerActivity() returns the activity that asked for the spinner.
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        // Only outside touches are blocked; setCancelable is left at its default, so the back key
        // still cancels it.
        setCanceledOnTouchOutside(false);
    }
}
