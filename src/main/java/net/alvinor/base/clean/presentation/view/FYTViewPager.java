/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown by the superclass is
 * swallowed and the event is dropped.
 */
package net.alvinor.base.clean.presentation.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 页面内可缩放图片时，多指触摸会让 ViewPager 抛出 IllegalArgumentException，这里忽略该次事件
 */
public class FYTViewPager extends ViewPager {

    public FYTViewPager(Context context) {
        super(context);
    }

    public FYTViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take the gesture, and the children keep
            // receiving it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as not consumed.
            return false;
        }
    }
}
