// Stand-in for SmartRefreshHeader 1.0.x's BezierCircleHeader (not served by the registry): a circle that grows as the header is pulled and spins while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Draws a plain circle and a spinning arc, not the library's bezier wave and bouncing ball.
 */
public class BezierCircleHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mBackColor = 0xff11bbff;
    private boolean mRefreshing;

    public BezierCircleHeader(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * colors[0] fills the header, colors[1] draws the circle.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mBackColor = colors[0];
        }
        if (colors.length > 1) {
            mPaint.setColor(colors[1]);
        }
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        mRefreshing = true;
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mRefreshing = false;
        invalidate();
        // Zero, so there is no finishing animation to wait for; the library's header returns a
        // delay in milliseconds instead.
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The part below the layout's top edge is what the pull has uncovered.
        float shown = Math.max(0, Math.min(getHeight(), getHeight() + getTranslationY()));
        canvas.drawColor(mBackColor);
        float cx = getWidth() / 2f, cy = getHeight() - shown / 2;
        float radius = Math.min(shown, getHeight()) / 5;
        if (mRefreshing) {
            mPaint.setStyle(Paint.Style.STROKE);
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mOval, (SystemClock.uptimeMillis() / 3) % 360, 270, false, mPaint);
            postInvalidateOnAnimation();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
