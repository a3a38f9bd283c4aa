/*
 * A ViewPager whose swipe paging is off until setScroll(true) is called. Both touch hooks return
 * false while isScroll is false, so the pager ignores drags and child views still receive their
 * touches.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

//可关闭滑动翻页的ViewPager，默认不可滑动
public class MNoScrollViewPager extends ViewPager {

    private boolean isScroll = false;

    public MNoScrollViewPager(Context context) {
        super(context);
    }

    public MNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is off, the && short-circuits and ViewPager's own handling never runs.
        // Pages can then change only through code such as setCurrentItem.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
