// Stand-in for the PaintView drawing library (not served by the registry): strokes drawn by touch over a background bitmap.
package net.ralsavik.paintview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import net.ralsavik.paintview.pojo.DrawPath;
import net.ralsavik.paintview.pojo.DrawPoint;
import net.ralsavik.paintview.pojo.DrawShape;
import net.ralsavik.paintview.pojo.SerializablePaint;
import net.ralsavik.paintview.pojo.SerializablePath;

/**
 * Shapes are kept in the coordinates of the background bitmap, which is drawn centred and fitted
 * into the view; with gestures enabled two fingers move and zoom it.
 */
public class PaintView extends View {

    public interface OnDrawListener {
        void onUndoRedoChanged(int undoNum, int redoNum);

        void afterEachPaint(ArrayList<DrawShape> historys);
    }

    private static final Matrix IDENTITY = new Matrix();
    private final ArrayList<DrawShape> mDrawShapes = new ArrayList<>();
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final Matrix mGesture = new Matrix();
    private final Matrix mStartGesture = new Matrix();
    private final float[] mPoint = new float[2];
    private Bitmap mBitmap;
    private int mBgColor = Color.TRANSPARENT;
    private int mColor = Color.BLACK;
    private float mStrokeWidth = 3;
    private boolean mGestureEnable = true;
    private boolean mDrawing;
    private OnDrawListener mOnDrawListener;
    private SerializablePath mPath;
    private float mLastX, mLastY, mStartDist, mStartMidX, mStartMidY;

    public PaintView(Context context) {
        super(context);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new picture: the drawing and the zoom start over.
     */
    public void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, true);
    }

    public void setBitmap(Bitmap bitmap, boolean clearDrawing) {
        mBitmap = bitmap;
        if (clearDrawing) {
            mDrawShapes.clear();
            mGesture.reset();
        }
        invalidate();
    }

    /**
     * Replaces the picture shown under the drawing and keeps the drawing.
     */
    public void setViewOnlyBitmap(Bitmap bitmap) {
        setBitmap(bitmap, false);
    }

    public void setColor(int color) {
        mColor = color;
    }

    /**
     * Width in view pixels at the moment a stroke starts.
     */
    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
    }

    public void setGestureEnable(boolean enable) {
        mGestureEnable = enable;
    }

    public void setBgColorFromRes(int colorRes) {
        mBgColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setOnDrawListener(OnDrawListener listener) {
        mOnDrawListener = listener;
    }

    public ArrayList<DrawShape> getmDrawShapes() {
        return mDrawShapes;
    }

    /**
     * 撤销最后一笔
     */
    public void undo() {
        if (!mDrawShapes.isEmpty()) {
            mDrawShapes.remove(mDrawShapes.size() - 1);
        }
        invalidate();
        notifyDraw();
    }

    /**
     * 清除绘制内容
     */
    public void clear() {
        mDrawShapes.clear();
        invalidate();
        notifyDraw();
    }

    /**
     * The picture with the drawing on it, at the picture's own size (the view's size without a
     * picture). With merge the result also becomes the picture and the drawing history is emptied.
     */
    public Bitmap getBitmap(boolean merge) {
        int w = mBitmap != null ? mBitmap.getWidth() : getWidth();
        int h = mBitmap != null ? mBitmap.getHeight() : getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(out));
        if (merge) {
            setBitmap(out, false);
            mDrawShapes.clear();
            notifyDraw();
        }
        return out;
    }

    private void drawContent(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        for (DrawShape shape : mDrawShapes) {
            shape.draw(canvas, IDENTITY);
        }
    }

    private void notifyDraw() {
        if (mOnDrawListener != null) {
            mOnDrawListener.afterEachPaint(mDrawShapes);
            mOnDrawListener.onUndoRedoChanged(mDrawShapes.size(), 0);
        }
    }

    private void updateMatrix() {
        mMatrix.reset();
        if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        }
        mMatrix.postConcat(mGesture);
        mMatrix.invert(mInverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateMatrix();
        canvas.drawColor(mBgColor);
        canvas.save();
        canvas.concat(mMatrix);
        drawContent(canvas);
        canvas.restore();
    }

    private SerializablePaint newPaint() {
        SerializablePaint paint = new SerializablePaint();
        paint.setAntiAlias(true);
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mStrokeWidth / mMatrix.mapRadius(1f));
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        updateMatrix();
        mPoint[0] = event.getX();
        mPoint[1] = event.getY();
        mInverse.mapPoints(mPoint);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDrawing = true;
                mPath = null;
                mLastX = mPoint[0];
                mLastY = mPoint[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mGestureEnable && event.getPointerCount() == 2) {
                    mDrawing = false;
                    mStartDist = distance(event);
                    mStartMidX = (event.getX(0) + event.getX(1)) / 2;
                    mStartMidY = (event.getY(0) + event.getY(1)) / 2;
                    mStartGesture.set(mGesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDrawing && mGestureEnable && event.getPointerCount() >= 2 && mStartDist > 0) {
                    float scale = distance(event) / mStartDist;
                    mGesture.set(mStartGesture);
                    mGesture.postScale(scale, scale, mStartMidX, mStartMidY);
                    mGesture.postTranslate((event.getX(0) + event.getX(1)) / 2 - mStartMidX, (event.getY(0) + event.getY(1)) / 2 - mStartMidY);
                } else if (mDrawing && event.getPointerCount() == 1) {
                    // 两点间距离达到 3 像素才连成贝塞尔曲线
                    float slop = 3 / mMatrix.mapRadius(1f);
                    if (Math.abs(mPoint[0] - mLastX) >= slop || Math.abs(mPoint[1] - mLastY) >= slop) {
                        if (mPath == null) {
                            mPath = new SerializablePath();
                            mPath.moveTo(mLastX, mLastY);
                            mDrawShapes.add(new DrawPath(mPath, newPaint()));
                        }
                        mPath.quadTo(mLastX, mLastY, (mPoint[0] + mLastX) / 2, (mPoint[1] + mLastY) / 2);
                        mLastX = mPoint[0];
                        mLastY = mPoint[1];
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    if (mPath == null) {
                        mDrawShapes.add(new DrawPoint(mLastX, mLastY, newPaint()));
                    } else {
                        mPath.lineTo(mPoint[0], mPoint[1]);
                    }
                    mPath = null;
                    mDrawing = false;
                    notifyDraw();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDrawing = false;
                mPath = null;
                break;
        }
        invalidate();
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
