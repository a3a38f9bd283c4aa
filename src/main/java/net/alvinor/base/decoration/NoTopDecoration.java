/*
 * Adds a fixed spacing to each side chosen in the constructor on every RecyclerView item, except
 * that the item at adapter position 0 gets no bottom spacing.
 */
package net.alvinor.base.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NoTopDecoration extends RecyclerView.ItemDecoration {
    private int     space;
    private boolean left;
    private boolean right;
    private boolean top;
    private boolean bottom;


    /**
     * @param space 间距
     */
    public NoTopDecoration(int space, boolean left, boolean right, boolean top, boolean bottom) {
        this.space = space;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Sides whose flag is false are not written, so they keep the value outRect arrived with.
        if (left)
            outRect.left = space;
        if (right)
            outRect.right = space;
        if (top)
            outRect.top = space;
        //第一个格子不设底部间距
        if (parent.getChildAdapterPosition(view) != 0)
            if (bottom)
                outRect.bottom = space;
    }
}
