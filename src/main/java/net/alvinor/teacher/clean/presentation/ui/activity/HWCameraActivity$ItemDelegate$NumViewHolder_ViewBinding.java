/*
 * Fills the four view fields of a page-thumbnail holder (image, page label, superscript badge and
 * background layout) from the inflated item by resource id, and unbind nulls them again. The
 * holder's constructor uses these fields right after binding, so every id has to exist in
 * include_item_image.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWCameraActivity$ItemDelegate$NumViewHolder_ViewBinding implements Unbinder {
    private HWCameraActivity.ItemDelegate.NumViewHolder target;

    @UiThread
    public HWCameraActivity$ItemDelegate$NumViewHolder_ViewBinding(HWCameraActivity.ItemDelegate.NumViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has a
        // different type, so a layout change fails at bind time rather than on first use.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvPageno = Utils.findRequiredViewAsType(source, R.id.tv_pageno, "field 'tvPageno'", TextView.class);
        target.ivSuperscript = Utils.findRequiredViewAsType(source, R.id.iv_superscript, "field 'ivSuperscript'", ImageView.class);
        target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HWCameraActivity.ItemDelegate.NumViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvPageno = null;
        target.ivSuperscript = null;
        target.clBg = null;
    }
}
