/*
 * Connects MarkedProgressActivity's @BindView fields and its @OnClick handler to views found under
 * a source view, by default the window's decor view. Each field is looked up by id, type-checked
 * and assigned. The detail button gets a debouncing listener that forwards to bClick with the
 * clicked view. unbind() clears the fields and the listener, and treats a second call as an error.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class MarkedProgressActivity_ViewBinding implements Unbinder {
  private MarkedProgressActivity target;

  private View detailButtonView;

  @UiThread
  public MarkedProgressActivity_ViewBinding(MarkedProgressActivity target) {
    // Searches the whole window, so the ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkedProgressActivity_ViewBinding(final MarkedProgressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, naming the field in the message.
    target.mp_recycleview = Utils.findRequiredViewAsType(source, R.id.mp_recycleview, "field \'mp_recycleview\'", RecyclerView.class);
    target.mpa_title1 = Utils.findRequiredViewAsType(source, R.id.mpa_title1, "field \'mpa_title1\'", TextView.class);
    target.mpa_title2 = Utils.findRequiredViewAsType(source, R.id.mpa_title2, "field \'mpa_title2\'", TextView.class);
    target.mpa_title3 = Utils.findRequiredViewAsType(source, R.id.mpa_title3, "field \'mpa_title3\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mp_detail_bt, "method \'bClick\'");
    // Kept so unbind() can remove the click listener.
    detailButtonView = view;
    // Repeated clicks in quick succession are dropped, and the clicked view is passed on so bClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkedProgressActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mp_recycleview = null;
    target.mpa_title1 = null;
    target.mpa_title2 = null;
    target.mpa_title3 = null;

    detailButtonView.setOnClickListener(null);
    detailButtonView = null;
  }
}
