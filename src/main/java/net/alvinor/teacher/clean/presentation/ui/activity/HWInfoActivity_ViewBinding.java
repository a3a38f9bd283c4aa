/*
 * Connects the activity's fields to views found in the given root view and wires six clickable
 * views to onViewClicked. It keeps a reference to each clickable view so unbind can detach the
 * listeners. The finish area gets only a click handler, no field. unbind nulls every field, then
 * clears each kept view's listener and reference.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTViewPager;
import net.alvinor.teacher.R;

public class HWInfoActivity_ViewBinding implements Unbinder {
  private HWInfoActivity target;

  private View viewNavigation;

  private View viewTrim;

  private View viewDelete;

  private View viewReTakephoto;

  private View viewBack;

  private View viewReFinish;

  @UiThread
  public HWInfoActivity_ViewBinding(HWInfoActivity target) {
    // The one-argument form searches the window's decor view, so it covers the whole activity
    // layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWInfoActivity_ViewBinding(final HWInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    viewNavigation = view;
    // DebouncingOnClickListener ignores further clicks on any wired view until the first one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.rlBomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bom_layout, "field 'rlBomLayout'", RelativeLayout.class);
    target.rlvPageList = Utils.findRequiredViewAsType(source, R.id.rlv_pageList, "field 'rlvPageList'", RecyclerView.class);
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", FYTViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_trim, "field 'llTrim' and method 'onViewClicked'");
    target.llTrim = Utils.castView(view, R.id.ll_trim, "field 'llTrim'", LinearLayout.class);
    viewTrim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_re_takephoto, "field 'llReTakephoto' and method 'onViewClicked'");
    target.llReTakephoto = Utils.castView(view, R.id.ll_re_takephoto, "field 'llReTakephoto'", LinearLayout.class);
    viewReTakephoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is needed only for its click, so no activity field receives it. It is still kept
    // in viewReFinish so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_re_finish, "method 'onViewClicked'");
    viewReFinish = view;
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
    HWInfoActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigation = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.tvText = null;
    target.rlBomLayout = null;
    target.rlvPageList = null;
    target.vpImages = null;
    target.llTrim = null;
    target.llDelete = null;
    target.llReTakephoto = null;
    target.tvBack = null;

    // Listeners are removed from the kept views so they no longer call back into the released
    // activity.
    viewNavigation.setOnClickListener(null);
    viewNavigation = null;
    viewTrim.setOnClickListener(null);
    viewTrim = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewReTakephoto.setOnClickListener(null);
    viewReTakephoto = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReFinish.setOnClickListener(null);
    viewReFinish = null;
  }
}
