/*
 * Wires the password block's seven views into its fields and sends taps on four of them to the
 * single onViewClicked handler: the two clear buttons, the login button and the forgot-password
 * text. The handler tells them apart by the view passed in. Each view is found by id in the
 * block's layout and cast, failing with the quoted field name if the id is absent or the type
 * differs. unbind reverses all of this and may run only once.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class VerifyPasswordBlock_ViewBinding implements Unbinder {
  private VerifyPasswordBlock target;

  /**
   * The four clickable views are kept here because unbind clears the fields first and still needs
   * these views to remove their listeners.
   */
  private View viewPassword1Clear;

  private View viewPassword2Clear;

  private View viewLogin;

  private View viewForgotPassword;

  @UiThread
  public VerifyPasswordBlock_ViewBinding(final VerifyPasswordBlock target, View source) {
    this.target = target;

    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
    View view;
    // Found once and used both for the field and as the click source, so the handler receives the
    // same view object the field holds.
    view = Utils.findRequiredView(source, R.id.ftv_password1_clear, "field 'ftvPassword1Clear' and method 'onViewClicked'");
    target.ftvPassword1Clear = Utils.castView(view, R.id.ftv_password1_clear, "field 'ftvPassword1Clear'", FYTIconTextView.class);
    viewPassword1Clear = view;
    // Debounced so a quick double tap, for example on the login button, calls the handler once;
    // the tapped view is passed on so the switch can pick its case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ftv_password2_clear, "field 'ftvPasswordClear' and method 'onViewClicked'");
    target.ftvPasswordClear = Utils.castView(view, R.id.ftv_password2_clear, "field 'ftvPasswordClear'", FYTIconTextView.class);
    viewPassword2Clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reminder text and the password fields get no listener; they are only found and cast.
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPasswordBlock target = this.target;
    // Throws on a second call, since the first call already cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword1 = null;
    target.ftvPassword1Clear = null;
    target.etPassword2 = null;
    target.ftvPasswordClear = null;
    target.tvRemind = null;
    target.btnLogin = null;
    target.tvForgotPassword = null;

    // Removing each listener drops the link from these views back to target.
    viewPassword1Clear.setOnClickListener(null);
    viewPassword1Clear = null;
    viewPassword2Clear.setOnClickListener(null);
    viewPassword2Clear = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
  }
}
