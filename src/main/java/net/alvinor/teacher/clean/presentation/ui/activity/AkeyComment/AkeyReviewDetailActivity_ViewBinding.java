/*
 * Connects AkeyReviewDetailActivity's five view fields to its layout and sends clicks on the work
 * row to onClickView. The constructor fills the fields from the source view and keeps the
 * clickable row in viewAkeyWorkLinear. unbind nulls the fields, detaches that listener, and throws
 * IllegalStateException if called again.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AkeyReviewDetailActivity_ViewBinding implements Unbinder {
  private AkeyReviewDetailActivity target;

  private View viewAkeyWorkLinear;

  @UiThread
  public AkeyReviewDetailActivity_ViewBinding(AkeyReviewDetailActivity target) {
    // The decor view is the search root, so setContentView must come before binding, as it does in
    // initViews.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AkeyReviewDetailActivity_ViewBinding(final AkeyReviewDetailActivity target, View source) {
    this.target = target;

    View view;
    target.akey_edittext = Utils.findRequiredViewAsType(source, R.id.akey_edittext, "field 'akey_edittext'", TextView.class);
    target.akey_workName = Utils.findRequiredViewAsType(source, R.id.akey_workName, "field 'akey_workName'", TextView.class);
    target.comments_time = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'comments_time'", TextView.class);
    // The work row is both a field and a click source, so it is looked up once and then
    // type-checked by castView.
    view = Utils.findRequiredView(source, R.id.akey_work_linear, "field 'akey_work_linear' and method 'onClickView'");
    target.akey_work_linear = Utils.castView(view, R.id.akey_work_linear, "field 'akey_work_linear'", LinearLayout.class);
    viewAkeyWorkLinear = view;
    // Clicks are debounced before reaching onClickView, so repeats that arrive before the main
    // thread's next pass are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.akey_recyclerview = Utils.findRequiredViewAsType(source, R.id.akey_recyclerview, "field 'akey_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AkeyReviewDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.akey_edittext = null;
    target.akey_workName = null;
    target.comments_time = null;
    target.akey_work_linear = null;
    target.akey_recyclerview = null;

    viewAkeyWorkLinear.setOnClickListener(null);
    viewAkeyWorkLinear = null;
  }
}
