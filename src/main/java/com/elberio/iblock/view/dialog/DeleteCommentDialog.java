/*
 * Ties ConfirmDialog's ensure to deleting one id, which is given at construction and cannot change
 * afterwards.
 */
package com.elberio.iblock.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elberio.iblock.R;

/**
 * Full-screen confirm dialog before a comment or reply is deleted. On ensure the listener gets the
 * id passed in and sends the delete request.
 */
public class DeleteCommentDialog extends ConfirmDialog {

    private long id;
    private DeleteListener listener;

    public DeleteCommentDialog(@NonNull Context context, long id) {
        super(context, R.string.delete_comment_prompt, R.string.delete);
        this.id = id;
    }

    /**
     * Unlike the other delete dialogs this setter returns nothing, so it cannot be chained.
     */
    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    void onEnsure() {
        if (listener != null) {
            // The id passed on is the one given to the constructor.
            listener.onDelete(id);
        }
    }

    public interface DeleteListener {
        void onDelete(long id);
    }
}
