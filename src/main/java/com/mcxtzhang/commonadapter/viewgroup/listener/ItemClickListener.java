package com.mcxtzhang.commonadapter.viewgroup.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callback for a tap on one item view inside a ViewGroup-backed list.
 */
public interface ItemClickListener {
    /**
     * @param root     the root element of the component elements.
     * @param itemView the clicked view
     * @param position the index of the item in the collection
     */
    public void onItemClick(ViewGroup root, View itemView, int position);
}
