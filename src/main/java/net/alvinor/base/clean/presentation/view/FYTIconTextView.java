/*
 * Displays its text in an icon font loaded from the app's assets, so character codes show as
 * glyphs. Every constructor calls init, which loads the typeface once into a static field shared
 * by all instances and then applies it.
 */
package net.alvinor.base.clean.presentation.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 用图标字体 fonts/fontello.ttf 显示图标的 TextView
 */
public class FYTIconTextView extends AppCompatTextView {
    private static Typeface iconFont;

    public FYTIconTextView(Context context) {
        super(context);
        init(context);
    }

    public FYTIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FYTIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The font is read only on the first construction; later views reuse the cached Typeface.
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/fontello.ttf");
        }
        setTypeface(iconFont);
    }
}
