/*
 * Connects HWStartModifyActivity's layout to its fields and to its single click method, OnClick.
 * The constructor looks up each view by id under source and stores the ones that have fields into
 * the activity. For each of twenty-two clickable views it installs a debounced listener that
 * passes the clicked view to OnClick, and it also keeps that view in a private field here. unbind
 * first clears the activity's fields, then every listener, and it can run only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWStartModifyActivity_ViewBinding implements Unbinder {
  private HWStartModifyActivity target;
  /**
   * There is one slot per clickable view, whether or not the activity also has a field for it;
   * unbind needs these slots to remove the listeners.
   */
  private View viewTvMenu;
  private View viewBackIv;
  private View viewNeedCommontStu;
  private View viewGoodStu;
  private View viewToolsModifyUndo;
  private View viewToolsClearModify;
  private View viewToolsBig;
  private View viewToolsSmall;
  private View viewBtnScore100;
  private View viewBtnScore75;
  private View viewBtnScore50;
  private View viewBtnScore25;
  private View viewBtnScore0;
  private View viewSeeTheHwReport;
  private View viewModifyOthersHw;
  private View viewLeftScore3Level;
  private View viewLeftScore5Level;
  private View viewRightConsumeScore;
  private View viewRightConsume5Level;
  private View viewBtnScoreRight;
  private View viewBtnScoreRightMiddleWrong;
  private View viewBtnScoreWrong;

  @UiThread
  public HWStartModifyActivity_ViewBinding(HWStartModifyActivity target) {
    // Uses the decor view as root, so ids are searched across the whole window rather than within
    // one container.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWStartModifyActivity_ViewBinding(final HWStartModifyActivity target, View source) {
    // Stored so that unbind can reach the activity and detect a second call.
    this.target = target;

    View view;
    // Plain fields: findRequiredViewAsType throws if the id is absent or the view is not the named
    // class, and these views get no listener.
    target.seeLook = Utils.findRequiredViewAsType(source, R.id.see_look, "field 'seeLook'", TextView.class);
    target.current_question_all_score = Utils.findRequiredViewAsType(source, R.id.current_question_all_score, "field 'current_question_all_score'", TextView.class);
    // Views that are both fields and clickable go through findRequiredView and then castView, so
    // the same instance lands in the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.left_score_3_level, "field 'left_score_3_level' and method 'OnClick'");
    target.left_score_3_level = Utils.castView(view, R.id.left_score_3_level, "field 'left_score_3_level'", RelativeLayout.class);
    viewLeftScore3Level = view;
    // Every listener forwards to the same OnClick with the clicked view, so OnClick can only tell
    // the controls apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // center_score_3_content and center_score_5_content are bound as fields but get no listener
    // from this class.
    target.center_score_3_content = Utils.findRequiredViewAsType(source, R.id.center_score_3_content, "field 'center_score_3_content'", RadioGroup.class);
    target.input_score_et = Utils.findRequiredViewAsType(source, R.id.input_score_et, "field 'input_score_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_score_5_level, "field 'left_score_5_level' and method 'OnClick'");
    target.left_score_5_level = Utils.castView(view, R.id.left_score_5_level, "field 'left_score_5_level'", RelativeLayout.class);
    viewLeftScore5Level = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_consume_score, "field 'right_consume_score' and method 'OnClick'");
    target.right_consume_score = Utils.castView(view, R.id.right_consume_score, "field 'right_consume_score'", RelativeLayout.class);
    viewRightConsumeScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The id right_consume_5_level fills the field right_score_5_level and the slot
    // viewRightConsume5Level. The three names differ, so a search by one name misses the others.
    view = Utils.findRequiredView(source, R.id.right_consume_5_level, "field 'right_score_5_level' and method 'OnClick'");
    target.right_score_5_level = Utils.castView(view, R.id.right_consume_5_level, "field 'right_score_5_level'", RelativeLayout.class);
    viewRightConsume5Level = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.center_score_5_content = Utils.findRequiredViewAsType(source, R.id.center_score_5_content, "field 'center_score_5_content'", RadioGroup.class);
    // ic_good_stu and ic_need_commont are display-only fields; the clickable good_stu and
    // need_commont_stu views bound further down have different ids.
    target.ic_good_stu = Utils.findRequiredViewAsType(source, R.id.ic_good_stu, "field 'ic_good_stu'", TextView.class);
    target.ic_need_commont = Utils.findRequiredViewAsType(source, R.id.ic_need_commont, "field 'ic_need_commont'", TextView.class);
    // The field mViewpager is filled from the id stu_home_work_view_pager, not from an id of the
    // same name.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.stu_home_work_view_pager, "field 'mViewpager'", ViewPager.class);
    target.tools_paint = Utils.findRequiredViewAsType(source, R.id.tools_paint, "field 'tools_paint'", RadioButton.class);
    target.rad_group = Utils.findRequiredViewAsType(source, R.id.rad_group, "field 'rad_group'", RadioGroup.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.paint_tools = Utils.findRequiredViewAsType(source, R.id.paint_tools, "field 'paint_tools'", LinearLayout.class);
    target.stu_name = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'stu_name'", TextView.class);
    // Clicks on tv_menu also go to OnClick. setOnClickListener replaces any listener, so one set
    // on tv_menu before binding is lost, and one set after binding cuts out OnClick.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'OnClick'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    viewTvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on the views have no field in the activity; each is held only in its private slot
    // so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'OnClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.need_commont_stu, "method 'OnClick'");
    viewNeedCommontStu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_stu, "method 'OnClick'");
    viewGoodStu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four tools_ buttons below route to OnClick like the rest; tools_paint above is a
    // RadioButton field with no listener here.
    view = Utils.findRequiredView(source, R.id.tools_modify_undo, "method 'OnClick'");
    viewToolsModifyUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tools_clear_modify, "method 'OnClick'");
    viewToolsClearModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tools_big, "method 'OnClick'");
    viewToolsBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tools_small, "method 'OnClick'");
    viewToolsSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The score buttons for 100, 75, 50, 25 and 0 all share OnClick as well; which score applies
    // depends on OnClick reading the id.
    view = Utils.findRequiredView(source, R.id.btn_score_100, "method 'OnClick'");
    viewBtnScore100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score_75, "method 'OnClick'");
    viewBtnScore75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score_50, "method 'OnClick'");
    viewBtnScore50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score_25, "method 'OnClick'");
    viewBtnScore25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score_0, "method 'OnClick'");
    viewBtnScore0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // see_the_hw_report and modify_others_hw are click-only too, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.see_the_hw_report, "method 'OnClick'");
    viewSeeTheHwReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_others_hw, "method 'OnClick'");
    viewModifyOthersHw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score_right, "method 'OnClick'");
    viewBtnScoreRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_score_right_middle_wrong, "method 'OnClick'");
    viewBtnScoreRightMiddleWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This is the last click target. A new clickable id needs its own slot, a block like these,
    // and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.btn_score_wrong, "method 'OnClick'");
    viewBtnScoreWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the method clear the activity's
    // fields while marking the binding as spent.
    HWStartModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer references views
    // after unbinding; views without a field are skipped here.
    target.seeLook = null;
    target.current_question_all_score = null;
    target.left_score_3_level = null;
    target.center_score_3_content = null;
    target.input_score_et = null;
    target.left_score_5_level = null;
    target.right_consume_score = null;
    target.right_score_5_level = null;
    target.center_score_5_content = null;
    target.ic_good_stu = null;
    target.ic_need_commont = null;
    target.mViewpager = null;
    target.tools_paint = null;
    target.rad_group = null;
    target.mDrawerLayout = null;
    target.paint_tools = null;
    target.stu_name = null;
    target.tv_menu = null;

    // Each listener is removed before its slot is nulled. unbind calls straight through these
    // slots, so it relies on the constructor having set every one of them.
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewNeedCommontStu.setOnClickListener(null);
    viewNeedCommontStu = null;
    viewGoodStu.setOnClickListener(null);
    viewGoodStu = null;
    viewToolsModifyUndo.setOnClickListener(null);
    viewToolsModifyUndo = null;
    viewToolsClearModify.setOnClickListener(null);
    viewToolsClearModify = null;
    viewToolsBig.setOnClickListener(null);
    viewToolsBig = null;
    viewToolsSmall.setOnClickListener(null);
    viewToolsSmall = null;
    viewBtnScore100.setOnClickListener(null);
    viewBtnScore100 = null;
    viewBtnScore75.setOnClickListener(null);
    viewBtnScore75 = null;
    viewBtnScore50.setOnClickListener(null);
    viewBtnScore50 = null;
    viewBtnScore25.setOnClickListener(null);
    viewBtnScore25 = null;
    viewBtnScore0.setOnClickListener(null);
    viewBtnScore0 = null;
    viewSeeTheHwReport.setOnClickListener(null);
    viewSeeTheHwReport = null;
    viewModifyOthersHw.setOnClickListener(null);
    viewModifyOthersHw = null;
    viewLeftScore3Level.setOnClickListener(null);
    viewLeftScore3Level = null;
    viewLeftScore5Level.setOnClickListener(null);
    viewLeftScore5Level = null;
    viewRightConsumeScore.setOnClickListener(null);
    viewRightConsumeScore = null;
    viewRightConsume5Level.setOnClickListener(null);
    viewRightConsume5Level = null;
    viewBtnScoreRight.setOnClickListener(null);
    viewBtnScoreRight = null;
    viewBtnScoreRightMiddleWrong.setOnClickListener(null);
    viewBtnScoreRightMiddleWrong = null;
    // This list must match the constructor's: a slot added there but not cleared here keeps its
    // listener, and through it the activity.
    viewBtnScoreWrong.setOnClickListener(null);
    viewBtnScoreWrong = null;
  }
}
