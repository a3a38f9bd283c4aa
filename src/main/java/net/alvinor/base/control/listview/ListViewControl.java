/*
 * Configures a RecyclerView with a linear or grid layout manager and wraps it, so callers can set
 * the adapter, scroll and add listeners through one object. The orientation constants choose the
 * direction. FLEX is laid out vertically with nested scrolling switched off.
 */
package net.alvinor.base.control.listview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 的布局初始化
 */
public class ListViewControl {
    /**
     * 横向为 1（ChooseTopicActivity 的页码条以 1 传入），纵向为 0
     */
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 0;
    /**
     * 纵向、高度随内容，不单独滚动（嵌在可滚动的页面中）
     */
    public static final int FLEX = 2;

    private RecyclerView recyclerView;

    private ListViewControl(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ListViewControl initializeListView(Context context, RecyclerView recyclerView, int orientation) {
        // Any value other than HORIZONTAL, including FLEX and unknown numbers, gives a vertical
        // list that is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation == HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        if (orientation == FLEX) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        return new ListViewControl(recyclerView);
    }

    public static ListViewControl initializeGridListView(Context context, RecyclerView recyclerView, int orientation, int spanCount) {
        // In a grid, FLEX is simply vertical and nested scrolling stays on.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, orientation == HORIZONTAL ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL, false));
        return new ListViewControl(recyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * Detaches the adapter. Afterwards every method throws NullPointerException, so destroy must
     * be the last call.
     */
    public void destroy() {
        recyclerView.setAdapter(null);
        recyclerView = null;
    }
}
