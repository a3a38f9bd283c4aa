/*
 * Chooses how each row is built by asking each added AdapterDelegate in turn whether it handles
 * that position, then creates and binds through the chosen delegate. Delegates must be added
 * before the adapter shows data, and their order decides which wins.
 */
package net.alvinor.base.clean.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;

/**
 * 按 AdapterDelegate 分派视图类型的适配器；视图类型即 delegate 的添加顺序
 */
public class DelegatesAdapter<T> extends BaseAdapter<T> {
    protected final Context context;
    /**
     * The index in this list is the view type handed to RecyclerView.
     */
    private final List<AdapterDelegate<List<T>>> delegates = new ArrayList<>();

    public DelegatesAdapter(Context context) {
        this.context = context;
    }

    public void addDelegate(AdapterDelegate<List<T>> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching delegate wins: if delegates 0 and 1 both accept position 3, its view
        // type is 0.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        // Every row must match some delegate, or laying out the list throws.
        throw new IllegalStateException("No AdapterDelegate for position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Forwards with an empty payload list, so delegates always get a non-null list.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The holder's view type picks the same delegate that created it.
        delegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder, payloads);
    }

    /**
     * 释放所有 delegate 和数据
     */
    public void destroy() {
        for (AdapterDelegate<List<T>> delegate : delegates) {
            delegate.destroy();
        }
        // After destroy no delegate remains, so data added later cannot be shown.
        delegates.clear();
        items.clear();
    }
}
