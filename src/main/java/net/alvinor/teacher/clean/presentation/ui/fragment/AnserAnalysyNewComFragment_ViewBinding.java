/*
 * Connects the fragment's answer list and its empty-state layout to their views in the fragment's
 * root view, and later clears both. unbind may run only once; a second call throws.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AnserAnalysyNewComFragment_ViewBinding implements Unbinder {
  private AnserAnalysyNewComFragment target;

  @UiThread
  public AnserAnalysyNewComFragment_ViewBinding(AnserAnalysyNewComFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyclerView'", RecyclerView.class);
    target.acf_notpigai = Utils.findRequiredViewAsType(source, R.id.acf_notpigai, "field 'acf_notpigai'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnserAnalysyNewComFragment target = this.target;
    // Checking and then clearing the stored fragment is what makes a repeated unbind throw rather
    // than silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.acf_notpigai = null;
  }
}
