/*
 * Gives ConfirmDialog the draft-deletion prompt and delete text, and on ensure calls the
 * listener's onConfirm; the setters return this so they chain.
 */
package com.elberio.iblock.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elberio.iblock.R;

/**
 * Full-screen confirm dialog before an answer draft is deleted. The request that deletes it is sent
 * by the caller's listener.
 */
public class DeleteAnswerDraftDialog extends ConfirmDialog {

    private long questionId;
    private OnDeleteConfirmListener listener;

    public DeleteAnswerDraftDialog(@NonNull Context context) {
        super(context, R.string.delete_draft_prompt, R.string.delete);
    }

    /**
     * Returns this so setQuestionId and setOnDeleteConfirmListener can be chained before show().
     */
    public DeleteAnswerDraftDialog setQuestionId(long questionId) {
        this.questionId = questionId;
        return this;
    }

    public DeleteAnswerDraftDialog setOnDeleteConfirmListener(OnDeleteConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    void onEnsure() {
        // No listener means ensure has no effect in this class.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnDeleteConfirmListener {
        void onConfirm();
    }
}
