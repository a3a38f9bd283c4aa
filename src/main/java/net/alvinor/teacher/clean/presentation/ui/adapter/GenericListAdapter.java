/*
 * ListView adapter that inflates one layout for each row and hands the filling to the single
 * ItemBinder given at construction. For every row, getView calls initView with the row's root view
 * and then bindView with the whole list and the position. setItems replaces the list reference.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class GenericListAdapter<T> extends BaseAdapter {

    /**
     * 上下文Content
     */
    private Context context;
    /**
     * 集合数据
     */
    private ArrayList<T> items;
    /**
     * 布局id
     */
    private int layoutId;
    /**
     * 绑定数据
     */
    private ItemBinder binder;

    public GenericListAdapter(Context context, ArrayList<T> items, int layoutId, ItemBinder binder) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.binder = binder;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the ListView asks for no items.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One binder serves every row and is stored as the tag, so it is pointed at this row's
        // views before each bind, recycled rows included.
        if (convertView == null) {
            ItemBinder binder = this.binder;
            // Because the root is null, the layout params in the XML root are not applied against
            // the ListView.
            convertView = LayoutInflater.from(context).inflate(layoutId, null, false);
            convertView.setTag(binder);
        }
        ((ItemBinder) convertView.getTag()).initView(convertView);
        ((ItemBinder) convertView.getTag()).bindView(items, position);

        return convertView;
    }
}
