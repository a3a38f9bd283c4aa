/*
 * Adapter whose layout is chosen per item from item.getViewType(), used directly as the layout
 * resource id. createView gets a matching holder, lets the subclass fill it through
 * bindViewHolder, and returns the holder's itemView.
 */
package com.mcxtzhang.commonadapter.viewgroup.typed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.viewgroup.holder.BaseViewHolderAdapter;
import com.mcxtzhang.commonadapter.viewgroup.holder.ItemViewHolder;

import java.util.List;

public abstract class TypedAdapter<T extends Typed> extends BaseViewHolderAdapter<T> {
    public TypedAdapter(Context context, List<T> items) {
        super(context, items);
    }

    // 视图类型即布局 id
    @Override
    public View createView(ViewGroup root, int position, T item) {
        // getViewType must return a layout resource id, since obtainViewHolder inflates it on a
        // cache miss.
        ItemViewHolder vh = obtainViewHolder(root, item.getViewType());
        bindViewHolder(root, vh, item, position);
        return vh.itemView;
    }


    public abstract void bindViewHolder(ViewGroup root, ItemViewHolder vh, T item, int position);

}
