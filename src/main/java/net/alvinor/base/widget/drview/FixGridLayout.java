/*
 * ViewGroup that places children in fixed-size cells, left to right, wrapping into new rows. init
 * sets the cell width to the screen width divided by lineSum and the cell height from a dimension
 * resource. onMeasure fits children within a cell and sizes the grid by row count, and onLayout
 * centers each child in its cell. Cell sizes start at 0 and onLayout divides by the cell width, so
 * init or setmCellWidth must run first.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.DimenRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.alvinor.base.util.DisplayUtil;

/**
 * 自定义格子
 */
public class FixGridLayout extends ViewGroup {
    /**
     * Cells per row, used for the row count in onMeasure; onLayout instead derives columns from
     * the actual width.
     */
    private int lineSum = 6;//一行6个

    /**
     * 每个小格的宽高。
     */
    private int mCellWidth;

    private int mCellHeight;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(Context context, int lineSum, @DimenRes int cellsWidth) {
        this.lineSum = lineSum;
        // A 1080-pixel screen with lineSum 6 gives 180-pixel cells; lineSum 0 would divide by
        // zero.
        setmCellWidth(DisplayUtil.getScreenWidth(context) / lineSum);
        setmCellHeight((int) context.getResources().getDimension(cellsWidth));
    }

    public void setmCellWidth(int mCellWidth) {
        this.mCellWidth = mCellWidth;
        // Each setter calls requestLayout so the new cell size is re-measured and laid out.
        requestLayout();
    }

    public void setmCellHeight(int mCellHeight) {
        this.mCellHeight = mCellHeight;
        requestLayout();
    }

    public void setLineSum(int lineSum) {
        this.lineSum = lineSum;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int usedWidth = mCellWidth;
        int usedHeight = mCellHeight;

        final int Allwidth = r - l;

        // Columns that fit the given width: 1000 pixels at 180 per cell gives 5, so children wrap
        // after the fifth.
        int columns = Allwidth / usedWidth;

        if (columns < 0) {
            columns = 1;
        }

        int count = getChildCount();
        // column：当前列号，x/y：当前格子的左上角坐标
        for (int i = 0, column = 0, x = 0, y = 0; i < count; i++) {
            final View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // Offsets the child by half the unused cell space so it sits centered in its cell.
            int left = (usedWidth - width) / 2 + x;
            int top = (usedHeight - height) / 2 + y;

            child.layout(left, top, left + width, top + height);

            // After the last column, x resets and y moves down one cell; with 5 columns the sixth
            // child starts the second row at x 0.
            if (column >= columns - 1) {
                column = 0;
                x = 0;
                y += usedHeight;
            } else {
                column++;
                x += usedWidth;
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets a child be smaller than its cell, and onLayout then centers it.
        int widthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.measure(widthSpec, heightSpec);
        }

        // Rows are ceil(count / lineSum): 7 children with lineSum 6 gives 2 rows and a desired
        // height of two cells. The desired width is one cell per child, and resolveSize clamps
        // both to the parent's limits.
        double hangSum = Math.ceil(Double.valueOf(count) / Double.valueOf(lineSum));

        setMeasuredDimension(resolveSize(mCellWidth * count, widthMeasureSpec), resolveSize((int) hangSum * mCellHeight, heightMeasureSpec));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
