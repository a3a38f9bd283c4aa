/*
 * Attaches the three views of a recipient row, a name text, a layout and an image, to an
 * AKeySelectRecipientAdapter.Holder, and unbind clears them again exactly once.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AKeySelectRecipientAdapter$Holder_ViewBinding implements Unbinder {
  private AKeySelectRecipientAdapter.Holder target;

  @UiThread
  public AKeySelectRecipientAdapter$Holder_ViewBinding(AKeySelectRecipientAdapter.Holder target,
      View source) {
    this.target = target;

    // A view missing from source, or of another type, fails with an exception whose message names
    // the field.
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.class_linear = Utils.findRequiredViewAsType(source, R.id.class_linear, "field 'class_linear'", LinearLayout.class);
    target.class_iv = Utils.findRequiredViewAsType(source, R.id.class_iv, "field 'class_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AKeySelectRecipientAdapter.Holder target = this.target;
    // Because target is cleared just below, any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class_name = null;
    target.class_linear = null;
    target.class_iv = null;
  }
}
