/*
 * A custom View that draws a correct-rate line chart. It draws five horizontal grid lines labelled
 * 0 to 100, a point per value in datas spaced evenly across the width, the matching timeForX text
 * under each point, and an optional label above each point from a LabelProvider. The setters only
 * store their arguments. The caller must call refresh, which invalidates the view, for onDraw to
 * use them. All sizes are in dp, scaled by the display density read once in the constructor.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 折线图：纵轴为0-100的正确率，横轴为时间，每个点可带一个标注
 */
public class LineGraphicView extends View {

    /**
     * 为第index个点提供标注文字，空串不画
     */
    public interface LabelProvider {
        /**
         * Called once per point on every draw. null or an empty string means no label is drawn for
         * that point.
         */
        String getLabel(int index);
    }

    /**
     * Values are clamped to 0..MAX_VALUE. The y axis shows MAX_VALUE at the top and 0 at the
     * bottom.
     */
    private static final int MAX_VALUE = 100;
    /**
     * With 5 steps, the grid lines and their labels fall at 0, 20, 40, 60, 80 and 100.
     */
    private static final int Y_STEPS = 5;

    private ArrayList<Integer> datas = new ArrayList<>();
    private ArrayList<String> timeForX = new ArrayList<>();
    private LabelProvider markListener;

    private Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public LineGraphicView(Context context) {
        this(context, null);
    }

    public LineGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every stroke width, text size and margin below is multiplied by this value, so the chart
        // keeps the same physical size on any screen.
        density = context.getResources().getDisplayMetrics().density;
        axisPaint.setColor(0xFFDDDDDD);
        axisPaint.setStrokeWidth(density);
        linePaint.setColor(0xFF26B79B);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(0xFFFF8230);
        markPaint.setTextSize(11 * density);
        markPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDatas(ArrayList<Integer> datas) {
        // The list is stored as given, and onDraw reads it. A null list makes the next draw throw
        // at datas.size().
        this.datas = datas;
    }

    public void setTimeForX(ArrayList<String> timeForX) {
        this.timeForX = timeForX;
    }

    public void setMarkListener(LabelProvider markListener) {
        this.markListener = markListener;
    }

    public void clearData() {
        // The chart is reset to empty lists rather than null, so onDraw still works. Nothing is
        // redrawn until refresh is called.
        datas = new ArrayList<>();
        timeForX = new ArrayList<>();
        markListener = null;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left margin is wider than the right to leave room for the axis numbers, and the
        // bottom margin holds the time labels.
        float left = 36 * density;
        float right = getWidth() - 16 * density;
        float top = 20 * density;
        float bottom = getHeight() - 24 * density;
        // On a view too small for these margins, nothing is drawn, not even the grid.
        if (right <= left || bottom <= top) {
            return;
        }
        // 横向刻度线与纵轴数值
        for (int i = 0; i <= Y_STEPS; i++) {
            // Line i goes up from the bottom by a fifth of the plot height per step, so i = 0 is
            // the bottom line and i = 5 is the top line.
            float y = bottom - (bottom - top) * i / Y_STEPS;
            canvas.drawLine(left, y, right, y, axisPaint);
            // The number is centred at half the left margin and lowered by a third of the text
            // size so that it sits roughly level with its line.
            canvas.drawText(String.valueOf(MAX_VALUE * i / Y_STEPS), left / 2, y + textPaint.getTextSize() / 3, textPaint);
        }
        int count = datas.size();
        if (count == 0) {
            return;
        }
        // For example, 5 points across a 300-pixel plot are 75 pixels apart. A single point has no
        // spacing and is centred horizontally.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        float lastX = 0, lastY = 0;
        for (int i = 0; i < count; i++) {
            float x = count > 1 ? left + step * i : (left + right) / 2;
            // Out-of-range values are pinned: 120 is drawn at the top and -5 at the bottom.
            int value = Math.max(0, Math.min(MAX_VALUE, datas.get(i)));
            // With bottom 200, top 20 and a value of 50, y = 200 - 180 * 50 / 100 = 110.
            float y = bottom - (bottom - top) * value / MAX_VALUE;
            if (i > 0) {
                // Each segment joins the previous point to this one, so the line is built up from
                // left to right.
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, 3 * density, linePaint);
            // If there are fewer time labels than values, the last points have no text under them.
            // Extra time labels are ignored.
            if (i < timeForX.size()) {
                canvas.drawText(timeForX.get(i), x, getHeight() - 6 * density, textPaint);
            }
            String label = markListener != null ? markListener.getLabel(i) : null;
            if (label != null && label.length() > 0) {
                canvas.drawText(label, x, y - 6 * density, markPaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
