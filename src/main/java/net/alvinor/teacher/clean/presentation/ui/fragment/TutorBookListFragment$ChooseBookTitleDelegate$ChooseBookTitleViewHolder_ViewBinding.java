/*
 * Fills the single title TextView of a title row's ChooseBookTitleViewHolder from the row view,
 * and clears it in unbind. The holder's constructor triggers this through ButterKnife.bind. The
 * lookup throws IllegalStateException if the row has no tv_title TextView.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class TutorBookListFragment$ChooseBookTitleDelegate$ChooseBookTitleViewHolder_ViewBinding implements Unbinder {
  private TutorBookListFragment.ChooseBookTitleDelegate.ChooseBookTitleViewHolder target;

  @UiThread
  public TutorBookListFragment$ChooseBookTitleDelegate$ChooseBookTitleViewHolder_ViewBinding(
      TutorBookListFragment.ChooseBookTitleDelegate.ChooseBookTitleViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorBookListFragment.ChooseBookTitleDelegate.ChooseBookTitleViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
