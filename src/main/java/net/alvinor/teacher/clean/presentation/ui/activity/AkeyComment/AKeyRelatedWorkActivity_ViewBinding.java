/*
 * Connects AKeyRelatedWorkActivity to its layout. It looks up the refresh layout and the recycler
 * view by id under a root view and writes them into the activity's fields. Unbind sets those
 * fields back to null and succeeds only once.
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

public class AKeyRelatedWorkActivity_ViewBinding implements Unbinder {
  private AKeyRelatedWorkActivity target;

  @UiThread
  public AKeyRelatedWorkActivity_ViewBinding(AKeyRelatedWorkActivity target) {
    // The default root is the window decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AKeyRelatedWorkActivity_ViewBinding(AKeyRelatedWorkActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time, naming the field.
    target.base_refreshlayout = Utils.findRequiredViewAsType(source, R.id.base_refreshlayout, "field 'base_refreshlayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AKeyRelatedWorkActivity target = this.target;
    // Guards against a second unbind after target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_refreshlayout = null;
    target.recyclerView = null;
  }
}
