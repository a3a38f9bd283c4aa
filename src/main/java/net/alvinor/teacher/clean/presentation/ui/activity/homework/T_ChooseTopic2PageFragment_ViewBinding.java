/*
 * Binds T_ChooseTopic2PageFragment's four view fields under the fragment's inflated view and sends
 * clicks on the hfc_all_ll container to its onViewClicked. unbind, allowed once, clears those
 * fields and removes the click listener. After that the fragment's event handler finds hfcIv null
 * and returns early.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.widget.TopicImageView2;

public class T_ChooseTopic2PageFragment_ViewBinding implements Unbinder {
  private T_ChooseTopic2PageFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewHfcAllLl;

  @UiThread
  public T_ChooseTopic2PageFragment_ViewBinding(final T_ChooseTopic2PageFragment target,
      View source) {
    this.target = target;

    View view;
    target.hfcIv = Utils.findRequiredViewAsType(source, R.id.hfc_iv, "", TopicImageView2.class);
    target.hfcAllIv = Utils.findRequiredViewAsType(source, R.id.hfc_all_iv, "field 'hfcAllIv'", ImageView.class);
    target.hfcGroupRl = Utils.findRequiredViewAsType(source, R.id.hfc_group_rl, "field 'hfcGroupRl'", RelativeLayout.class);
    // One lookup serves both the field and the click listener; castView then checks the
    // LinearLayout type.
    view = Utils.findRequiredView(source, R.id.hfc_all_ll, "field 'hfcAllLl' and method 'onViewClicked'");
    target.hfcAllLl = Utils.castView(view, R.id.hfc_all_ll, "field 'hfcAllLl'", LinearLayout.class);
    viewHfcAllLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T_ChooseTopic2PageFragment target = this.target;
    // A second call throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hfcIv = null;
    target.hfcAllIv = null;
    target.hfcGroupRl = null;
    target.hfcAllLl = null;

    viewHfcAllLl.setOnClickListener(null);
    viewHfcAllLl = null;
  }
}
