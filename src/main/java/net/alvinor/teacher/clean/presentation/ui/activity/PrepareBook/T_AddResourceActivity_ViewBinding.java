/*
 * Wires the views of T_AddResourceActivity's layout into the activity's fields. It also routes
 * clicks on four views (dtv_choose and the recommend, resource and exercises areas) to the
 * activity's single onViewClicked(View) handler. The one-argument constructor searches under the
 * window's decor view, and the two-argument one searches any given root. unbind() reverses both
 * steps: it nulls the activity's fields and detaches the four click listeners, and it may run only
 * once per binding object.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.base.widget.nicespinner.NiceSpinner;
import net.alvinor.teacher.R;

public class T_AddResourceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is how a repeated unbind()
   * is detected.
   */
  private T_AddResourceActivity target;

  /**
   * The four clickable views are held only so unbind() can remove their listeners; of these, only
   * dtv_choose is also stored in a field of the activity.
   */
  private View dtvChooseView;
  private View llayoutRecommendView;
  private View llayoutResouceView;
  private View llayoutExercisesView;

  @UiThread
  public T_AddResourceActivity_ViewBinding(T_AddResourceActivity target) {
    // Uses the decor view as search root, so the activity must already have its content view set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_AddResourceActivity_ViewBinding(final T_AddResourceActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is absent under source or
    // the view has another type, so the layout must contain every one of these ids.
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.ivRecommendLine = Utils.findRequiredViewAsType(source, R.id.iv_recommend_line, "field 'ivRecommendLine'", ImageView.class);
    target.tvResouce = Utils.findRequiredViewAsType(source, R.id.tv_resouce, "field 'tvResouce'", TextView.class);
    target.ivResouceLine = Utils.findRequiredViewAsType(source, R.id.iv_resouce_line, "field 'ivResouceLine'", ImageView.class);
    target.tvExercises = Utils.findRequiredViewAsType(source, R.id.tv_exercises, "field 'tvExercises'", TextView.class);
    target.ivExercisesLine = Utils.findRequiredViewAsType(source, R.id.iv_exercises_line, "field 'ivExercisesLine'", ImageView.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
    target.tbsWebview = Utils.findRequiredViewAsType(source, R.id.tbs_webview, "field 'tbsWebview'", TbsWebView.class);
    target.webProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progressBar, "field 'webProgressBar'", ProgressBar.class);
    target.rlayoutWebview = Utils.findRequiredViewAsType(source, R.id.rlayout_webview, "field 'rlayoutWebview'", RelativeLayout.class);
    target.spinnerAll = Utils.findRequiredViewAsType(source, R.id.spinner_all, "field 'spinnerAll'", NiceSpinner.class);
    target.spinnerSort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinnerSort'", NiceSpinner.class);
    target.rcvResouce = Utils.findRequiredViewAsType(source, R.id.rcv_resouce, "field 'rcvResouce'", RecyclerView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.llayoutResouceData = Utils.findRequiredViewAsType(source, R.id.llayout_resouce_data, "field 'llayoutResouceData'", LinearLayout.class);
    target.rlayoutRecommend = Utils.findRequiredViewAsType(source, R.id.rlayout_recommend, "field 'rlayoutRecommend'", RelativeLayout.class);
    View view;
    // dtv_choose is looked up once and used twice, cast into the activity field and given a click
    // listener, which is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.dtv_choose, "field 'dtvChoose' and method 'onViewClicked'");
    target.dtvChoose = Utils.castView(view, R.id.dtv_choose, "field 'dtvChoose'", DrTextView.class);
    dtvChooseView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // All four clickable views forward to the same onViewClicked, which has to tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.itemRecommendPage = Utils.findRequiredViewAsType(source, R.id.item_recommend_page, "field 'itemRecommendPage'", RelativeLayout.class);
    // This view and the next two have no field on the activity; the reference is kept here only
    // for listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.llayout_recommend, "method 'onViewClicked'");
    llayoutRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_resouce, "method 'onViewClicked'");
    llayoutResouceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_exercises, "method 'onViewClicked'");
    llayoutExercisesView = view;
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
    T_AddResourceActivity target = this.target;
    // Clearing target before anything else makes a second call throw instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommend = null;
    target.ivRecommendLine = null;
    target.tvResouce = null;
    target.ivResouceLine = null;
    target.tvExercises = null;
    target.ivExercisesLine = null;
    target.rcvRecommend = null;
    target.tbsWebview = null;
    target.webProgressBar = null;
    target.rlayoutWebview = null;
    target.spinnerAll = null;
    target.spinnerSort = null;
    target.rcvResouce = null;
    target.tvMenu = null;
    target.llayoutResouceData = null;
    target.rlayoutRecommend = null;
    target.dtvChoose = null;
    target.tvTypeName = null;
    target.tvRemarks = null;
    target.itemRecommendPage = null;

    // The anonymous listeners capture target, so removing them stops views that outlive the
    // activity from keeping it reachable.
    dtvChooseView.setOnClickListener(null);
    dtvChooseView = null;
    llayoutRecommendView.setOnClickListener(null);
    llayoutRecommendView = null;
    llayoutResouceView.setOnClickListener(null);
    llayoutResouceView = null;
    llayoutExercisesView.setOnClickListener(null);
    llayoutExercisesView = null;
  }
}
