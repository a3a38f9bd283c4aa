/*
 * Fills and clears the two view fields of HWStuStatusFragment. The constructor looks up each view
 * by id in the given root and casts it to the field's type. unbind drops the target and nulls both
 * fields. ButterKnife.bind in the fragment returns this object as its Unbinder.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.SwitchTextViewMore;
import net.alvinor.teacher.R;

public class HWStuStatusFragment_ViewBinding implements Unbinder {
  private HWStuStatusFragment target;

  @UiThread
  public HWStuStatusFragment_ViewBinding(HWStuStatusFragment target, View source) {
    this.target = target;

    target.hwstu_content_linear = Utils.findRequiredViewAsType(source, R.id.hwstu_content_linear, "field 'hwstu_content_linear'", LinearLayout.class);
    target.hwstu_switchtv = Utils.findRequiredViewAsType(source, R.id.hwstu_switchtv, "field 'hwstu_switchtv'", SwitchTextViewMore.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWStuStatusFragment target = this.target;
    // Because target is nulled, a second unbind finds it missing and throws, so each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hwstu_content_linear = null;
    target.hwstu_switchtv = null;
  }
}
