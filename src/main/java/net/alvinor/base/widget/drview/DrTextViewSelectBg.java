/*
 * A TextView that gets the theme's selectable-item background when it is created. Its
 * package-level static init holds the shared logic, which the ImageView and LinearLayout variants
 * in this package also call.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带点击水波背景的 TextView
 */
public class DrTextViewSelectBg extends AppCompatTextView {

    public DrTextViewSelectBg(Context context) {
        super(context);
        init();
    }

    public DrTextViewSelectBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrTextViewSelectBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        init(this);
    }

    /**
     * 布局没有指定背景时，点击反馈用主题的 selectableItemBackground
     */
    static void init(View view) {
        // A background that is already set, for example from XML, wins. Only views without a
        // background get the theme drawable.
        if (view.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            // Passing true resolves references through to the final drawable resource id.
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            view.setBackgroundResource(typedValue.resourceId);
        }
    }
}
