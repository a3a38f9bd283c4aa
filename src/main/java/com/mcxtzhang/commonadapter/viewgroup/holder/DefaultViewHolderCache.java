// Stand-in for mcxtzhang all-base-adapter (not served by the registry): holders pooled per layout id.
package com.mcxtzhang.commonadapter.viewgroup.holder;

import android.util.SparseArray;

import java.util.LinkedList;

public class DefaultViewHolderCache implements ViewHolderCache {
    /**
     * One FIFO queue per layout id, so a holder is only handed back for the layout it was put
     * under.
     */
    private final SparseArray<LinkedList<ItemViewHolder>> pool = new SparseArray<>();

    @Override
    public ItemViewHolder get(int layoutId) {
        LinkedList<ItemViewHolder> list = pool.get(layoutId);
        // A layout id never seen before and a drained queue both give null.
        return list == null || list.isEmpty() ? null : list.removeFirst();
    }

    @Override
    public void put(ItemViewHolder vh) {
        // Duplicates are not checked, so a holder put twice is returned by two later gets.
        LinkedList<ItemViewHolder> list = pool.get(vh.getLayoutId());
        if (list == null) {
            list = new LinkedList<>();
            pool.put(vh.getLayoutId(), list);
        }
        list.add(vh);
    }
}
