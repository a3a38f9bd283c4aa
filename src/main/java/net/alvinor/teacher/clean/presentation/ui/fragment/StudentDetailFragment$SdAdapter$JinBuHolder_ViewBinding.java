/*
 * Looks up the four views of the progress ranking row inside the given row view and stores them in
 * the fields of a JinBuHolder. unbind clears them again. The lookups must finish before
 * bindProgress runs, and the binding can be released only once.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.SwitchTextView;
import net.alvinor.teacher.R;

public class StudentDetailFragment$SdAdapter$JinBuHolder_ViewBinding implements Unbinder {
  private StudentDetailFragment.SdAdapter.JinBuHolder target;

  @UiThread
  public StudentDetailFragment$SdAdapter$JinBuHolder_ViewBinding(StudentDetailFragment.SdAdapter.JinBuHolder target,
      View source) {
    this.target = target;

    // The same four ids must exist in item_studnet_jinbu, the layout inflated for this holder; a
    // missing id or a view of another class throws while the holder is being created.
    target.jinbu_linear = Utils.findRequiredViewAsType(source, R.id.jinbu_linear, "field 'jinbu_linear'", LinearLayout.class);
    target.jinbu_notdata_linear = Utils.findRequiredViewAsType(source, R.id.jinbu_notdata_linear, "field 'jinbu_notdata_linear'", LinearLayout.class);
    target.jinbu_title = Utils.findRequiredViewAsType(source, R.id.jinbu_title, "field 'jinbu_title'", LinearLayout.class);
    target.sd_switchtextview = Utils.findRequiredViewAsType(source, R.id.sd_switchtextview, "field 'sd_switchtextview'", SwitchTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailFragment.SdAdapter.JinBuHolder target = this.target;
    // Calling unbind twice reaches this check with target already null and fails instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jinbu_linear = null;
    target.jinbu_notdata_linear = null;
    target.jinbu_title = null;
    target.sd_switchtextview = null;
  }
}
