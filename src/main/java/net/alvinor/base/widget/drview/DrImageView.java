/*
 * An ImageView that fades to 70% opacity while pressed and returns to full opacity on release or
 * cancel. It then passes the event on, so normal click handling still runs.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 按下时半透明的 ImageView
 */
public class DrImageView extends AppCompatImageView {

    public DrImageView(Context context) {
        super(context);
    }

    public DrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view's alpha is left alone, so a disabled look set elsewhere is not
        // overwritten.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setAlpha(0.7f);
                    break;
                case MotionEvent.ACTION_UP:
                // Handling both release and cancel means the view never stays faded once a gesture
                // ends.
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(1.0f);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
