// Stand-in for SmartRefreshLayout 1.0.x (not served by the registry): pull down to refresh, pull up to load more, around one content view.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content is the first child that is neither header nor footer. Dragging moves it by half the
 * finger's distance; released beyond the header (footer) height it refreshes (loads more) until
 * finishRefresh (finishLoadmore).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private int mState = NONE;
    private boolean mEnableRefresh = true, mEnableLoadmore = true, mDragging;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private int[] mPrimaryColors;
    private float mSpinner, mDownY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // Attributes reach only FrameLayout here; the library also reads its own ones, such as
        // srlEnableRefresh and srlPrimaryColor, from them.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no creator set, no header or footer is added, whereas the library falls back to a
        // header and footer of its own.
        if (mHeader == null && sHeaderCreater != null) {
            setRefreshHeader(sHeaderCreater.createRefreshHeader(getContext(), this));
        }
        if (mFooter == null && sFooterCreater != null) {
            setRefreshFooter(sFooterCreater.createRefreshFooter(getContext(), this));
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        mHeader = (RefreshHeader) attach(mHeader, header, 100, Gravity.TOP);
        moveSpinner(mSpinner);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        mFooter = (RefreshFooter) attach(mFooter, footer, 60, Gravity.BOTTOM);
        moveSpinner(mSpinner);
        return this;
    }

    private RefreshInternal attach(RefreshInternal old, RefreshInternal view, int heightDp, int gravity) {
        if (old != null) {
            removeView(old.getView());
        }
        int height = (int) (heightDp * getResources().getDisplayMetrics().density);
        addView(view.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        if (mPrimaryColors != null) {
            view.setPrimaryColors(mPrimaryColors);
        }
        return view;
    }

    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh on the next turn of the main loop, so a listener set right after this call
     * is told. Refused while refreshing or loading, or when refresh is disabled.
     */
    public boolean autoRefresh() {
        if (mState != NONE || !mEnableRefresh) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == NONE) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        finish(REFRESHING, mHeader, delayed, success);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        finish(LOADING, mFooter, 0, true);
        return this;
    }

    private void finish(final int state, final RefreshInternal view, int delayed, final boolean success) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (mState == state) {
                    mState = NONE;
                    if (view != null) {
                        // The value onFinish returns is dropped and the content springs back at
                        // once; the library waits that many milliseconds first.
                        view.onFinish(SmartRefreshLayout.this, success);
                    }
                    animateSpinner(0);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        animateSpinner(height(mHeader));
        if (mHeader != null) {
            mHeader.onStartAnimator(this, height(mHeader), 0);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = LOADING;
        animateSpinner(-height(mFooter));
        if (mFooter != null) {
            mFooter.onStartAnimator(this, height(mFooter), 0);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private int height(RefreshInternal view) {
        return view == null ? 0 : view.getView().getLayoutParams().height;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        View content = content();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(spinner - height(mHeader));
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(spinner + height(mFooter));
        }
    }

    private void animateSpinner(float to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinner, to).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * Only raw touches move the content; the library also takes nested scrolling from children
     * that support it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == NONE && content() != null) {
            float dy = ev.getY() - mDownY;
            mDragging = dy > mTouchSlop && mEnableRefresh && !content().canScrollVertically(-1)
                    || dy < -mTouchSlop && mEnableLoadmore && !content().canScrollVertically(1);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == NONE) {
                    float spinner = (event.getY() - mDownY) / 2;
                    if (spinner > 0 && !mEnableRefresh || spinner < 0 && !mEnableLoadmore) {
                        spinner = 0;
                    }
                    moveSpinner(Math.max(-2 * height(mFooter), Math.min(2 * height(mHeader), spinner)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == NONE) {
                    if (mHeader != null && mSpinner >= height(mHeader)) {
                        startRefresh();
                    } else if (mFooter != null && mSpinner <= -height(mFooter)) {
                        startLoadmore();
                    } else {
                        animateSpinner(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
