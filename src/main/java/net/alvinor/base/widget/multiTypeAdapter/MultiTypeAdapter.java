/*
 * Holds an ordered list of IItem objects and serves it to a RecyclerView. Each item's getLayout()
 * value is both its view type and the viewType handed to ItemViewHolder.create. Binding passes the
 * item and its adapter position to the holder. The add, remove and clear methods only change the
 * list, so callers must send the matching notify calls afterwards or the RecyclerView keeps
 * showing the old rows.
 */
package net.alvinor.base.widget.multiTypeAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 多类型列表适配器：每项 IItem 的布局即视图类型
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final List<IItem> items = new ArrayList<>();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is whatever getItemViewType returned for the row, that is, one item's
        // layout value.
        return ItemViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindTo(items.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live backing list, raw-typed, so edits made through it skip this adapter's
     * methods.
     */
    public List getItems() {
        return items;
    }

    /**
     * 替换全部数据（不刷新）
     */
    public void setItems(Collection<? extends IItem> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public void addItems(Collection<? extends IItem> newItems) {
        items.addAll(newItems);
    }

    public void addItem(IItem item) {
        items.add(item);
    }

    public void addItem(IItem item, int index) {
        items.add(index, item);
    }

    /**
     * 返回被移除项原来的位置，不在列表中时为 -1
     */
    public int removeItem(IItem item) {
        // indexOf compares with equals, so only the first equal item is removed, and the returned
        // index is the one to pass to notifyItemRemoved.
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
        }
        return position;
    }

    public void clearItems() {
        items.clear();
    }

    public int findPos(IItem item) {
        return items.indexOf(item);
    }
}
