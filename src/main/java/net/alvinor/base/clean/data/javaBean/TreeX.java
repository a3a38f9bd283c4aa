/*
 * Top node of a three-level expandable tree for the multi-item adapter library: TreeX holds TreeXX
 * children, which hold TreeXXX children. It reports item type 0 and level 0 so the adapter can
 * tell it apart from deeper nodes, and it carries an arbitrary payload in object.
 */
package net.alvinor.base.clean.data.javaBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TreeX extends AbstractExpandableItem<TreeXX> implements MultiItemEntity {

    private List<TreeXX> subList = new ArrayList<>();
    private Object object;

    public List<TreeXX> getSubList() {
        return this.subList;
    }

    public void setSubList(List<TreeXX> subList) {
        this.subList = subList;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Appends only to this class's own subList; after setSubList, new children go into the list
     * that was passed in.
     */
    public void addTreeXX(TreeXX xx) {
        subList.add(xx);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
