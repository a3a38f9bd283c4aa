/*
 * Binds the spinner and recycler fields of AddTutorBookActivity to their views by id, and clears
 * them again. The one-argument constructor searches the activity's window decor view, and unbind
 * nulls the fields and refuses a second call.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.widget.nicespinner.NiceSpinner;
import net.alvinor.teacher.R;

public class AddTutorBookActivity_ViewBinding implements Unbinder {
  private AddTutorBookActivity target;

  @UiThread
  public AddTutorBookActivity_ViewBinding(AddTutorBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTutorBookActivity_ViewBinding(AddTutorBookActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes binding fail
    // instead of leaving the field null.
    target.spinner_nianji = Utils.findRequiredViewAsType(source, R.id.spinner_nianji, "field 'spinner_nianji'", NiceSpinner.class);
    target.spinner_banben = Utils.findRequiredViewAsType(source, R.id.spinner_banben, "field 'spinner_banben'", NiceSpinner.class);
    target.spinner_sc = Utils.findRequiredViewAsType(source, R.id.spinner_sc, "field 'spinner_sc'", NiceSpinner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTutorBookActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.spinner_nianji = null;
    target.spinner_banben = null;
    target.spinner_sc = null;
    target.recyclerview = null;
  }
}
