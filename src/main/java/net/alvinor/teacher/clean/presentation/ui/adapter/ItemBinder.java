/*
 * Callback pair driven by GenericListAdapter: initView receives the row's root view, then bindView
 * fills it from the list at a position.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.view.View;

import java.util.ArrayList;

public abstract class ItemBinder<T> {
    //初始化view
    public abstract void initView(View root);

    //完成各个view中数据的实际填充
    public abstract void bindView(ArrayList<T> items, int position);
}
