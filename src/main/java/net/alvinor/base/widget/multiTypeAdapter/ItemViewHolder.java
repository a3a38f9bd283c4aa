/*
 * Builds RecyclerView view holders from a data-binding layout and binds an IItem to them. create
 * inflates the layout into a binding, and bindTo sets the item as the binding variable the item
 * names, runs the bindings at once, then calls the item's onBind hook.
 */
package net.alvinor.base.widget.multiTypeAdapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * ViewHold
 */

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    /**
     * @param parent
     * @param layout item layout
     * @return
     */
    public static ItemViewHolder create(ViewGroup parent, int layout) {
        // The false argument leaves attaching the view to RecyclerView.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        return new ItemViewHolder(binding);
    }

    ItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * 绑定
     * @param item
     */
    public void bindTo(IItem item, int postion) {
        binding.setVariable(item.getVariableId(), item);
        // Runs the bindings now instead of on the next frame, so views are current before onBind.
        binding.executePendingBindings();
        item.onBind(binding, postion);
    }
}
