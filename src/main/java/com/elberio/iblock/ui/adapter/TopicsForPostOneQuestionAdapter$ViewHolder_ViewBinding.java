/*
 * Attaches the two views of a topic row to a TopicsForPostOneQuestionAdapter.ViewHolder and
 * detaches them again. The constructor looks each view up by id under the given root and writes it
 * into the holder's fields. unbind clears the same fields and can run only once.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class TopicsForPostOneQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicsForPostOneQuestionAdapter.ViewHolder target;

  @UiThread
  public TopicsForPostOneQuestionAdapter$ViewHolder_ViewBinding(
      TopicsForPostOneQuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is missing or the view
    // has another type, so the row layout must contain both tv_topic and lin_content.
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.lin_content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsForPostOneQuestionAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_topic = null;
    target.lin_content = null;
  }
}
