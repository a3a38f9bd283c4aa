/*
 * A radio button that draws its text with the icon font in assets/fonts/fontello.ttf. Each
 * constructor loads the font right after the superclass call. Construction throws if the font
 * comes back null.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 通用控件
 */
public class MRadioBtn extends AppCompatRadioButton {

    public MRadioBtn(Context context) {
        super(context);
        loadFont(context);
    }

    public MRadioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFont(context);
    }

    public MRadioBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFont(context);
    }

    private void loadFont(Context context) {
        // The application context's assets are used, so the lookup does not depend on the context
        // that inflated the view.
        Typeface typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/fontello.ttf");
        if (typeface == null) {
            throw new NullPointerException("字体资源(fonts/fontello.ttf)为空");
        } else {
            setTypeface(typeface);
        }
    }
}
