/*
 * Third level of the expandable tree, under TreeXX: it keeps TreeXXXX children in its own subList
 * and carries an arbitrary payload. Item type and level are both 2, continuing the sequence after
 * TreeX at 0 and TreeXX at 1.
 */
package net.alvinor.base.clean.data.javaBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TreeXXX extends AbstractExpandableItem<TreeXXXX> implements MultiItemEntity {

    private List<TreeXXXX> subList = new ArrayList<>();
    private Object object;

    public List<TreeXXXX> getSubList() {
        return this.subList;
    }

    public void setSubList(List<TreeXXXX> subList) {
        this.subList = subList;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Adds only to subList; a list given to setSubList is used as is, so later adds land in it.
     */
    public void addTreeXXXX(TreeXXXX xxxx){
        subList.add(xxxx);
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 2;
    }
}
