/*
 * Sets the offsets around each item of a grid with spanCount columns so that the gaps between
 * columns come out even. With includeEdge, each item gets a bottom offset, and only the first row
 * also gets a top offset. Without it, every item gets a top offset of topOffset, or spacing when
 * topOffset is 0.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局的间隔
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int topOffset;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing,int offset, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column comes from the adapter position modulo spanCount, which matches the layout
        // only when every item spans one column.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 12, column 0 gets left 12 and right 4, column 1 gets
            // left 8 and right 8, and column 2 gets left 4 and right 12. Each inner gap is 4+8=12
            // and both outer edges get 12. Integer division can round when spacing does not divide
            // evenly.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With the same numbers, column 0 gets left 0 and right 8, column 1 gets left 4 and
            // right 4, and column 2 gets left 8 and right 0. Inner gaps are still 12 and the outer
            // edges get nothing.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // The three-argument constructor leaves topOffset at 0, which falls back to spacing
            // here.
            outRect.top = topOffset==0?spacing:topOffset; // item top
        }
    }
}
