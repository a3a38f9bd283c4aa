/*
 * An ImageView that passes itself, in every constructor, to DrTextViewSelectBg.init, which gives
 * it the theme's selectable-item background when none is set.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 带点击水波背景的 ImageView
 */
public class DrImageViewSelectBg extends AppCompatImageView {

    public DrImageViewSelectBg(Context context) {
        super(context);
        init();
    }

    public DrImageViewSelectBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrImageViewSelectBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after super, so a background already applied from XML attributes is kept.
        DrTextViewSelectBg.init(this);
    }
}
