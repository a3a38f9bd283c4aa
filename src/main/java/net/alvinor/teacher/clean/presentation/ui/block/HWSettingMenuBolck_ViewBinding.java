/*
 * Binds the homework settings block's text views, switch, title edit, class list, radio buttons
 * and layouts by id onto HWSettingMenuBolck's fields. It attaches one debounced click listener per
 * id in CLICK_IDS, and every listener calls the same onViewClicked. The constructor stores the
 * target and the clicked views. unbind must run once afterwards and nulls every field and listener
 * so that the block's views can be released.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class HWSettingMenuBolck_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind clears it, and a second unbind throws.
   */
  private HWSettingMenuBolck target;

  /**
   * The ids of @OnClick, in its order.
   */
  private static final int[] CLICK_IDS = {2131755944, 2131755945, 2131755950, 2131755559, 2131755957, 2131755968, 2131755969, 2131755970, 2131755971};

  /**
   * Holds the view found for each entry of CLICK_IDS at the same index, so unbind can reach every
   * listener without looking the ids up again.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  /**
   * There is no form that takes only the target, so the caller must pass the root view that holds
   * all these ids.
   */
  @UiThread
  public HWSettingMenuBolck_ViewBinding(final HWSettingMenuBolck target, View source) {
    this.target = target;

    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.tvTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_count, "field 'tvTopicCount'", TextView.class);
    target.remindSwitch = Utils.findRequiredViewAsType(source, R.id.remindSwitch, "field 'remindSwitch'", SwitchButton.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_hw_title, "field 'etTitle'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tvRemindTime, "field 'tvRemindTime'", TextView.class);
    target.classList = Utils.findRequiredViewAsType(source, R.id.classList, "field 'classList'", RecyclerView.class);
    target.cb_choose_teacher = Utils.findRequiredViewAsType(source, R.id.cb_choose_teacher, "field 'cb_choose_teacher'", RadioButton.class);
    target.cb_choose_student = Utils.findRequiredViewAsType(source, R.id.cb_choose_student, "field 'cb_choose_student'", RadioButton.class);
    target.cl_remind_time = Utils.findRequiredViewAsType(source, R.id.cl_remind_time, "field 'cl_remind_time'", ConstraintLayout.class);
    target.tv_classes_student = Utils.findRequiredViewAsType(source, R.id.tv_classes_student, "field 'tv_classes_student'", TextView.class);
    target.tv_classes_teacher = Utils.findRequiredViewAsType(source, R.id.tv_classes_teacher, "field 'tv_classes_teacher'", TextView.class);
    // vModifyType is bound as a plain View with no type check, unlike the fields above.
    target.vModifyType = Utils.findRequiredView(source, R.id.v_modify_type, "field 'vModifyType'");
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", FYTIconTextView.class);
    // Each id is looked up in array order and wrapped in its own listener. All of them pass the
    // tapped view to onViewClicked, which has to tell them apart by that view's id.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // A missing id throws here with the quoted description, after the fields above have already
      // been set on the target.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HWSettingMenuBolck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStopTime = null;
    target.tvTopicCount = null;
    target.remindSwitch = null;
    target.etTitle = null;
    target.btnComplete = null;
    target.tvRemindTime = null;
    target.classList = null;
    target.cb_choose_teacher = null;
    target.cb_choose_student = null;
    target.cl_remind_time = null;
    target.tv_classes_student = null;
    target.tv_classes_teacher = null;
    target.vModifyType = null;
    target.tv_remove = null;

    // Every slot is expected to hold a view, as a completed constructor leaves them. Each listener
    // is removed before its reference is dropped.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
