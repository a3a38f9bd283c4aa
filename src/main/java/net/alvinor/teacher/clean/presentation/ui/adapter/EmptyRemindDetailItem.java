/*
 * Holds the data for an empty-list reminder row: an icon resource, main text, hint, subtitle and
 * click listener. The constructor sets all five values, and each one can be read and replaced
 * through its getter and setter.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.view.View;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;

public class EmptyRemindDetailItem extends T_BaseItem {

    /**
     * Stored as given and not checked, so a value of 0 stays 0.
     */
    int iconRes;

    String text;

    String hint;

    String subtitle;

    View.OnClickListener clickListener;

    public EmptyRemindDetailItem(int iconRes, String text, String hint, String subtitle, View.OnClickListener clickListener) {
        this.iconRes = iconRes;
        this.text = text;
        this.hint = hint;
        this.subtitle = subtitle;
        this.clickListener = clickListener;
    }

    /**
     * Returns the same layout that EmptyRemindItem returns, so both reminder types inflate
     * view_list_empty_remind.
     */
    @Override public int getLayout() {
        return R.layout.view_list_empty_remind;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
