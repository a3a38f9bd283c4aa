/*
 * A ScrollView that lets single-finger gestures pass to its children and takes part in events only
 * when two or more fingers are down.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

//仅在多指触摸时拦截事件
public class MscrollView extends ScrollView {

    public MscrollView(Context context) {
        super(context);
    }

    public MscrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MscrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() >= 2) {
            // The event goes to ScrollView's own touch handling, and its result decides whether
            // the gesture is intercepted.
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
