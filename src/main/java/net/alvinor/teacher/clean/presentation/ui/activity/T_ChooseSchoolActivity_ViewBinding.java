/*
 * Attaches T_ChooseSchoolActivity's annotated fields and its onViewClicked handler to the views of
 * a given layout, and detaches them in unbind. Each lookup by id fails at bind time if the view is
 * missing or has the wrong type. Clicks on tv_area and tv_menu go through debouncing listeners to
 * onViewClicked, where tv_area toggles the area picker and tv_menu opens the add-school screen.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.drview.DrTextViewSelectBg;
import net.alvinor.teacher.R;

public class T_ChooseSchoolActivity_ViewBinding implements Unbinder {
  private T_ChooseSchoolActivity target;

  /**
   * Kept only so unbind can clear their listeners. The activity has no tv_menu field, so
   * tvMenuView is this binding's own reference to that view.
   */
  private View tvAreaView;
  private View tvMenuView;

  @UiThread
  public T_ChooseSchoolActivity_ViewBinding(T_ChooseSchoolActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; initViews
    // calls it before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_ChooseSchoolActivity_ViewBinding(final T_ChooseSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Every field is assigned before the constructor returns, so the code in initViews that
    // follows ButterKnife.bind can use them straight away.
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", DrTextView.class);
    target.rl_seach = Utils.findRequiredViewAsType(source, R.id.rl_seach, "field 'rl_seach'", RelativeLayout.class);
    target.iv_seach = Utils.findRequiredViewAsType(source, R.id.iv_seach, "field 'iv_seach'", ImageView.class);
    target.rgShcool = Utils.findRequiredViewAsType(source, R.id.rg_shcool, "field 'rgShcool'", RadioGroup.class);
    target.et_seach = Utils.findRequiredViewAsType(source, R.id.et_seach, "field 'et_seach'", EditText.class);
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", DrTextViewSelectBg.class);
    tvAreaView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not toggle the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.not_data_linear = Utils.findRequiredViewAsType(source, R.id.not_data_linear, "field 'not_data_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onViewClicked'");
    tvMenuView = view;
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
    T_ChooseSchoolActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.rl_seach = null;
    target.iv_seach = null;
    target.rgShcool = null;
    target.et_seach = null;
    target.et_school = null;
    target.mRecyclerView = null;
    target.tv_area = null;
    target.vLine = null;
    target.not_data_linear = null;

    // Clearing the listeners means tv_area and tv_menu no longer reach the activity through
    // onViewClicked.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
