/*
 * Wires the views of AKeyReviewActivity's layout into its fields and sends clicks on six views to
 * its single onViewClick handler. The constructor looks up each view by id in the source view and
 * fills eleven activity fields. It also keeps its own reference to every clickable view. unbind
 * later uses those references to detach the listeners and then nulls the activity's fields, so it
 * must run after the constructor and only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AKeyReviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null, which is how a second unbind call is detected.
   */
  private AKeyReviewActivity target;

  /**
   * Held only so unbind can remove the click listener. The other five View fields below serve the
   * same purpose for their views.
   */
  private View viewAkeyWorkLinear;

  private View viewAkeyStudentLinear;

  private View viewDeleteIcon;

  private View viewAkeyTemplateTv;

  private View viewAkeySend;

  private View viewTvMenu;

  @UiThread
  public AKeyReviewActivity_ViewBinding(AKeyReviewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AKeyReviewActivity_ViewBinding(final AKeyReviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source. The AsType variants also throw if the view is not of the given class.
    target.akey_edittext = Utils.findRequiredViewAsType(source, R.id.akey_edittext, "field 'akey_edittext'", EditText.class);
    target.akey_tip_tv = Utils.findRequiredViewAsType(source, R.id.akey_tip_tv, "field 'akey_tip_tv'", TextView.class);
    target.akey_workName = Utils.findRequiredViewAsType(source, R.id.akey_workName, "field 'akey_workName'", TextView.class);
    target.akey_work_tou = Utils.findRequiredViewAsType(source, R.id.akey_work_tou, "field 'akey_work_tou'", ImageView.class);
    target.akey_student_tou = Utils.findRequiredViewAsType(source, R.id.akey_student_tou, "field 'akey_student_tou'", ImageView.class);
    // This view is both a field and a click source, so it is found once by id and then
    // type-checked separately by castView.
    view = Utils.findRequiredView(source, R.id.akey_work_linear, "field 'akey_work_linear' and method 'onViewClick'");
    target.akey_work_linear = Utils.castView(view, R.id.akey_work_linear, "field 'akey_work_linear'", LinearLayout.class);
    viewAkeyWorkLinear = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread's next
    // pass, then forwards to onViewClick. onViewClick must tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.akey_student_linear, "field 'akey_student_linear' and method 'onViewClick'");
    target.akey_student_linear = Utils.castView(view, R.id.akey_student_linear, "field 'akey_student_linear'", LinearLayout.class);
    viewAkeyStudentLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.akey_recyclerview = Utils.findRequiredViewAsType(source, R.id.akey_recyclerview, "field 'akey_recyclerview'", RecyclerView.class);
    target.guanluanzuoye = Utils.findRequiredViewAsType(source, R.id.guanluanzuoye, "field 'guanluanzuoye'", ImageView.class);
    target.shouxinren = Utils.findRequiredViewAsType(source, R.id.shouxinren, "field 'shouxinren'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'delete_icon' and method 'onViewClick'");
    target.delete_icon = Utils.castView(view, R.id.delete_icon, "field 'delete_icon'", ImageView.class);
    viewDeleteIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These three views are clickable but have no field in the activity, so they are looked up
    // only to attach a listener.
    view = Utils.findRequiredView(source, R.id.akey_template_tv, "method 'onViewClick'");
    viewAkeyTemplateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.akey_send, "method 'onViewClick'");
    viewAkeySend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onViewClick'");
    viewTvMenu = view;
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
    AKeyReviewActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the activity's view fields read as null, so any code using them after
    // unbind gets null.
    target.akey_edittext = null;
    target.akey_tip_tv = null;
    target.akey_workName = null;
    target.akey_work_tou = null;
    target.akey_student_tou = null;
    target.akey_work_linear = null;
    target.akey_student_linear = null;
    target.akey_recyclerview = null;
    target.guanluanzuoye = null;
    target.shouxinren = null;
    target.delete_icon = null;

    // Removing the listeners leaves the views without callbacks that capture the activity.
    viewAkeyWorkLinear.setOnClickListener(null);
    viewAkeyWorkLinear = null;
    viewAkeyStudentLinear.setOnClickListener(null);
    viewAkeyStudentLinear = null;
    viewDeleteIcon.setOnClickListener(null);
    viewDeleteIcon = null;
    viewAkeyTemplateTv.setOnClickListener(null);
    viewAkeyTemplateTv = null;
    viewAkeySend.setOnClickListener(null);
    viewAkeySend = null;
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
  }
}
