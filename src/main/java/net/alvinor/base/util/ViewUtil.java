/*
 * Small view-state helpers: setting a button's enabled state with a matching alpha, and collapsing
 * or restoring a view's height together with its visibility.
 */
package net.alvinor.base.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtil {

    /**
     * 按钮可用时不透明，不可用时半透明
     */
    public static void updateBtnState(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * 把列表项高度收成 0 或恢复为自适应高度
     */
    public static void dynamicHideH(View view, boolean hide) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has not been added to a parent may have no LayoutParams. Its visibility is
        // still updated.
        if (params != null) {
            // Restoring always uses WRAP_CONTENT, so a fixed height the view had before is not
            // brought back.
            params.height = hide ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
