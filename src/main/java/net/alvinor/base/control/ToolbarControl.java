/*
 * Wraps one Toolbar view to set its colours, title, menu items, navigation icon and action mode
 * from a single object. Instances come only from initializeListView, which rejects any view that
 * is not a Toolbar. After destroy clears the Toolbar and Context, the methods that check for null
 * do nothing, and the rest throw NullPointerException.
 */
package net.alvinor.base.control;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;

import net.alvinor.base.exception.ViewException;

public class ToolbarControl {
    public static final int ACTION_BAR_UPDATA = 1000;
    public static final int ACTION_BAR_BACK = 0;
    Toolbar mToolbar;
    int themeColor = Color.BLACK;
    int textThemeColor = Color.WHITE;
    boolean isActionMode = false;
    Context context;

    private ToolbarControl(Context context, Toolbar toolbar) {
        this.context = context;
        mToolbar = toolbar;
    }

    public static ToolbarControl initializeListView(@NonNull Context context, @NonNull View menuLayout) {
        if (!(menuLayout instanceof Toolbar)) {
            // Throws ViewException when the given view is not a Toolbar, so no wrapper exists
            // around another view type.
            throw new ViewException("顶栏控件初始化失败,顶栏控件不是Toolbar");
        }
        Toolbar toolbar = (Toolbar) menuLayout;
        return new ToolbarControl(context, toolbar);
    }


    /**
     * 设置Toolbar主题颜色
     *
     * @param color
     */
    public void setThemeColor(int color) {
        // The colour is stored and applied at once; the Toolbar must not be null, so this throws
        // after destroy.
        themeColor = color;
        mToolbar.setBackgroundColor(themeColor);
    }

    /**
     * 设置Toolbar文本颜色
     *
     * @param textcolor
     */
    public void setTextThemeColor(int textcolor) {
        mToolbar.setTitleTextColor(textcolor);
        textThemeColor = textcolor;
    }

    public void hideActionBar() {
        if (mToolbar != null) mToolbar.setVisibility(View.GONE);
    }

    public void destroy() {
        // Drops the references to the view and Context; the wrapper should not be used again
        // afterwards.
        mToolbar = null;
        context = null;
    }

    public void addView(View view) {
        if (mToolbar != null && view != null) {
            mToolbar.addView(view);
        }
    }

    public void inflateMenu(@MenuRes int menuRes) {
        // Throws IllegalArgumentException when menuRes is 0 or -1, or when destroy has already
        // cleared the view or Context.
        if (mToolbar != null && context != null && menuRes != 0 && menuRes != -1)
            mToolbar.inflateMenu(menuRes);
        else throw new IllegalArgumentException("Invalid null parameter");
    }

    public void clearMenu() {
        // Unlike the null-checked setters, this and the methods below that use mToolbar directly
        // throw after destroy.
        mToolbar.getMenu().clear();
    }

    public void addMenu(String title) {
        mToolbar.getMenu().add(title);
    }

    /**
     * 设置ActionBar标题
     *
     * @param title
     */
    public void setActionBarTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    /**
     * 设置ActionBar背景颜色
     *
     * @param color
     */
    public void setBackgroundColor(int color) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(color);
        }
    }


    /**
     * 设置Menu文字
     *
     * @param resID
     * @param text
     */
    public void setMenuText(int resID, String text) {

        // An id with no matching menu item is ignored silently.
        if (mToolbar != null && mToolbar.getMenu() != null && mToolbar.getMenu().findItem(resID) != null)
            mToolbar.getMenu().findItem(resID).setTitle(text);
    }


    /**
     * 使用关闭图标
     */
    public void setDialogNavigationIcon() {
        // Loads Android's built-in close icon through the stored Context, so it needs both
        // references still set.
        mToolbar.setNavigationIcon(context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
    }

    /**
     * 隐藏返回图标
     */
    public void hideNavigationIcon() {
        mToolbar.setNavigationIcon(null);
    }

    public Menu getMenu() {
        return mToolbar.getMenu();
    }

    public void exitDeleteEditMode() {
    }

    public ActionMode.Callback toDeleteEditMode(ActionMode.Callback mActionModeCallback) {
        // Starts the action mode on the Toolbar view and returns the same callback unchanged, so
        // callers can chain or keep it.
        mToolbar.startActionMode(mActionModeCallback);
        return mActionModeCallback;
    }
}
