package com.mcxtzhang.commonadapter.viewgroup.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.R;
import com.mcxtzhang.commonadapter.viewgroup.base.BaseListAdapter;

import java.util.List;

public abstract class BaseViewHolderAdapter<T> extends BaseListAdapter<T> {
    protected ViewHolderCache viewHolderCache;

    public BaseViewHolderAdapter(Context context, List<T> items) {
        super(context, items);
        this.viewHolderCache = new DefaultViewHolderCache();
    }

    /**
     * obtain a {@link ItemViewHolder} object from the {@link ViewHolderCache}
     * , in case no available -- cache miss , return a new ItemViewHolder Object ,
     * else the current ItemViewHolder object.
     * <p>
     * 通过 cache缓存 获取一个 ViewHolder对象
     * 如果缓存miss,返回一个新的ViewHolder对象
     * 否则返回已存在的ViewHolder对象
     */
    public ItemViewHolder obtainViewHolder(ViewGroup root, int alayoutId) {
        // The cache is keyed by layout id, so a cached holder is only reused for the same layout.
        ItemViewHolder vh = this.viewHolderCache.get(alayoutId);
        if (vh == null) {
            Log.d("TAG", "创建");
            View convertView = this.inflater.inflate(alayoutId, root, false);
            vh = new ItemViewHolder(convertView, alayoutId);
            // This tag lets recycleAllViewHolders get the holder back from a child view.
            convertView.setTag(R.id.zxt_tag_vh, vh);
        } else {
            Log.d("TAG", "复用");
        }
        return vh;
    }

    /**
     * remove the view of vh from root and add the vh to the cache.
     */
    @Override
    public void recycleViewHolder(ViewGroup root, ItemViewHolder vh) {
        // The view is detached before caching so that a reused holder's view can be added to a
        // parent again.
        root.removeView(vh.itemView);
        this.viewHolderCache.put(vh);
    }


    /**
     * set all the viewHolder of the root recycled.
     */
    @Override
    public void recycleAllViewHolders(ViewGroup root) {
        if (root != null) {
            int firstCount = root.getChildCount();
            if (firstCount > 0) {
                // Walks from the last child to the first so that removing a child does not shift
                // indexes still to be visited. With 3 children it removes 2, then 1, then 0.
                for (int index = firstCount - 1; index >= 0; index--) {
                    View rebound = root.getChildAt(index);
                    // Every child of root must have been created through obtainViewHolder so that
                    // it carries this tag.
                    ItemViewHolder vh = (ItemViewHolder) rebound.getTag(R.id.zxt_tag_vh);
                    recycleViewHolder(root, vh);
                }
            }
        }
    }
}
