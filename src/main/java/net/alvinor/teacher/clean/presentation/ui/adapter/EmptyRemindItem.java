/*
 * Describes an empty-list reminder row with an icon, text, hint, visibility and an optional click
 * listener. The field defaults are a placeholder text, an empty hint, VISIBLE and no listener. The
 * no-argument constructor picks a fixed icon, the five-argument constructor takes every value, and
 * the four-argument constructor takes every value except visibility.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.DrawableRes;
import android.view.View;

import net.alvinor.teacher.clean.data.javabean.T_BaseItem;

public class EmptyRemindItem extends T_BaseItem {

    @DrawableRes
    int iconRes;

    /**
     * Kept by the no-argument constructor; both other constructors overwrite it with their text
     * argument, even when that argument is null.
     */
    String text = "暂无相关结果";

    String hint = "";

    /**
     * The no-arg constructor replaces it with View.GONE.
     */
    int visibility = View.VISIBLE;

    View.OnClickListener clickListener = null;

    public EmptyRemindItem() {
        // A fixed mipmap icon is used when the caller gives no values.
        iconRes = net.alvinor.teacher.R.mipmap.bg_list_empty_correc;
        visibility = View.GONE;
    }

    public EmptyRemindItem(int iconRes, String text, String hint, int visibility, View.OnClickListener onClickListener) {
        this.iconRes = iconRes;
        this.text = text;
        this.hint = hint;
        this.visibility = visibility;
        this.clickListener = onClickListener;
    }
    public EmptyRemindItem(int iconRes, String text, String hint, View.OnClickListener onClickListener) {
        this.iconRes = iconRes;
        this.text = text;
        this.hint = hint;
        // This constructor has no visibility parameter, so this line assigns the field to itself
        // and the item keeps the VISIBLE default.
        this.visibility = visibility;
        this.clickListener = onClickListener;
    }

    @Override
    public int getLayout() {
        return net.alvinor.teacher.R.layout.view_list_empty_remind;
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

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
