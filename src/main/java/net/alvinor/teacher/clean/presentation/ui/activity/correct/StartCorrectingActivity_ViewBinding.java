package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

/**
 * Binds the layout's views into the activity's fields and sends clicks on three views to bClick,
 * each through a listener that ignores rapid repeat clicks. unbind clears those fields and
 * listeners, and it can run only once, because a second call finds the target already null.
 */
public class StartCorrectingActivity_ViewBinding implements Unbinder {
  private StartCorrectingActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View drawerBt2View;
  private View lookAnswerView;
  private View nextView;

  @UiThread
  public StartCorrectingActivity_ViewBinding(StartCorrectingActivity target) {
    // With no source view given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartCorrectingActivity_ViewBinding(final StartCorrectingActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type throws, and the description string is used in
    // the error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cl_viewpager, "field \'viewPager\'", ViewPager.class);
    target.sca_tv_yipigai = Utils.findRequiredViewAsType(source, R.id.sca_tv_yipigai, "field \'sca_tv_yipigai\'", TextView.class);
    target.sca_tv_yijiao = Utils.findRequiredViewAsType(source, R.id.sca_tv_yijiao, "field \'sca_tv_yijiao\'", TextView.class);
    target.acl_title = Utils.findRequiredViewAsType(source, R.id.acl_title, "field \'acl_title\'", TextView.class);
    target.acl_qyname = Utils.findRequiredViewAsType(source, R.id.acl_qyname, "field \'acl_qyname\'", TextView.class);
    target.drawer_tv = Utils.findRequiredViewAsType(source, R.id.drawer_tv, "field \'drawer_tv\'", TextView.class);
    // drawer_bt2 is both a field and a click target, so it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.drawer_bt2, "field \'drawer_bt2\' and method \'bClick\'");
    target.drawer_bt2 = Utils.castView(view, R.id.drawer_bt2, "field \'drawer_bt2\'", TextView.class);
    drawerBt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bClick(p0);
      }
    });
    target.cl_drawerlayout = Utils.findRequiredViewAsType(source, R.id.cl_drawerlayout, "field \'cl_drawerlayout\'", DrawerLayout.class);
    // The look-answer and next views are click targets only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.sca_look_answer, "method \'bClick\'");
    lookAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextti_linear, "method \'bClick\'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartCorrectingActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.sca_tv_yipigai = null;
    target.sca_tv_yijiao = null;
    target.acl_title = null;
    target.acl_qyname = null;
    target.drawer_tv = null;
    target.drawer_bt2 = null;
    target.cl_drawerlayout = null;

    // Removing the listeners means the views no longer hold anonymous classes that refer to the
    // activity.
    drawerBt2View.setOnClickListener(null);
    drawerBt2View = null;
    lookAnswerView.setOnClickListener(null);
    lookAnswerView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
