/*
 * Connects the five row views of a need-comment list item to the fields of its view holder and
 * later releases them. The constructor looks up each view by id inside the row's root view, casts
 * it to the field's type and stores it on the holder. unbind clears those fields and the stored
 * holder. It may run only once per binding, because the second call finds no holder and throws.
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

public class AnserAnalysyNewComFragment$HWNeedCommentDelegate$NeeCommonViewHolder_ViewBinding implements Unbinder {
  private AnserAnalysyNewComFragment.HWNeedCommentDelegate.NeeCommonViewHolder target;

  @UiThread
  public AnserAnalysyNewComFragment$HWNeedCommentDelegate$NeeCommonViewHolder_ViewBinding(AnserAnalysyNewComFragment.HWNeedCommentDelegate.NeeCommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the row layout lacks the id or
    // holds a view of another type, so a layout change shows up when the row is created rather
    // than when it is first bound.
    target.stu_num = Utils.findRequiredViewAsType(source, R.id.stu_num, "field 'stu_num'", TextView.class);
    target.stu_name = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'stu_name'", TextView.class);
    target.right_rate = Utils.findRequiredViewAsType(source, R.id.right_rate, "field 'right_rate'", TextView.class);
    target.get_score = Utils.findRequiredViewAsType(source, R.id.get_score, "field 'get_score'", TextView.class);
    target.item_stu_answer_bg = Utils.findRequiredViewAsType(source, R.id.item_stu_answer_bg, "field 'item_stu_answer_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnserAnalysyNewComFragment.HWNeedCommentDelegate.NeeCommonViewHolder target = this.target;
    // Clearing the holder reference first makes a repeated unbind detectable; that is why the null
    // check comes before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stu_num = null;
    target.stu_name = null;
    target.right_rate = null;
    target.get_score = null;
    target.item_stu_answer_bg = null;
  }
}
