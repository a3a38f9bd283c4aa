/*
 * Connects a LoginActivity to its layout. The constructor looks up three included blocks and the
 * head image by id and stores them in the activity's fields, then routes clicks on call_phone to
 * onClickView. unbind undoes this once: it nulls those fields and detaches the click listener, so
 * the binding no longer holds the views.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewCallPhone;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // layout, so a missing block stops binding here.
    target.includeBolckLogin = Utils.findRequiredView(source, R.id.include_bolck_login, "field 'includeBolckLogin'");
    target.includeBolckVerfiyCode = Utils.findRequiredView(source, R.id.include_bolck_verfiy_code, "field 'includeBolckVerfiyCode'");
    target.includeBolckVerfiyPassword = Utils.findRequiredView(source, R.id.include_bolck_verfiy_password, "field 'includeBolckVerfiyPassword'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClickView'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeBolckLogin = null;
    target.includeBolckVerfiyCode = null;
    target.includeBolckVerfiyPassword = null;
    target.ivHead = null;

    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
  }
}
