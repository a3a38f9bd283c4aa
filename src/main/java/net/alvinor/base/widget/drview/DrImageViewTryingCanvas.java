/*
 * ImageView whose onDraw catches both exceptions and OutOfMemoryError raised while drawing. A
 * failed draw is handed to an optional TryingCanvasBack and logged instead of leaving the draw
 * pass.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 绘制出错时通过回调通知的ImageView
 */
public class DrImageViewTryingCanvas extends ImageView {
    TryingCanvasBack tryingCanvasBack;

    public DrImageViewTryingCanvas(Context context) {
        super(context);
    }

    public DrImageViewTryingCanvas(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrImageViewTryingCanvas(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The caught object itself is passed to drawTrying, typed as Object, so a receiver gets
        // either an Exception or an OutOfMemoryError; the callback runs before the stack trace is
        // printed.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            if (tryingCanvasBack != null)
                tryingCanvasBack.drawTrying(e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            if (tryingCanvasBack != null)
                tryingCanvasBack.drawTrying(e);
            e.printStackTrace();
        }
    }

    public TryingCanvasBack getTryingCanvasBack() {
        return tryingCanvasBack;
    }

    public void setTryingCanvasBack(TryingCanvasBack tryingCanvasBack) {
        this.tryingCanvasBack = tryingCanvasBack;
    }

    public interface TryingCanvasBack {
        void drawTrying(Object object);
    }
}
