// Stand-in for mcxtzhang all-base-adapter (not served by the registry): RecyclerView holder with cached child lookup.
package com.mcxtzhang.commonadapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views found so far, keyed by view id, so repeated lookups skip findViewById.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView adds the row itself while parent still
     * supplies the layout params.
     */
    public static RecyclerViewHolder create(Context context, ViewGroup parent, int layoutId) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * The cast is unchecked, so a wrong V throws ClassCastException at the caller. A missing id
     * stores null, which get returns again next time, so the search repeats on every call.
     */
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
