/*
 * An image view that, once enable() is called, draws its drawable through one shared Matrix.
 * fitCenter resets that matrix so the image fits and is centred. Pinch gestures scale it about the
 * focus point, one-finger drags translate it, and rotate() turns it about the view centre after
 * enableRotate(). Each change is followed by setImageMatrix so the view redraws. While enabled, a
 * new drawable or a size change calls fitCenter again, which drops any zoom, pan or rotation.
 */
package net.alvinor.base.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可双指缩放、拖动、旋转的图片；enable() 后生效，图片初始居中适应控件
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Accumulates every transform; each post* call applies the new step after the earlier ones, in
     * view coordinates.
     */
    private final Matrix matrix = new Matrix();
    private boolean enabled;
    private boolean rotateEnabled;
    /**
     * Last pointer position, used to turn each MOVE event into a drag delta.
     */
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * 打开缩放与拖动
     */
    public void enable() {
        enabled = true;
        // Under the MATRIX scale type the view draws with the image matrix exactly as set; under
        // other scale types the view applies its own scaling instead.
        setScaleType(ScaleType.MATRIX);
        fitCenter();
    }

    public void enableRotate() {
        rotateEnabled = true;
    }

    /**
     * 绕控件中心旋转 degrees 度
     */
    public void rotate(float degrees) {
        if (rotateEnabled) {
            matrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(matrix);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (enabled) {
            fitCenter();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (enabled) {
            fitCenter();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first so its pinch state is current for the MOVE check
        // below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging needs exactly one finger and no pinch in progress, so a pinch does not
                // also pan the image; the last position is updated either way so the first drag
                // step after a pinch does not jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, this picks the other one, e.g. index 0 lifting
                // leaves index 1, so the next drag delta starts from the finger still down.
                int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remainingIndex);
                lastY = event.getY(remainingIndex);
                break;
        }
        // super still gets the event, for click handling, but true is always returned so the rest
        // of the gesture keeps arriving here.
        super.onTouchEvent(event);
        return true;
    }

    private void fitCenter() {
        Drawable drawable = getDrawable();
        // Returns early when there is no drawable, the view has no size yet, or the drawable
        // reports no positive intrinsic size, as a ColorDrawable does with -1.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 400x200 image in a 200x200 view is scaled by 0.5 to 200x100 and moved down 50
        // so it sits in the vertical centre.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }
}
