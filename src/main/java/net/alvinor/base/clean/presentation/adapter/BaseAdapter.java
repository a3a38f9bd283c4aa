/*
 * Keeps a RecyclerView adapter's rows in its own ArrayList and refreshes the whole list after
 * every change. Subclasses read items directly for binding.
 */
package net.alvinor.base.clean.presentation.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 持有数据列表的 RecyclerView 适配器基类
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> items = new ArrayList<>();

    /**
     * 替换全部数据并刷新
     */
    public void set(Collection<? extends T> data) {
        items.clear();
        // A null collection just clears the list.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<? extends T> data) {
        // ArrayList.addAll throws NullPointerException for null here, unlike set.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        // Returns the live list; changes made through it need a notify call to show.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
