/*
 * Looks up the two NiceSpinner views and the RecyclerView by id and stores them in a
 * SetTeachingMaterialActivity's fields. unbind nulls them again and refuses a second call. No
 * click handlers are wired here.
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

public class SetTeachingMaterialActivity_ViewBinding implements Unbinder {
  private SetTeachingMaterialActivity target;

  @UiThread
  public SetTeachingMaterialActivity_ViewBinding(SetTeachingMaterialActivity target) {
    // The window's decor view is the root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTeachingMaterialActivity_ViewBinding(SetTeachingMaterialActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is of another
    // type.
    target.spinner_banben = Utils.findRequiredViewAsType(source, R.id.spinner_banben, "field 'spinner_banben'", NiceSpinner.class);
    target.spinner_sc = Utils.findRequiredViewAsType(source, R.id.spinner_sc, "field 'spinner_sc'", NiceSpinner.class);
    target.listAll = Utils.findRequiredViewAsType(source, R.id.list_all, "field 'listAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTeachingMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_banben = null;
    target.spinner_sc = null;
    target.listAll = null;
  }
}
