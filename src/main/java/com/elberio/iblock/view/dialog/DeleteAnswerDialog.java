/*
 * Gives ConfirmDialog a fixed prompt and ensure text for deleting an answer, and turns its ensure
 * action into one call to the listener set through the chained setters.
 */
package com.elberio.iblock.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elberio.iblock.R;

/**
 * Full-screen confirm dialog before an answer is deleted. The delete request itself is sent by the
 * caller's listener.
 */
public class DeleteAnswerDialog extends ConfirmDialog {

    private long answerId;
    private OnDeleteConfirmListener listener;

    public DeleteAnswerDialog(@NonNull Context context) {
        super(context, R.string.delete_answer_prompt, R.string.delete);
    }

    /**
     * Setters return this so a caller can chain them before show().
     */
    public DeleteAnswerDialog setAnswerId(long answerId) {
        this.answerId = answerId;
        return this;
    }

    public DeleteAnswerDialog setOnDeleteConfirmListener(OnDeleteConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    void onEnsure() {
        // With no listener set, ensure sends nothing from here.
        if (listener != null) {
            listener.onDeleteConfirm();
        }
    }

    public interface OnDeleteConfirmListener {
        void onDeleteConfirm();
    }
}
