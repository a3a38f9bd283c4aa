/*
 * RelativeLayout that, from every constructor, uses the theme's selectableItemBackground as its
 * background to get the standard touch highlight.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class DrRelativeLayoutSelectBg extends RelativeLayout {
    public DrRelativeLayoutSelectBg(Context context) {
        super(context);
        init();
    }

    public DrRelativeLayoutSelectBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrRelativeLayoutSelectBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        try {
            TypedValue typedValue = new TypedValue();
            // Passing true follows references so resourceId holds the drawable id; any exception
            // here is logged and the view keeps its existing background.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            setBackgroundResource(typedValue.resourceId);
        } catch (Exception e) {//无法获取选中背景
            e.printStackTrace();
        }

    }
}
