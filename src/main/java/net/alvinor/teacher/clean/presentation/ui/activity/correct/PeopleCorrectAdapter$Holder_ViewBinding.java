/*
 * Connects a PeopleCorrectAdapter.Holder to the views of one inflated item layout, and later
 * disconnects it. The constructor looks up each required view under source by id and casts it into
 * the matching holder field. For the fifteen clickable ids it also installs a debouncing listener
 * that passes the click to the holder's single onClickView method, which then switches on the view
 * id. The binding keeps its own references to those clickable views so that unbind can detach
 * their listeners. unbind may run only once; after it, neither the binding nor the holder's bound
 * fields refer to the views.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrImageViewTryingCanvas;
import net.alvinor.teacher.R;

public class PeopleCorrectAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private PeopleCorrectAdapter.Holder target;

  /**
   * Each of these View fields holds a clickable view only so that unbind can remove its listener.
   * Seven of them, apcApPyCloseView through apcApLingfenView, belong to ids with no matching field
   * on the holder, so these fields are the only references kept to those views.
   */
  private View apcMoreLayoutView;

  private View duicouBanView;

  private View duicouDuiView;

  private View duicouCuoView;

  private View mpaApPyView;

  private View apcApPyTvView;

  private View youxiuBgView;

  private View xujiangBgView;

  private View apcApPyCloseView;

  private View apcApLyView;

  private View apcApBjView;

  private View apcApYrView;

  private View apcApYtView;

  private View apcApManfenView;

  private View apcApLingfenView;

  /**
   * findRequiredView throws if an id is missing from source, and its message names the field or
   * method. castView throws if the view's class does not match. So a layout that lacks any of
   * these ids fails here, at bind time, instead of with a null field later.
   */
  @UiThread
  public PeopleCorrectAdapter$Holder_ViewBinding(final PeopleCorrectAdapter.Holder target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the holder field, stored
    // for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.apc_more_layout, "field 'apc_more_layout' and method 'onClickView'");
    target.apc_more_layout = Utils.castView(view, R.id.apc_more_layout, "field 'apc_more_layout'", LinearLayout.class);
    apcMoreLayoutView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the re-enable posted
    // after a handled click has run, so rapid repeated taps reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen listeners call the same method with the clicked view, and the holder tells
        // them apart by view.getId().
        target.onClickView(v);
      }
    });
    // Views the holder only reads or changes, and never receives clicks from, are fetched and cast
    // in one step with no listener.
    target.apc_more_menu = Utils.findRequiredViewAsType(source, R.id.apc_more_menu, "field 'apc_more_menu'", LinearLayout.class);
    target.mpa_ap_zk_iv = Utils.findRequiredViewAsType(source, R.id.mpa_ap_zk_iv, "field 'mpa_ap_zk_iv'", ImageView.class);
    target.apc_ap_shuiyin = Utils.findRequiredViewAsType(source, R.id.apc_ap_shuiyin, "field 'apc_ap_shuiyin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.duicou_ban, "field 'duicou_ban' and method 'onClickView'");
    target.duicou_ban = Utils.castView(view, R.id.duicou_ban, "field 'duicou_ban'", ImageView.class);
    duicouBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.duicou_dui, "field 'duicou_dui' and method 'onClickView'");
    target.duicou_dui = Utils.castView(view, R.id.duicou_dui, "field 'duicou_dui'", ImageView.class);
    duicouDuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.duicou_cuo, "field 'duicou_cuo' and method 'onClickView'");
    target.duicou_cuo = Utils.castView(view, R.id.duicou_cuo, "field 'duicou_cuo'", ImageView.class);
    duicouCuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mpa_ap_py, "field 'mpa_ap_py' and method 'onClickView'");
    target.mpa_ap_py = Utils.castView(view, R.id.mpa_ap_py, "field 'mpa_ap_py'", LinearLayout.class);
    mpaApPyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.apc_ap_py_frame = Utils.findRequiredViewAsType(source, R.id.apc_ap_py_frame, "field 'apc_ap_py_frame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.apc_ap_py_tv, "field 'apc_ap_py_tv' and method 'onClickView'");
    target.apc_ap_py_tv = Utils.castView(view, R.id.apc_ap_py_tv, "field 'apc_ap_py_tv'", TextView.class);
    apcApPyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.apc_ad_ly_view = Utils.findRequiredViewAsType(source, R.id.apc_ad_ly_view, "field 'apc_ad_ly_view'", LinearLayout.class);
    target.duicuo_layout = Utils.findRequiredViewAsType(source, R.id.duicuo_layout, "field 'duicuo_layout'", LinearLayout.class);
    target.apc_ap_xuanze = Utils.findRequiredViewAsType(source, R.id.apc_ap_xuanze, "field 'apc_ap_xuanze'", LinearLayout.class);
    target.apc_ap_fenshu = Utils.findRequiredViewAsType(source, R.id.apc_ap_fenshu, "field 'apc_ap_fenshu'", LinearLayout.class);
    target.xuanze_linear = Utils.findRequiredViewAsType(source, R.id.xuanze_linear, "field 'xuanze_linear'", LinearLayout.class);
    target.apc_ap_edittext = Utils.findRequiredViewAsType(source, R.id.apc_ap_edittext, "field 'apc_ap_edittext'", EditText.class);
    target.apc_ap_name = Utils.findRequiredViewAsType(source, R.id.apc_ap_name, "field 'apc_ap_name'", TextView.class);
    target.apc_ap_ti_count = Utils.findRequiredViewAsType(source, R.id.apc_ap_ti_count, "field 'apc_ap_ti_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youxiu_bg, "field 'youxiu_bg' and method 'onClickView'");
    target.youxiu_bg = Utils.castView(view, R.id.youxiu_bg, "field 'youxiu_bg'", LinearLayout.class);
    youxiuBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.youxiu_iv = Utils.findRequiredViewAsType(source, R.id.youxiu_iv, "field 'youxiu_iv'", ImageView.class);
    target.youxiu_tv = Utils.findRequiredViewAsType(source, R.id.youxiu_tv, "field 'youxiu_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xujiang_bg, "field 'xujiang_bg' and method 'onClickView'");
    target.xujiang_bg = Utils.castView(view, R.id.xujiang_bg, "field 'xujiang_bg'", LinearLayout.class);
    xujiangBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.xujiang_iv = Utils.findRequiredViewAsType(source, R.id.xujiang_iv, "field 'xujiang_iv'", ImageView.class);
    target.xujiang_tv = Utils.findRequiredViewAsType(source, R.id.xujiang_tv, "field 'xujiang_tv'", TextView.class);
    // apc_ap_image must be the custom DrImageViewTryingCanvas; the cast fails if the layout
    // declares another view class under this id.
    target.apc_ap_image = Utils.findRequiredViewAsType(source, R.id.apc_ap_image, "field 'apc_ap_image'", DrImageViewTryingCanvas.class);
    target.apc_ad_start_line = Utils.findRequiredViewAsType(source, R.id.apc_ad_start_line, "field 'apc_ad_start_line'", LinearLayout.class);
    // From here on, the ids are bound only for the click method. No holder field receives them,
    // and the description string mentions only the method.
    view = Utils.findRequiredView(source, R.id.apc_ap_py_close, "method 'onClickView'");
    apcApPyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apc_ap_ly, "method 'onClickView'");
    apcApLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apc_ap_bj, "method 'onClickView'");
    apcApBjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apc_ap_yr, "method 'onClickView'");
    apcApYrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apc_ap_yt, "method 'onClickView'");
    apcApYtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apc_ap_manfen, "method 'onClickView'");
    apcApManfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apc_ap_lingfen, "method 'onClickView'");
    apcApLingfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Reverses the constructor. Holder fields become null, listeners are removed and the stored view
   * references are dropped, so this binding no longer links the holder and the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is nulled, so the holder fields below can
    // still be cleared through it.
    PeopleCorrectAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the 26 fields the constructor assigned are nulled; the holder's position field and any
    // other state stay untouched.
    target.apc_more_layout = null;
    target.apc_more_menu = null;
    target.mpa_ap_zk_iv = null;
    target.apc_ap_shuiyin = null;
    target.duicou_ban = null;
    target.duicou_dui = null;
    target.duicou_cuo = null;
    target.mpa_ap_py = null;
    target.apc_ap_py_frame = null;
    target.apc_ap_py_tv = null;
    target.apc_ad_ly_view = null;
    target.duicuo_layout = null;
    target.apc_ap_xuanze = null;
    target.apc_ap_fenshu = null;
    target.xuanze_linear = null;
    target.apc_ap_edittext = null;
    target.apc_ap_name = null;
    target.apc_ap_ti_count = null;
    target.youxiu_bg = null;
    target.youxiu_iv = null;
    target.youxiu_tv = null;
    target.xujiang_bg = null;
    target.xujiang_iv = null;
    target.xujiang_tv = null;
    target.apc_ap_image = null;
    target.apc_ad_start_line = null;

    // Removing each listener drops the anonymous listener that captured target, so the view no
    // longer holds the holder through it.
    apcMoreLayoutView.setOnClickListener(null);
    apcMoreLayoutView = null;
    duicouBanView.setOnClickListener(null);
    duicouBanView = null;
    duicouDuiView.setOnClickListener(null);
    duicouDuiView = null;
    duicouCuoView.setOnClickListener(null);
    duicouCuoView = null;
    mpaApPyView.setOnClickListener(null);
    mpaApPyView = null;
    apcApPyTvView.setOnClickListener(null);
    apcApPyTvView = null;
    youxiuBgView.setOnClickListener(null);
    youxiuBgView = null;
    xujiangBgView.setOnClickListener(null);
    xujiangBgView = null;
    apcApPyCloseView.setOnClickListener(null);
    apcApPyCloseView = null;
    apcApLyView.setOnClickListener(null);
    apcApLyView = null;
    apcApBjView.setOnClickListener(null);
    apcApBjView = null;
    apcApYrView.setOnClickListener(null);
    apcApYrView = null;
    apcApYtView.setOnClickListener(null);
    apcApYtView = null;
    apcApManfenView.setOnClickListener(null);
    apcApManfenView = null;
    apcApLingfenView.setOnClickListener(null);
    apcApLingfenView = null;
  }
}
