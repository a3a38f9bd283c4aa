/*
 * Describes one row kind to DelegatesAdapter, where T is the whole item list.
 */
package net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一种列表项的视图类型：判断、创建、绑定
 */
public interface AdapterDelegate<T> {

    boolean isForViewType(@NonNull T items, int position);

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * payloads is empty for a full bind.
     */
    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads);

    void destroy();
}
