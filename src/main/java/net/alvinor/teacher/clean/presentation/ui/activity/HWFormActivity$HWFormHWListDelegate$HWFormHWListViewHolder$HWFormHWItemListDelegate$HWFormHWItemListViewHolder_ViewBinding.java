/*
 * Fills the eight view fields of a single photo cell holder from the cell's layout, and releases
 * them again. Those fields are the image, state icon, two spinner rings, prompt, page number,
 * loading text and loading panel. The constructor runs when the holder calls
 * ButterKnife.bind(this, itemView), and unbind() reverses it and may run only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWFormActivity$HWFormHWListDelegate$HWFormHWListViewHolder$HWFormHWItemListDelegate$HWFormHWItemListViewHolder_ViewBinding implements Unbinder {
  private HWFormActivity.HWFormHWListDelegate.HWFormHWListViewHolder.HWFormHWItemListDelegate.HWFormHWItemListViewHolder target;

  @UiThread
  public HWFormActivity$HWFormHWListDelegate$HWFormHWListViewHolder$HWFormHWItemListDelegate$HWFormHWItemListViewHolder_ViewBinding(
      HWFormActivity.HWFormHWListDelegate.HWFormHWListViewHolder.HWFormHWItemListDelegate.HWFormHWItemListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the cell layout or the view is not of the
    // requested class, with the quoted field name in the message. A layout change therefore
    // surfaces when the first cell is created rather than as a later null.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.ivExcircle = Utils.findRequiredViewAsType(source, R.id.iv_excircle, "field 'ivExcircle'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvPageNo = Utils.findRequiredViewAsType(source, R.id.tv_page_no, "field 'tvPageNo'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWFormActivity.HWFormHWListDelegate.HWFormHWListViewHolder.HWFormHWItemListDelegate.HWFormHWItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind fail fast instead of nulling the fields
    // twice.
    this.target = null;

    target.ivImage = null;
    target.ivState = null;
    target.ivCircle = null;
    target.ivExcircle = null;
    target.tvPrompt = null;
    target.tvPageNo = null;
    target.tvLoading = null;
    target.rlLoading = null;
  }
}
