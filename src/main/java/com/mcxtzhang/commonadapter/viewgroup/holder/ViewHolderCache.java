// Stand-in for mcxtzhang all-base-adapter (not served by the registry): pool of recycled item holders.
package com.mcxtzhang.commonadapter.viewgroup.holder;

public interface ViewHolderCache {
    /**
     * @return a cached holder for the layout, taken out of the cache, or null on a cache miss
     */
    ItemViewHolder get(int layoutId);

    /**
     * Adds a holder under vh.getLayoutId(), so a later get with that id can hand it back.
     */
    void put(ItemViewHolder vh);
}
