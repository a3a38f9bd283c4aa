/*
 * Binds the views of a MainCorrectActivity into its fields and forwards taps on five views to its
 * onViewClick(View). unbind() clears the fields and detaches the listeners. The single-argument
 * constructor searches from the window's decor view. Required lookups fail with the quoted
 * description when an id is missing or mistyped. Unbinding a second time throws
 * IllegalStateException.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class MainCorrectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the binding as cleared.
   */
  private MainCorrectActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's fields, so unbind() can remove its
   * listener after those fields are nulled.
   */
  private View viewPcsAllDui;

  private View viewPcsAllCuo;

  private View viewMaCloseSv;

  private View viewTvMenu;

  private View viewPcOk;

  @UiThread
  public MainCorrectActivity_ViewBinding(MainCorrectActivity target) {
    // The decor view is the root, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCorrectActivity_ViewBinding(final MainCorrectActivity target, View source) {
    this.target = target;

    target.mc_select_view = Utils.findRequiredViewAsType(source, R.id.mc_select_view, "field 'mc_select_view'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.pcs_all_dui, "field 'pcs_all_dui' and method 'onViewClick'");
    target.pcs_all_dui = Utils.castView(view, R.id.pcs_all_dui, "field 'pcs_all_dui'", LinearLayout.class);
    viewPcsAllDui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.pcs_dui_iv = Utils.findRequiredViewAsType(source, R.id.pcs_dui_iv, "field 'pcs_dui_iv'", ImageView.class);
    target.pcs_dui_tv = Utils.findRequiredViewAsType(source, R.id.pcs_dui_tv, "field 'pcs_dui_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pcs_all_cuo, "field 'pcs_all_cuo' and method 'onViewClick'");
    target.pcs_all_cuo = Utils.castView(view, R.id.pcs_all_cuo, "field 'pcs_all_cuo'", LinearLayout.class);
    viewPcsAllCuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.pcs_cuo_iv = Utils.findRequiredViewAsType(source, R.id.pcs_cuo_iv, "field 'pcs_cuo_iv'", ImageView.class);
    target.pcs_cuo_tv = Utils.findRequiredViewAsType(source, R.id.pcs_cuo_tv, "field 'pcs_cuo_tv'", TextView.class);
    target.ma_shezhi_relat = Utils.findRequiredViewAsType(source, R.id.ma_shezhi_relat, "field 'ma_shezhi_relat'", RelativeLayout.class);
    // ma_close_sv is bound as a plain View and needs no cast.
    view = Utils.findRequiredView(source, R.id.ma_close_sv, "field 'ma_close_sv' and method 'onViewClick'");
    target.ma_close_sv = view;
    viewMaCloseSv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tv_menu and pc_ok get listeners only. The activity has no field for either, so only this
    // class holds them.
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onViewClick'");
    viewTvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_ok, "method 'onViewClick'");
    viewPcOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCorrectActivity target = this.target;
    // A repeated unbind() arrives with target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mc_select_view = null;
    target.pcs_all_dui = null;
    target.pcs_dui_iv = null;
    target.pcs_dui_tv = null;
    target.pcs_all_cuo = null;
    target.pcs_cuo_iv = null;
    target.pcs_cuo_tv = null;
    target.ma_shezhi_relat = null;
    target.ma_close_sv = null;

    // The anonymous listeners captured the activity, so clearing them drops those references from
    // the views.
    viewPcsAllDui.setOnClickListener(null);
    viewPcsAllDui = null;
    viewPcsAllCuo.setOnClickListener(null);
    viewPcsAllCuo = null;
    viewMaCloseSv.setOnClickListener(null);
    viewMaCloseSv = null;
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
    viewPcOk.setOnClickListener(null);
    viewPcOk = null;
  }
}
