// Stand-in for mcxtzhang all-base-adapter (not served by the registry): RecyclerView adapter over a list with one layout.
package com.mcxtzhang.commonadapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapts one list to rows that all inflate layoutId; a subclass only implements convert to fill a
 * row from its item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> data;
    protected int layoutId;
    protected ViewGroup parentView;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    /**
     * viewType is ignored, so every row inflates layoutId, and a subclass that needs several
     * layouts would have to override this method.
     */
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.create(context, parent, layoutId);
    }

    public abstract void convert(RecyclerViewHolder holder, T bean);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning the RecyclerViewHolder built by
        // createHolder.
        convert((RecyclerViewHolder) holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder still calls data.get, but RecyclerView
        // binds no position while the count is 0.
        return data == null ? 0 : data.size();
    }
}
