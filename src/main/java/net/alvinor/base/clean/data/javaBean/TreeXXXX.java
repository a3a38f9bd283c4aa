/*
 * Wraps one untyped payload as a level-3 node; callers must cast getObject back to the type they
 * stored.
 */
package net.alvinor.base.clean.data.javaBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Leaf (level 3) of the tree, under TreeXXX. Item type is 3.
 */
public class TreeXXXX implements MultiItemEntity {

    private Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
