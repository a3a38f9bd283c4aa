// Stand-in for mcxtzhang all-base-adapter (not served by the registry): adapter of views laid out in a plain ViewGroup.
package com.mcxtzhang.commonadapter.viewgroup.base;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.viewgroup.holder.ItemViewHolder;

/**
 * Supplies item views for a plain ViewGroup and manages their holders. VGUtil calls
 * recycleAllViewHolders and then getView for positions 0 to getCount()-1, and it registers a
 * DataSetObserver whose onChanged reruns that pass.
 */
public interface ViewGroupAdapter {
    int getCount();

    View getView(ViewGroup root, int position);

    void notifyDataSetChanged();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    void recycleViewHolder(ViewGroup root, ItemViewHolder vh);

    void recycleAllViewHolders(ViewGroup root);
}
