// Stand-in for mcxtzhang all-base-adapter (not served by the registry): holder of one item view and its child views.
package com.mcxtzhang.commonadapter.viewgroup.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Wraps one inflated item view together with its layout id, which a ViewHolderCache uses as the
 * pool key.
 */
public class ItemViewHolder {
    public final View itemView;
    private final int layoutId;
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView, int layoutId) {
        this.itemView = itemView;
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Caches each lookup by id. A missing id yields null every time and repeats findViewById.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The view with this id must exist and be a TextView, or the cast or the call throws. Each
     * setter returns this so calls can be chained.
     */
    public ItemViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ItemViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public ItemViewHolder setVisible(int id, boolean visible) {
        // false uses GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
