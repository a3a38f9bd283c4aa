/*
 * Connects a page-number list item's views to its PageNoViewHolder: the constructor finds the tag
 * icon and page label in the item view and stores them in the holder's fields, and unbind clears
 * them. findRequiredViewAsType throws, naming the field, if a view is missing or has the wrong
 * type.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class ChooseTopicActivity$PageNoDelegate$PageNoViewHolder_ViewBinding implements Unbinder {
  private ChooseTopicActivity.PageNoDelegate.PageNoViewHolder target;

  @UiThread
  public ChooseTopicActivity$PageNoDelegate$PageNoViewHolder_ViewBinding(ChooseTopicActivity.PageNoDelegate.PageNoViewHolder target,
      View source) {
    this.target = target;

    target.itvTag = Utils.findRequiredViewAsType(source, R.id.itv_tag, "field 'itvTag'", FYTIconTextView.class);
    target.tvPageNo = Utils.findRequiredViewAsType(source, R.id.tv_pageNo, "field 'tvPageNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTopicActivity.PageNoDelegate.PageNoViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvTag = null;
    target.tvPageNo = null;
  }
}
