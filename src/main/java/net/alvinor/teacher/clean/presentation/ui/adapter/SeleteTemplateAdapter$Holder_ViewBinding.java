/*
 * Connects a template row holder to its count label, content label and clickable container. The
 * constructor finds each view by id in the row and throws if any is absent or of the wrong type.
 * unbind nulls all three fields and refuses to run twice.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class SeleteTemplateAdapter$Holder_ViewBinding implements Unbinder {
  private SeleteTemplateAdapter.Holder target;

  @UiThread
  public SeleteTemplateAdapter$Holder_ViewBinding(SeleteTemplateAdapter.Holder target,
      View source) {
    this.target = target;

    target.template_count = Utils.findRequiredViewAsType(source, R.id.template_count, "field 'template_count'", TextView.class);
    target.template_content = Utils.findRequiredViewAsType(source, R.id.template_content, "field 'template_content'", TextView.class);
    target.select_template_linear = Utils.findRequiredViewAsType(source, R.id.select_template_linear, "field 'select_template_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeleteTemplateAdapter.Holder target = this.target;
    // target is set to null on the first unbind, so this check makes a repeated call fail with an
    // exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.template_count = null;
    target.template_content = null;
    target.select_template_linear = null;
  }
}
