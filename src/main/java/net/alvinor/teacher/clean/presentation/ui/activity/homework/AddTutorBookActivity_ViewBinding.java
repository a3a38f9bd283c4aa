/*
 * ButterKnife binding for AddTutorBookActivity. It assigns the three spinners and the recycler
 * view from the layout, each required and checked against its type. unbind nulls them again.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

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
    // The one-argument form searches the activity's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTutorBookActivity_ViewBinding(AddTutorBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is not the expected class.
    target.spinner_nianji = Utils.findRequiredViewAsType(source, R.id.spinner_nianji, "field 'spinner_nianji'", NiceSpinner.class);
    target.spinner_banben = Utils.findRequiredViewAsType(source, R.id.spinner_banben, "field 'spinner_banben'", NiceSpinner.class);
    target.spinner_sc = Utils.findRequiredViewAsType(source, R.id.spinner_sc, "field 'spinner_sc'", NiceSpinner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTutorBookActivity target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_nianji = null;
    target.spinner_banben = null;
    target.spinner_sc = null;
    target.recyclerview = null;
  }
}
