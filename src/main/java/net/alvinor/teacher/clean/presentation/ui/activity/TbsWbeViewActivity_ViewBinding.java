/*
 * Connects TbsWbeViewActivity's annotated fields and click handler to the views in a source view,
 * which defaults to the window's decor view. unbind reverses this exactly once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;

public class TbsWbeViewActivity_ViewBinding implements Unbinder {
  private TbsWbeViewActivity target;

  private View webBackView;

  @UiThread
  public TbsWbeViewActivity_ViewBinding(TbsWbeViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbsWbeViewActivity_ViewBinding(final TbsWbeViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or has the wrong type.
    target.tbs_webview = Utils.findRequiredViewAsType(source, R.id.tbs_webview, "field 'tbs_webview'", TbsWebView.class);
    target.web_progressBar =
        Utils.findRequiredViewAsType(source, R.id.web_progressBar, "field 'web_progressBar'", ProgressBar.class);
    target.web_back_linear =
        Utils.findRequiredViewAsType(source, R.id.web_back_linear, "field 'web_back_linear'", LinearLayout.class);
    target.bar_layout =
        Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'bar_layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.web_back_bt, "method 'bClick'");
    webBackView = view;
    // Clicks are debounced so that rapid repeats do not call bClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TbsWbeViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tbs_webview = null;
    target.web_progressBar = null;
    target.web_back_linear = null;
    target.bar_layout = null;

    // Removing the listener drops its reference to the activity.
    webBackView.setOnClickListener(null);
    webBackView = null;
  }
}
