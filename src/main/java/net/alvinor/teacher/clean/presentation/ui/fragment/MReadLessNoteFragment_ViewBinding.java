/*
 * Looks up the views of MReadLessNoteFragment's layout in the given source view and stores them in
 * the fragment's fields. Clicks on tv_menu, the three folder rows and add_sure go to the
 * fragment's single onViewClicked(View), which tells them apart by id. Lookups fail at once when
 * an id is missing or has the wrong type. The five clickable views are kept here so that unbind
 * can remove their listeners after nulling the fragment's fields.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.alvinor.teacher.R;

public class MReadLessNoteFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. A null value means unbind has already run.
   */
  private MReadLessNoteFragment target;

  /**
   * The clickable views are held here because unbind nulls the fragment's own fields before
   * removing listeners.
   */
  private View tvMenuView;

  private View folder1View;

  private View folder2View;

  private View folder3View;

  private View addSureView;

  @UiThread
  public MReadLessNoteFragment_ViewBinding(final MReadLessNoteFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_navigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'iv_navigation'", ImageView.class);
    // tv_menu serves as both a field and a click source. onViewClicked reads the Boolean tag that
    // the fragment stores on this view.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onViewClicked'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    tvMenuView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one fast double tap on tv_menu does not flip the mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The folder rows are stored as plain View fields, with no cast. The fragment reaches their
    // labels with findViewById.
    view = Utils.findRequiredView(source, R.id.folder_1, "field 'view1' and method 'onViewClicked'");
    target.view1 = view;
    folder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.folder_2, "field 'view2' and method 'onViewClicked'");
    target.view2 = view;
    folder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.folder_3, "field 'view3' and method 'onViewClicked'");
    target.view3 = view;
    folder3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners are only looked up and cast.
    target.input_txt = Utils.findRequiredViewAsType(source, R.id.input_txt, "field 'input_txt'", RelativeLayout.class);
    target.linListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'linListView'", LinearLayout.class);
    target.add_edittext_input = Utils.findRequiredViewAsType(source, R.id.add_edittext_input, "field 'add_edittext_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_sure, "field 'add_sure' and method 'onViewClicked'");
    target.add_sure = Utils.castView(view, R.id.add_sure, "field 'add_sure'", TextView.class);
    addSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MReadLessNoteFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_navigation = null;
    target.tv_menu = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.input_txt = null;
    target.linListView = null;
    target.add_edittext_input = null;
    target.add_sure = null;
    target.vRefresh = null;

    // Removing the listeners drops the references that their anonymous classes hold to the
    // fragment.
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    folder1View.setOnClickListener(null);
    folder1View = null;
    folder2View.setOnClickListener(null);
    folder2View = null;
    folder3View.setOnClickListener(null);
    folder3View = null;
    addSureView.setOnClickListener(null);
    addSureView = null;
  }
}
