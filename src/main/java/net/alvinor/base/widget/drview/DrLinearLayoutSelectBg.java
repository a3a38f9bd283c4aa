/*
 * A LinearLayout that passes itself, in every constructor, to DrTextViewSelectBg.init, which gives
 * it the theme's selectable-item background when none is set.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.widget.LinearLayout;
import android.util.AttributeSet;

/**
 * 带点击水波背景的 LinearLayout
 */
public class DrLinearLayoutSelectBg extends LinearLayout {

    public DrLinearLayoutSelectBg(Context context) {
        super(context);
        init();
    }

    public DrLinearLayoutSelectBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrLinearLayoutSelectBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after super, so a background from XML attributes is already in place and wins.
        DrTextViewSelectBg.init(this);
    }
}
