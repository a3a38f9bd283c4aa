/*
 * Reads screen size and system bar heights from the context's resources, and converts dp to
 * pixels.
 */
package net.alvinor.base.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating so the result is rounded: 10 dp at density 2.75 is 27.5,
        // giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /**
     * 系统 dimen，没有时为 0
     */
    private static int dimen(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimen.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
