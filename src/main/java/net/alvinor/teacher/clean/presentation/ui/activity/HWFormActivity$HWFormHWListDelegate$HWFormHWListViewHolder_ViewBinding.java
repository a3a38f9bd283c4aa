/*
 * Binds the student row holder of the photo list to its number badge image, its name text and its
 * nested horizontal RecyclerView, and nulls those fields on unbind. A binding object is used once:
 * after unbind() its target is null and a repeat call throws IllegalStateException.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWFormActivity$HWFormHWListDelegate$HWFormHWListViewHolder_ViewBinding implements Unbinder {
  private HWFormActivity.HWFormHWListDelegate.HWFormHWListViewHolder target;

  @UiThread
  public HWFormActivity$HWFormHWListDelegate$HWFormHWListViewHolder_ViewBinding(
      HWFormActivity.HWFormHWListDelegate.HWFormHWListViewHolder target, View source) {
    this.target = target;

    // Lookups search only this row's view tree, so the rv_listview found here is the row's own
    // photo strip, not the activity's list with the same id.
    target.ivStuno = Utils.findRequiredViewAsType(source, R.id.iv_stuno, "field 'ivStuno'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.rvListview = Utils.findRequiredViewAsType(source, R.id.rv_listview, "field 'rvListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWFormActivity.HWFormHWListDelegate.HWFormHWListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStuno = null;
    target.stuname = null;
    target.rvListview = null;
  }
}
