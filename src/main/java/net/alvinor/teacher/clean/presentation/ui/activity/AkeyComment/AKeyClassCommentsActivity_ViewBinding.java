/*
 * Connects AKeyClassCommentsActivity to its layout. The constructors find the refresh layout and
 * the list by id under a root view and store them in the activity's fields, and unbind clears
 * those fields again, once per binding.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.alvinor.teacher.R;

public class AKeyClassCommentsActivity_ViewBinding implements Unbinder {
  private AKeyClassCommentsActivity target;

  @UiThread
  public AKeyClassCommentsActivity_ViewBinding(AKeyClassCommentsActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AKeyClassCommentsActivity_ViewBinding(AKeyClassCommentsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the description names the field in
    // the error.
    target.ccomm_refreshlayout = Utils.findRequiredViewAsType(source, R.id.base_refreshlayout, "field 'ccomm_refreshlayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AKeyClassCommentsActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccomm_refreshlayout = null;
    target.recyclerView = null;
  }
}
