/*
 * Connects the note list activity's views to its fields and sends taps on four of them to its
 * onClick method: the menu, navigation, move and remove buttons. The constructor looks each view
 * up in the source view, defaulting to the window's decor view, and Utils fails if a required view
 * is missing. unbind clears the six fields and the four listeners, and it throws if called a
 * second time.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.alvinor.teacher.R;

public class HWLessonNoteListActivity_ViewBinding implements Unbinder {
  private HWLessonNoteListActivity target;

  private View navigationView;

  private View menuView;

  private View changeNoteView;

  private View removeNoteView;

  @UiThread
  public HWLessonNoteListActivity_ViewBinding(HWLessonNoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWLessonNoteListActivity_ViewBinding(final HWLessonNoteListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_menu is both a bound field and a click target, so it is found once as a plain View, kept
    // for unbind and cast into the field.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    menuView = view;
    // The debouncing listener drops repeated taps that come before it re-enables, so a double tap
    // on the menu toggles edit mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.bottom_bar_layout = Utils.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'bottom_bar_layout'", LinearLayout.class);
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
    target.empty_list = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'empty_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onClick'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changed_lesson_note, "method 'onClick'");
    changeNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_lesson_note, "method 'onClick'");
    removeNoteView = view;
    // The same debouncing applies here, so a quick double tap on remove reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HWLessonNoteListActivity target = this.target;
    // target doubles as the bound flag: once it is cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_menu = null;
    target.list_view = null;
    target.bottom_bar_layout = null;
    target.vRefresh = null;
    target.empty_list = null;

    // Detaching the listeners means taps on these views no longer reach the activity after unbind.
    menuView.setOnClickListener(null);
    menuView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    changeNoteView.setOnClickListener(null);
    changeNoteView = null;
    removeNoteView.setOnClickListener(null);
    removeNoteView = null;
  }
}
