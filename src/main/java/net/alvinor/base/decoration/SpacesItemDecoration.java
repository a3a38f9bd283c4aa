/*
 * Adds the same spacing on every RecyclerView item to each side the constructor flags select, with
 * no check of position. With a space of 10 and only left and bottom set, each item gets 10 on its
 * left and 10 below it, so vertical neighbours end up 10 apart.
 */
package net.alvinor.base.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的item间隔
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private boolean left;
        private boolean right;
        private boolean top;
        private boolean bottom;


    /**
     * @param space 间距
     */
    public SpacesItemDecoration(int space, boolean left, boolean right, boolean top, boolean bottom) {
        this.space = space;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (left)
                outRect.left = space;
            if (right)
                outRect.right = space;
            if (top)
                outRect.top = space;
            if (bottom)
                outRect.bottom = space;
        }
    }
