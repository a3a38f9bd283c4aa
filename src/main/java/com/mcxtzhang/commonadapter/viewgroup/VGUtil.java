// Stand-in for mcxtzhang all-base-adapter (not served by the registry): fills a ViewGroup from a ViewGroupAdapter.
package com.mcxtzhang.commonadapter.viewgroup;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.viewgroup.base.ViewGroupAdapter;

/**
 * Keeps a plain ViewGroup's children in step with a ViewGroupAdapter by rebuilding them on each
 * bind.
 */
public class VGUtil {
    private final ViewGroup parent;
    private final ViewGroupAdapter adapter;

    /**
     * Building does not fill the parent. The first explicit bind() does that, and later the
     * registered observer repeats it.
     */
    private VGUtil(ViewGroup parent, ViewGroupAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
        // notifyDataSetChanged on the adapter lays the items out again.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                bind();
            }
        });
    }

    /**
     * Recycles the views added before and adds one view per item, in order.
     */
    public VGUtil bind() {
        adapter.recycleAllViewHolders(parent);
        // getCount is read on every iteration, and a count of 0 adds nothing.
        for (int i = 0; i < adapter.getCount(); i++) {
            parent.addView(adapter.getView(parent, i));
        }
        return this;
    }

    public static class Builder {
        private ViewGroup parent;
        private ViewGroupAdapter adapter;

        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder setAdapter(ViewGroupAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * Both setters belong before build: a null adapter makes the constructor's
         * registerDataSetObserver call throw NullPointerException.
         */
        public VGUtil build() {
            return new VGUtil(parent, adapter);
        }
    }
}
