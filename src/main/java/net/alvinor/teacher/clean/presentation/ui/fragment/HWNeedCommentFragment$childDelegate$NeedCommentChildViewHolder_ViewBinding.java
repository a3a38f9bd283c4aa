/*
 * Binds the six views of a child question row into its view holder: the title, the rate text, the
 * left badge, the clickable row area, the no-comment action and the swipe menu. On unbind it drops
 * all six references so the holder no longer points at the row's views. As with the parent
 * binding, unbind must follow the constructor and may run once.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.SwipeMenuLayout;
import net.alvinor.teacher.R;

public class HWNeedCommentFragment$childDelegate$NeedCommentChildViewHolder_ViewBinding implements Unbinder {
  private HWNeedCommentFragment.childDelegate.NeedCommentChildViewHolder target;

  @UiThread
  public HWNeedCommentFragment$childDelegate$NeedCommentChildViewHolder_ViewBinding(HWNeedCommentFragment.childDelegate.NeedCommentChildViewHolder target,
      View source) {
    this.target = target;

    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.text_right_rate = Utils.findRequiredViewAsType(source, R.id.text_right_rate, "field 'text_right_rate'", TextView.class);
    target.sub_item_left_bg = Utils.findRequiredViewAsType(source, R.id.sub_item_left_bg, "field 'sub_item_left_bg'", TextView.class);
    // rl_item uses findRequiredView without a type, because its field is a plain View.
    target.rl_item = Utils.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.tvNoEvaluation = Utils.findRequiredViewAsType(source, R.id.tvNoEvaluation, "field 'tvNoEvaluation'", TextView.class);
    // The fragment's click handler also casts the holder's itemView to SwipeMenuLayout, so the row
    // root must be of that type as well as this bound view.
    target.hwneed_swipemenu = Utils.findRequiredViewAsType(source, R.id.hwneed_swipemenu, "field 'hwneed_swipemenu'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWNeedCommentFragment.childDelegate.NeedCommentChildViewHolder target = this.target;
    // This guard stops a double unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_title = null;
    target.text_right_rate = null;
    target.sub_item_left_bg = null;
    target.rl_item = null;
    target.tvNoEvaluation = null;
    target.hwneed_swipemenu = null;
  }
}
