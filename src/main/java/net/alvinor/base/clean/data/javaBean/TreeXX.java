/*
 * Middle node of the expandable tree: it sits under TreeX, keeps TreeXXX children in its own
 * subList and carries an arbitrary payload. Item type and level are both 1, between TreeX at 0 and
 * TreeXXX at 2, so the multi-item adapter can tell the three node kinds apart.
 */
package net.alvinor.base.clean.data.javaBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TreeXX extends AbstractExpandableItem<TreeXXX> implements MultiItemEntity {
    private List<TreeXXX> subList = new ArrayList<>();
    private Object object;

    public List<TreeXXX> getSubList() {
        return this.subList;
    }

    public void setSubList(List<TreeXXX> subList) {
        this.subList = subList;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * setSubList replaces the list wholesale, so later adds go into whatever list was last set.
     */
    public void addTreeXXX(TreeXXX xxx) {
        subList.add(xxx);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
