/*
 * Binds JoinClassActivity's class-number input into its field and sends clicks on the done button
 * to onViewClick through a debouncing listener; unbind clears both.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class JoinClassActivity_ViewBinding implements Unbinder {
  private JoinClassActivity target;

  private View joinDoneView;

  @UiThread
  public JoinClassActivity_ViewBinding(JoinClassActivity target) {
    // With no source given, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinClassActivity_ViewBinding(final JoinClassActivity target, View source) {
    this.target = target;

    View view;
    target.join_edit = Utils.findRequiredViewAsType(source, R.id.join_edit, "field 'join_edit'", EditText.class);
    // The done button has no field, so it is kept in joinDoneView only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.join_done, "method 'onViewClick'");
    joinDoneView = view;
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
    JoinClassActivity target = this.target;
    // The first unbind sets target to null, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.join_edit = null;

    joinDoneView.setOnClickListener(null);
    joinDoneView = null;
  }
}
