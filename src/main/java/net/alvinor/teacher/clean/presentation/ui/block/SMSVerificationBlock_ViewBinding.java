/*
 * Connects SMSVerificationBlock's four fields to views by id and routes clicks on the send-code
 * and login buttons to onViewClicked. The two button views are also kept here so that unbind can
 * remove their click listeners and drop their reference to the block. Clicks pass through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks.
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

import net.alvinor.teacher.R;

public class SMSVerificationBlock_ViewBinding implements Unbinder {
  private SMSVerificationBlock target;

  private View btnGetAuthCodeView;

  private View btnLoginView;

  @UiThread
  public SMSVerificationBlock_ViewBinding(final SMSVerificationBlock target, View source) {
    this.target = target;

    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    View view;
    // The view is looked up once, then cast for the field and kept for listener removal; the
    // message names both the field and the click method it serves.
    view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'onViewClicked'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", Button.class);
    btnGetAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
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
    SMSVerificationBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAuthCode = null;
    target.tvRemind = null;
    target.btnGetAuthCode = null;
    target.btnLogin = null;

    // The listeners are removed after the fields are nulled. A second unbind throws at the target
    // check and never reaches these lines.
    btnGetAuthCodeView.setOnClickListener(null);
    btnGetAuthCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
