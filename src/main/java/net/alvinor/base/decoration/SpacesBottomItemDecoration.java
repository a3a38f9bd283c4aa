/*
 * Puts space below every RecyclerView item and, when needTopSpace is true, above item 0 only. For
 * example, a space of 8 gives 8 between items, plus an 8 margin before the first item when
 * needTopSpace is true.
 */
package net.alvinor.base.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的item间隔
 */
public class SpacesBottomItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean needTopSpace;

    /**
     * @param space 间距
     * @param needTopSpace 顶部是否需要间距
     */
    public SpacesBottomItemDecoration(int space, boolean needTopSpace) {
        this.space = space;
        this.needTopSpace = needTopSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (needTopSpace && parent.getChildPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
