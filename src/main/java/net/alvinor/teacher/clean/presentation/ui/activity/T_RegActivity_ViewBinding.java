/*
 * Connects T_RegActivity to its layout. The constructor fills the ten view fields and routes
 * clicks on four of them to onViewClicked. unbind clears those fields and detaches the listeners.
 * pass_getcode and rbRegProtocol are only stored here, because the activity attaches its own
 * listeners to them in initViews and bindListeners.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrEditTextState;
import net.alvinor.base.widget.drview.DrLinearLayoutSelectBg;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.drview.VerificationCodeButton;
import net.alvinor.teacher.R;

/**
 * The view* fields hold the four clickable views so unbind can remove their listeners after the
 * activity's fields have been nulled.
 */
public class T_RegActivity_ViewBinding implements Unbinder {
  private T_RegActivity target;

  private View viewLlRegProtocol;

  private View viewPassOkBt;

  private View viewTvCustom;

  private View viewTvRegProtocol;

  @UiThread
  public T_RegActivity_ViewBinding(T_RegActivity target) {
    // Looks up views under the activity's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_RegActivity_ViewBinding(final T_RegActivity target, View source) {
    this.target = target;

    View view;
    target.pass_code = Utils.findRequiredViewAsType(source, R.id.pass_code, "field 'pass_code'", DrEditTextState.class);
    target.pass_password_linear = Utils.findRequiredViewAsType(source, R.id.pass_password_linear, "field 'pass_password_linear'", DrEditTextState.class);
    target.pass_passok_linear = Utils.findRequiredViewAsType(source, R.id.pass_passok_linear, "field 'pass_passok_linear'", DrEditTextState.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", DrEditTextState.class);
    // For views that are both a field and a click source, findRequiredView fetches the view once.
    // castView then checks its type for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.pass_ok_bt, "field 'pass_ok_bt' and method 'onViewClicked'");
    target.pass_ok_bt = Utils.castView(view, R.id.pass_ok_bt, "field 'pass_ok_bt'", DrTextView.class);
    viewPassOkBt = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, which guards the submit button against a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reg_protocol, "field 'll_reg_protocol' and method 'onViewClicked'");
    target.ll_reg_protocol = Utils.castView(view, R.id.ll_reg_protocol, "field 'll_reg_protocol'", DrLinearLayoutSelectBg.class);
    viewLlRegProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tv_custom' and method 'onViewClicked'");
    target.tv_custom = Utils.castView(view, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    viewTvCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a field is bound for the code button, because its clicks go through the widget's own
    // listener, set in initViews.
    target.pass_getcode = Utils.findRequiredViewAsType(source, R.id.pass_getcode, "field 'pass_getcode'", VerificationCodeButton.class);
    // Only a field is bound for the checkbox. Its check changes, not its clicks, drive
    // updateSubmitState.
    target.rbRegProtocol = Utils.findRequiredViewAsType(source, R.id.rb_reg_protocol, "field 'rbRegProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_reg_protocol, "field 'tv_reg_protocol' and method 'onViewClicked'");
    target.tv_reg_protocol = Utils.castView(view, R.id.tv_reg_protocol, "field 'tv_reg_protocol'", TextView.class);
    viewTvRegProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T_RegActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including the two without click bindings, so the activity no
    // longer holds its views.
    target.pass_code = null;
    target.pass_password_linear = null;
    target.pass_passok_linear = null;
    target.et_mobile = null;
    target.pass_ok_bt = null;
    target.ll_reg_protocol = null;
    target.tv_custom = null;
    target.pass_getcode = null;
    target.rbRegProtocol = null;
    target.tv_reg_protocol = null;

    // Clearing each listener drops the anonymous class's reference to the activity before the
    // stored view is released.
    viewPassOkBt.setOnClickListener(null);
    viewPassOkBt = null;
    viewLlRegProtocol.setOnClickListener(null);
    viewLlRegProtocol = null;
    viewTvCustom.setOnClickListener(null);
    viewTvCustom = null;
    viewTvRegProtocol.setOnClickListener(null);
    viewTvRegProtocol = null;
  }
}
