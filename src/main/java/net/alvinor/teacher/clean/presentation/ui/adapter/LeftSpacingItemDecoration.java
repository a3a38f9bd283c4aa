/*
 * Puts leftSpacing before every grid item except those in the first column, which it finds from
 * the layout position modulo columnCount.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局除第一列外的左侧间隔
 */
public class LeftSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpacing;
    private int columnCount;

    public LeftSpacingItemDecoration(int leftSpacing,int columnCount) {
        this.leftSpacing = leftSpacing;
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpacing;
        // With columnCount 3, positions 0, 3 and 6 get no left offset and every other position
        // gets leftSpacing.
        int column = parent.getChildLayoutPosition(view) % columnCount;
        if (column == 0) {
            outRect.left = 0;
        }
    }
}
