/*
 * Binds ChangePasswordActivity's four input fields and code button to their views by id, and
 * routes OK-button clicks into onViewClick through a debouncing listener. The OK view is kept in a
 * field only so that unbind can remove its listener. unbind clears the activity's fields, drops
 * that listener and refuses to run twice.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrEditTextState;
import net.alvinor.base.widget.drview.VerificationCodeButton;
import net.alvinor.teacher.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewPassOkBt;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searching the window decor view covers all the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of another type makes binding fail
    // instead of leaving a null field.
    target.pass_phone = Utils.findRequiredViewAsType(source, R.id.pass_phone, "field 'pass_phone'", DrEditTextState.class);
    target.pass_code = Utils.findRequiredViewAsType(source, R.id.pass_code, "field 'pass_code'", DrEditTextState.class);
    target.pass_password_linear = Utils.findRequiredViewAsType(source, R.id.pass_password_linear, "field 'pass_password_linear'", DrEditTextState.class);
    target.pass_passok_linear = Utils.findRequiredViewAsType(source, R.id.pass_passok_linear, "field 'pass_passok_linear'", DrEditTextState.class);
    target.pass_getcode = Utils.findRequiredViewAsType(source, R.id.pass_getcode, "field 'pass_getcode'", VerificationCodeButton.class);
    // The OK button is fetched without a type, since only its click is bound.
    view = Utils.findRequiredView(source, R.id.pass_ok_bt, "method 'onViewClick'");
    viewPassOkBt = view;
    // DebouncingOnClickListener lets a quick burst of taps reach onViewClick only once.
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
    ChangePasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pass_phone = null;
    target.pass_code = null;
    target.pass_password_linear = null;
    target.pass_passok_linear = null;
    target.pass_getcode = null;

    // Removing the listener stops the button from keeping the activity reachable through its click
    // handler after unbinding.
    viewPassOkBt.setOnClickListener(null);
    viewPassOkBt = null;
  }
}
