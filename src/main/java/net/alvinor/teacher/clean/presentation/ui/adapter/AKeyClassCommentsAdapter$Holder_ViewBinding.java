/*
 * Attaches the views of one comments row to an AKeyClassCommentsAdapter.Holder and later detaches
 * them. The constructor looks up each view by id in the row's root view and stores it in the
 * holder's matching field. unbind clears the same eight fields so the holder no longer references
 * the views, and it may run only once per instance.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AKeyClassCommentsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private AKeyClassCommentsAdapter.Holder target;

  @UiThread
  public AKeyClassCommentsAdapter$Holder_ViewBinding(AKeyClassCommentsAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; a missing view
    // or a view of another type fails with an exception whose message names the field.
    target.comments_time = Utils.findRequiredViewAsType(source, R.id.comments_time, "field 'comments_time'", TextView.class);
    target.comments_content = Utils.findRequiredViewAsType(source, R.id.comments_content, "field 'comments_content'", TextView.class);
    target.comments_shouxinren = Utils.findRequiredViewAsType(source, R.id.comments_shouxinren, "field 'comments_shouxinren'", TextView.class);
    target.comments_work_name = Utils.findRequiredViewAsType(source, R.id.comments_work_name, "field 'comments_work_name'", TextView.class);
    target.connents_nomore_tv = Utils.findRequiredViewAsType(source, R.id.connents_nomore_tv, "field 'connents_nomore_tv'", TextView.class);
    target.comments_linear = Utils.findRequiredViewAsType(source, R.id.comments_linear, "field 'comments_linear'", LinearLayout.class);
    target.comments_work_linear = Utils.findRequiredViewAsType(source, R.id.comments_work_linear, "field 'comments_work_linear'", LinearLayout.class);
    target.pad_555 = Utils.findRequiredViewAsType(source, R.id.pad_555, "field 'pad_555'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AKeyClassCommentsAdapter.Holder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comments_time = null;
    target.comments_content = null;
    target.comments_shouxinren = null;
    target.comments_work_name = null;
    target.connents_nomore_tv = null;
    target.comments_linear = null;
    target.comments_work_linear = null;
    target.pad_555 = null;
  }
}
