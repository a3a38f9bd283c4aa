// Stand-in for mcxtzhang all-base-adapter (not served by the registry): an item that names its layout and binds itself.
package com.mcxtzhang.commonadapter.recycler;

/**
 * An item that names its own layout id and fills a holder inflated from that layout.
 */
public interface Bindable {
    int getLayoutId();

    void bind(RecyclerViewHolder holder);
}
