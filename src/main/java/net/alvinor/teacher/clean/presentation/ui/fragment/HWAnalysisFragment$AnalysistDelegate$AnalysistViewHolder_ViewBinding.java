/*
 * Assigns the subject title view and the nested grid view of a group row to its holder's fields,
 * looking each up by id in the row. unbind then nulls them again; it must follow the constructor
 * and may run only once.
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

public class HWAnalysisFragment$AnalysistDelegate$AnalysistViewHolder_ViewBinding implements Unbinder {
  private HWAnalysisFragment.AnalysistDelegate.AnalysistViewHolder target;

  @UiThread
  public HWAnalysisFragment$AnalysistDelegate$AnalysistViewHolder_ViewBinding(HWAnalysisFragment.AnalysistDelegate.AnalysistViewHolder target,
      View source) {
    this.target = target;

    // The id subjet_item_title fills the field subject_title. The quoted text names that field in
    // the failure raised when the row has no TextView with that id.
    target.subject_title = Utils.findRequiredViewAsType(source, R.id.subjet_item_title, "field 'subject_title'", TextView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.mGridLayout, "field 'mGridLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWAnalysisFragment.AnalysistDelegate.AnalysistViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject_title = null;
    target.mGridLayout = null;
  }
}
