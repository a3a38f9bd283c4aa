/*
 * Sets ClassLearningFragment's @BindView fields from the views under its root, sends clicks on the
 * menu icon and the two buttons to onViewClick, and reverses all of this in unbind. The fragment
 * keeps the Unbinder that ButterKnife.bind returns and calls unbind in onDestroyView, after which
 * its view fields are null. Every lookup is required, so the fragment layout must contain each
 * listed id or construction fails.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.alvinor.teacher.R;

public class ClassLearningFragment_ViewBinding implements Unbinder {
  private ClassLearningFragment target;

  private View titleRightView;

  private View createClassView;

  private View joinClassView;

  @UiThread
  public ClassLearningFragment_ViewBinding(final ClassLearningFragment target, View source) {
    // Kept so unbind can null the fragment's fields; null afterwards marks the bindings as
    // cleared.
    this.target = target;

    target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    View view;
    // title_right_iv is both a field and a click target, so it is looked up once, cast for the
    // field and kept in titleRightView for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'title_right_iv' and method 'onViewClick'");
    // castView raises an error naming the field if the view found is not an ImageView.
    target.title_right_iv = Utils.castView(view, R.id.title_right_iv, "field 'title_right_iv'", ImageView.class);
    titleRightView = view;
    // Repeated clicks are ignored until the main thread has handled the current one, so one tap
    // shows the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
    target.class_learlist_notdata_view = Utils.findRequiredViewAsType(source, R.id. class_learlist_notdata_view, "field 'class_learlist_notdata_view'", LinearLayout.class);
    // lear_cjbj and lear_jrbj have no fields on the fragment; the views are kept only so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.lear_cjbj, "method 'onViewClick'");
    createClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lear_jrbj, "method 'onViewClick'");
    joinClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassLearningFragment target = this.target;
    // A second unbind throws instead of dereferencing listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why showLoading and hideLoading
    // check vRefresh.
    target.ivNavigation = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.title_right_iv = null;
    target.tvRemind = null;
    target.listview = null;
    target.vRefresh = null;
    target.class_learlist_notdata_view = null;

    // Detaching the listeners stops the views from referencing the anonymous listeners, which hold
    // the fragment.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    createClassView.setOnClickListener(null);
    createClassView = null;
    joinClassView.setOnClickListener(null);
    joinClassView = null;
  }
}
