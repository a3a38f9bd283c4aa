/*
 * A RecyclerView adapter whose data items each supply their own layout id and bind themselves to
 * the holder. getItemViewType reports an item's layout id as its view type. onCreateViewHolder
 * passes that id through createHolder into RecyclerViewHolder.create as the layout to build.
 * convert casts the item back to T and hands it to bindItem, which calls the item's own bind.
 */
package com.mcxtzhang.commonadapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.recycler.BaseRecyclerAdapter;
import com.mcxtzhang.commonadapter.recycler.RecyclerViewHolder;

import java.util.List;

/**
 * 数据项自带布局并自行完成绑定的适配器
 *
 * @param <T> 数据项类型
 */
public class BeanRecyclerAdapter<T extends Bindable> extends BaseRecyclerAdapter {
    public BeanRecyclerAdapter(Context context, List<T> data) {
        // No single layout is given here (-1); createHolder builds each row from the viewType,
        // which is the item's own layout id.
        super(context, data, -1);
    }

    // 视图类型即数据项的布局 id
    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls back to the base view type; otherwise position must be a
        // valid index into data.
        if (data == null || data.isEmpty())
            return super.getItemViewType(position);
        return ((Bindable) data.get(position)).getLayoutId();

    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Only the first parent seen is kept; later calls never overwrite it.
        if (parentView == null)
            parentView = parent;
        return RecyclerViewHolder.create(context, parent, viewType);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object bean) {
        // The cast to T is unchecked; at run time only the Bindable bound is checked.
        bindItem(holder, (T) bean);
    }

    public void bindItem(RecyclerViewHolder holder, T bean) {
        bean.bind(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
