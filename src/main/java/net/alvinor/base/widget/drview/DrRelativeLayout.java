/*
 * RelativeLayout with alpha feedback: 0.7 while pressed, back to 1 on release or cancel, and 0.5
 * while disabled. setEnabled records the state in a private flag, and onTouchEvent checks that
 * flag before changing alpha.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DrRelativeLayout extends RelativeLayout {
    /**
     * Defaults to true to match a newly created, enabled view.
     */
    private boolean enabled = true;

    public DrRelativeLayout(Context context) {
        super(context);
    }

    public DrRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            // Only DOWN, UP and CANCEL change alpha; move events keep the pressed value.
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    try {
                        //释放，设透明度为1
                        setAlpha(1.0f);
                    } catch (Exception e) {
                    }

                    break;
                case MotionEvent.ACTION_DOWN:
                    try {
                        //按下，设透明度为0.7
                        setAlpha(0.7f);
                    } catch (Exception e) {

                    }

                    break;
            }
        }
        // The alpha changes never consume the event; the inherited handler still returns the
        // result.
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // While the flag is false, touches skip the alpha changes, so the 0.5 dim set below stays
        // in place.
        this.enabled = enabled;
        if (enabled) {
            try {
                //设置有效，透明度为1
                setAlpha(1.0f);
            } catch (Exception e) {
            }

        } else {
            try {
                //无效，设置透明度为0.5
                setAlpha(0.5f);
            } catch (Exception e) {
            }

        }
    }
}
