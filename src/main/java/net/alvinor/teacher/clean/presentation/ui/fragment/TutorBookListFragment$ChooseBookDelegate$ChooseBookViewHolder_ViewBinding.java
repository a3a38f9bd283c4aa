/*
 * Fills the cover image, reminder text and title text fields of a book row's ChooseBookViewHolder
 * from the row view, and clears them in unbind. The holder's constructor triggers this through
 * ButterKnife.bind. Each lookup throws IllegalStateException if the row layout lacks the id or the
 * view has another type.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class TutorBookListFragment$ChooseBookDelegate$ChooseBookViewHolder_ViewBinding implements Unbinder {
  private TutorBookListFragment.ChooseBookDelegate.ChooseBookViewHolder target;

  @UiThread
  public TutorBookListFragment$ChooseBookDelegate$ChooseBookViewHolder_ViewBinding(TutorBookListFragment.ChooseBookDelegate.ChooseBookViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The field tvemind is bound to the view with id tv_remind.
    target.tvemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvemind'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorBookListFragment.ChooseBookDelegate.ChooseBookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.ivCover = null;
    target.tvemind = null;
    target.tvTitle = null;
  }
}
