/*
 * Wires a pop-up menu row holder to its two views. The constructor looks up each view by id in the
 * inflated row and stores it in the holder's fields, failing if a view is missing or of the wrong
 * type. unbind clears both fields again.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class PopMenuViewDelegate$PopMenuViewHolder_ViewBinding implements Unbinder {
  private PopMenuViewDelegate.PopMenuViewHolder target;

  @UiThread
  public PopMenuViewDelegate$PopMenuViewHolder_ViewBinding(PopMenuViewDelegate.PopMenuViewHolder target,
      View source) {
    this.target = target;

    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    target.tvChooseIcon = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChooseIcon'", FYTIconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopMenuViewDelegate.PopMenuViewHolder target = this.target;
    // The first unbind sets target to null, so a second call reaches this check and throws, and
    // each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClasses = null;
    target.tvChooseIcon = null;
  }
}
