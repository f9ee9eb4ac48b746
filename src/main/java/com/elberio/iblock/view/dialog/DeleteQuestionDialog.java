/*
 * Gives ConfirmDialog the question-deletion prompt and delete text; ensure becomes one onConfirm
 * call on the listener set through the chained setters.
 */
package com.elberio.iblock.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elberio.iblock.R;

/**
 * Full-screen confirm dialog before a question is deleted. The delete request itself is sent by the
 * caller's listener.
 */
public class DeleteQuestionDialog extends ConfirmDialog {

    private long questionId;
    private ConfirmListener listener;

    public DeleteQuestionDialog(@NonNull Context context) {
        super(context, R.string.delete_question_prompt, R.string.delete);
    }

    public DeleteQuestionDialog setQuestionId(long questionId) {
        this.questionId = questionId;
        return this;
    }

    /**
     * Returns this, so it can be chained with setQuestionId.
     */
    public DeleteQuestionDialog setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    void onEnsure() {
        // Without a listener, ensure does nothing in this class.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
