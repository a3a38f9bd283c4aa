/*
 * Binds the six view fields of T_ChangeBookActivity (the menu text, the two RecyclerViews and the
 * three spinners) and nulls them again in unbind(); it sets no click listeners.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.widget.nicespinner.NiceSpinner;
import net.alvinor.teacher.R;

public class T_ChangeBookActivity_ViewBinding implements Unbinder {
  private T_ChangeBookActivity target;

  @UiThread
  public T_ChangeBookActivity_ViewBinding(T_ChangeBookActivity target) {
    // Searches from the decor view, so the content view must be set first; T_ChangeBookActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_ChangeBookActivity_ViewBinding(T_ChangeBookActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the quoted field, so the layout must
    // contain all six ids.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rcvMyBook = Utils.findRequiredViewAsType(source, R.id.rcv_my_book, "field 'rcvMyBook'", RecyclerView.class);
    target.rcvBook = Utils.findRequiredViewAsType(source, R.id.rcv_book, "field 'rcvBook'", RecyclerView.class);
    target.spinner_nianji = Utils.findRequiredViewAsType(source, R.id.spinner_nianji, "field 'spinner_nianji'", NiceSpinner.class);
    target.spinner_banben = Utils.findRequiredViewAsType(source, R.id.spinner_banben, "field 'spinner_banben'", NiceSpinner.class);
    target.spinner_sc = Utils.findRequiredViewAsType(source, R.id.spinner_sc, "field 'spinner_sc'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T_ChangeBookActivity target = this.target;
    // A second unbind() throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.rcvMyBook = null;
    target.rcvBook = null;
    target.spinner_nianji = null;
    target.spinner_banben = null;
    target.spinner_sc = null;
  }
}
