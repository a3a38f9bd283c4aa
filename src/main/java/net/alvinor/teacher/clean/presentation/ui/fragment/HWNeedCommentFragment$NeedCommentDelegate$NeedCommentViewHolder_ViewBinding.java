/*
 * Binds the parent row's title TextView and nested RecyclerView into its view holder by view id,
 * and clears both references on unbind. The constructor must run before unbind, and unbind may run
 * only once.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWNeedCommentFragment$NeedCommentDelegate$NeedCommentViewHolder_ViewBinding implements Unbinder {
  private HWNeedCommentFragment.NeedCommentDelegate.NeedCommentViewHolder target;

  @UiThread
  public HWNeedCommentFragment$NeedCommentDelegate$NeedCommentViewHolder_ViewBinding(HWNeedCommentFragment.NeedCommentDelegate.NeedCommentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the row or
    // has the wrong type, so both ids must exist in the inflated parent row.
    target.list_view_text_view = Utils.findRequiredViewAsType(source, R.id.list_view_text_view, "field 'list_view_text_view'", TextView.class);
    target.childViewGroup = Utils.findRequiredViewAsType(source, R.id.childViewGroup, "field 'childViewGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWNeedCommentFragment.NeedCommentDelegate.NeedCommentViewHolder target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view_text_view = null;
    target.childViewGroup = null;
  }
}
