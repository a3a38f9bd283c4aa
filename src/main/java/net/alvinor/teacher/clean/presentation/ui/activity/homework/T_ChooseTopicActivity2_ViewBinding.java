/*
 * Looks up the activity's views by id, stores them in its fields, and sends clicks on the page
 * icon, release button and menu switch to onViewClicked; unbind reverses all of this. The
 * one-argument constructor binds against the window's decor view. Each lookup is required, so a
 * missing view fails at bind time instead of leaving a null field.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class T_ChooseTopicActivity2_ViewBinding implements Unbinder {
  private T_ChooseTopicActivity2 target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  private View viewMenuSwitch;

  private View viewTopicFabu;

  private View viewTvPage;

  @UiThread
  public T_ChooseTopicActivity2_ViewBinding(T_ChooseTopicActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_ChooseTopicActivity2_ViewBinding(final T_ChooseTopicActivity2 target, View source) {
    this.target = target;

    View view;
    target.ahViewpager = Utils.findRequiredViewAsType(source, R.id.ah_viewpager, "field 'ahViewpager'", ViewPager.class);
    target.ahTablayout = Utils.findRequiredViewAsType(source, R.id.ah_tablayout, "field 'ahTablayout'", TabLayout.class);
    target.settingMenu = Utils.findRequiredView(source, R.id.include_setting_menu, "field 'settingMenu'");
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_page, "field 'tv_page' and method 'onViewClicked'");
    target.tv_page = Utils.castView(view, R.id.tv_page, "field 'tv_page'", ImageView.class);
    viewTvPage = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    view = Utils.findRequiredView(source, R.id.topic_fabu, "method 'onViewClicked'");
    viewTopicFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuSwitch, "method 'onViewClicked'");
    viewMenuSwitch = view;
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
    T_ChooseTopicActivity2 target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure partway still counts as unbound.
    this.target = null;

    target.ahViewpager = null;
    target.ahTablayout = null;
    target.settingMenu = null;
    target.mDrawerLayout = null;
    target.tv_page = null;
    target.bottom = null;

    viewTvPage.setOnClickListener(null);
    viewTvPage = null;
    viewTopicFabu.setOnClickListener(null);
    viewTopicFabu = null;
    viewMenuSwitch.setOnClickListener(null);
    viewMenuSwitch = null;
  }
}
