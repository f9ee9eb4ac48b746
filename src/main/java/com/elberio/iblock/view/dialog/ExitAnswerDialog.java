/*
 * Gives ConfirmDialog the exit prompt and the confirm text, and forwards ensure to the single
 * listener set with setListener.
 */
package com.elberio.iblock.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elberio.iblock.R;

/**
 * Full-screen confirm dialog shown when the answer editor is left. On ensure the listener saves
 * the draft; the editor closes once that save succeeds. Cancel stays in the editor.
 */
public class ExitAnswerDialog extends ConfirmDialog {

    private ExitListener listener;

    public ExitAnswerDialog(@NonNull Context context) {
        // Uses confirm as the ensure text, not delete as the delete dialogs do.
        super(context, R.string.exit_answer_prompt, R.string.confirm);
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    void onEnsure() {
        // With no listener set, ensure does nothing here.
        if (listener != null) {
            listener.onExit();
        }
    }

    public interface ExitListener {
        void onExit();
    }
}
