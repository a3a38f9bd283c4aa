/*
 * Attaches the views of a reminder row to the matching fields of RemindViewHolder, and detaches
 * them again. The constructor looks up each view by id inside the inflated row and stores it on
 * the holder. unbind clears its own holder reference first and then nulls every field, so a second
 * call fails.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class RemindMenuBlock$RemindDelegate$RemindViewHolder_ViewBinding implements Unbinder {
  private RemindMenuBlock.RemindDelegate.RemindViewHolder target;

  @UiThread
  public RemindMenuBlock$RemindDelegate$RemindViewHolder_ViewBinding(RemindMenuBlock.RemindDelegate.RemindViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindMenuBlock.RemindDelegate.RemindViewHolder target = this.target;
    // target is null only after a previous unbind, so this check rejects unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvRemove = null;
    target.rlContent = null;
    target.ll_title = null;
  }
}
