/*
 * Adapter in which every item uses the one layout id given at construction. createView gets a
 * holder for that layout, reused from the cache or freshly inflated, lets the subclass fill it
 * through bindViewHolder, and returns the holder's itemView.
 */
package com.mcxtzhang.commonadapter.viewgroup.fixed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.viewgroup.holder.BaseViewHolderAdapter;
import com.mcxtzhang.commonadapter.viewgroup.holder.ItemViewHolder;

import java.util.List;

public abstract class FixedLayoutAdapter<T> extends BaseViewHolderAdapter<T> {
    protected int layoutId;

    public FixedLayoutAdapter(Context context, List<T> items, int layoutId) {
        super(context, items);
        this.layoutId = layoutId;
    }


    @Override
    public View createView(ViewGroup root, int position, T item) {
        // Every position asks for the same layoutId, so any cached holder for it can serve any
        // item.
        ItemViewHolder vh = obtainViewHolder(root, this.layoutId);
        bindViewHolder(root, vh, item, position);
        return vh.itemView;
    }

    /**
     * bind the item at position to vh
     */

    public abstract void bindViewHolder(ViewGroup root, ItemViewHolder vh, T item, int position);

}
