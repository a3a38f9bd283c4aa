/*
 * Binds linear_view of AKeySelectRecipientActivity and sends clicks on the sele_re_ok view, kept
 * in viewSeleReOk, to its onViewClick. unbind undoes both and may run only once; a second call
 * throws IllegalStateException.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AKeySelectRecipientActivity_ViewBinding implements Unbinder {
  private AKeySelectRecipientActivity target;

  private View viewSeleReOk;

  @UiThread
  public AKeySelectRecipientActivity_ViewBinding(AKeySelectRecipientActivity target) {
    // Looks up views from the window's decor view, so the layout must already be set, as initViews
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AKeySelectRecipientActivity_ViewBinding(final AKeySelectRecipientActivity target,
      View source) {
    this.target = target;

    View view;
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.linear_view, "field 'linear_view'", LinearLayout.class);
    // The confirm view gets only a click listener, no field. A missing id throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.sele_re_ok, "method 'onViewClick'");
    viewSeleReOk = view;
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
    AKeySelectRecipientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_view = null;

    viewSeleReOk.setOnClickListener(null);
    viewSeleReOk = null;
  }
}
