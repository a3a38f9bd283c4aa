/*
 * Base adapter that presents a list of items as children of a ViewGroup. getCount sizes the list,
 * getView builds each child through the abstract createView, and change notices reach registered
 * DataSetObservers through one shared DataSetObservable. setItems swaps the list reference and
 * returns this for chaining; observers hear of a change only when notifyDataSetChanged is called.
 */
package com.mcxtzhang.commonadapter.viewgroup.base;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T> implements ViewGroupAdapter {
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Holds every registered observer; one is created per adapter and lives as long as it does.
     */
    protected DataSetObservable dataSetObservable;

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.dataSetObservable = new DataSetObservable();
    }

    public abstract View createView(ViewGroup root, int position, T item);

    @Override
    public void notifyDataSetChanged() {
        this.dataSetObservable.notifyChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.unregisterObserver(observer);
    }

    @Override
    public View getView(ViewGroup root, int position) {
        // Unlike getCount this does not guard against a null list, and position must be a valid
        // index.
        return createView(root, position, this.items.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return items != null ? items.size() : 0;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * @param items not clear and add, the param is equal to the member attr
     */
    public BaseListAdapter<T> setItems(List<T> items) {
        // Keeps the caller's list reference itself and does not notify observers, so callers
        // follow with notifyDataSetChanged.
        this.items = items;
        return this;
    }
}
