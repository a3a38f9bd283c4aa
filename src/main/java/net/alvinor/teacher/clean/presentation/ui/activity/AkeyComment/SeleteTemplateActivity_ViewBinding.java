/*
 * Binds stemp_recycleview and makes taps on template_bg call onViewClick, keeping that view in
 * viewTemplateBg so unbind can detach its listener. unbind nulls the field and throws
 * IllegalStateException if called again.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class SeleteTemplateActivity_ViewBinding implements Unbinder {
  private SeleteTemplateActivity target;

  private View viewTemplateBg;

  @UiThread
  public SeleteTemplateActivity_ViewBinding(SeleteTemplateActivity target) {
    // Searches from the decor view, so the content view must be set first, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeleteTemplateActivity_ViewBinding(final SeleteTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.stemp_recycleview = Utils.findRequiredViewAsType(source, R.id.stemp_recycleview, "field 'stemp_recycleview'", RecyclerView.class);
    // template_bg gets only a click listener, no field. A missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.template_bg, "method 'onViewClick'");
    viewTemplateBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeleteTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stemp_recycleview = null;

    viewTemplateBg.setOnClickListener(null);
    viewTemplateBg = null;
  }
}
