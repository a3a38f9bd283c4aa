/*
 * Attaches RemindMenuBlock's reminder list and empty-state panel to its two fields by view id, and
 * clears them on unbind. unbind works only once: it nulls its own target reference before clearing
 * the fields, so a repeat call throws IllegalStateException.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class RemindMenuBlock_ViewBinding implements Unbinder {
  private RemindMenuBlock target;

  @UiThread
  public RemindMenuBlock_ViewBinding(RemindMenuBlock target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.remindRecyclerView = Utils.findRequiredViewAsType(source, R.id.remind_recyclerView, "field 'remindRecyclerView'", RecyclerView.class);
    target.llMsgEmpty = Utils.findRequiredViewAsType(source, R.id.ll_msg_empty, "field 'llMsgEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindMenuBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindRecyclerView = null;
    target.llMsgEmpty = null;
  }
}
