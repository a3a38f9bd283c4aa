/*
 * Binds a CLListTitleHolder's fields to views found under a list item view, sends clicks on three
 * of those views to the holder's onClick, and undoes both in unbind. The constructor needs the
 * inflated item layout as source, and every lookup is required, so a layout that lacks any listed
 * id fails at construction. The three clickable views are kept in fields so that unbind can detach
 * their listeners after it has cleared the holder's own references.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class ClassLearningFragment$CLListContentDelegate$CLListTitleHolder_ViewBinding implements Unbinder {
  private ClassLearningFragment.CLListContentDelegate.CLListTitleHolder target;

  private View vTitleView;

  private View classStudentView;

  private View classDetailView;

  @UiThread
  public ClassLearningFragment$CLListContentDelegate$CLListTitleHolder_ViewBinding(
      final ClassLearningFragment.CLListContentDelegate.CLListTitleHolder target, View source) {
    // Kept so unbind can clear the holder's fields; a null value here means the bindings are
    // already cleared.
    this.target = target;

    View view;
    // The description string is used only in the error raised when view_title is missing from the
    // source.
    view = Utils.findRequiredView(source, R.id.view_title, "field 'vTitle' and method 'onClick'");
    target.vTitle = view;
    vTitleView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ll_kaiban = Utils.findRequiredViewAsType(source, R.id.ll_kaiban, "field 'll_kaiban'", LinearLayout.class);
    target.class_tv_banhao = Utils.findRequiredViewAsType(source, R.id.class_tv_banhao, "field 'class_tv_banhao'", TextView.class);
    target.class_student_count = Utils.findRequiredViewAsType(source, R.id.class_student_count, "field 'class_student_count'", TextView.class);
    target.ll_kaiban_tv = Utils.findRequiredViewAsType(source, R.id.ll_kaiban_tv, "field 'll_kaiban_tv'", TextView.class);
    // class_student and class_detail have no field on the holder; only a listener is wired, and
    // the view is kept here only so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.class_student, "method 'onClick'");
    classStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_detail, "method 'onClick'");
    classDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassLearningFragment.CLListContentDelegate.CLListTitleHolder target = this.target;
    // A second call throws instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.tvClasses = null;
    target.llContent = null;
    target.ll_kaiban = null;
    target.class_tv_banhao = null;
    target.class_student_count = null;
    target.ll_kaiban_tv = null;

    // Removing the listeners means views that are still attached no longer reference the anonymous
    // listeners, which hold the holder.
    vTitleView.setOnClickListener(null);
    vTitleView = null;
    classStudentView.setOnClickListener(null);
    classStudentView = null;
    classDetailView.setOnClickListener(null);
    classDetailView = null;
  }
}
