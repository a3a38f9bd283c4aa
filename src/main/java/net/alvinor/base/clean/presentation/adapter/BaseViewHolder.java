/*
 * Abstract RecyclerView holder that adds nothing of its own; subclasses hand their row view
 * straight to RecyclerView.ViewHolder.
 */
package net.alvinor.base.clean.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的 ViewHolder 基类
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * itemView must not be null, because RecyclerView.ViewHolder throws IllegalArgumentException
     * for a null view.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
