/*
 * Wraps either a page item or a detail item for one mixed list. getItemType reports which of the
 * two it holds, so the multi-type adapter of the com.chad.library package can choose a layout for
 * each row.
 */
package net.alvinor.teacher.clean.data.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renvatec.network.vo.resp.TextBookResourcesItem;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

public class RecommendMultiple implements MultiItemEntity {
    public static int STYE_PAGE  = 0;
    public static int STYE_ITEM  = 1;

    private TkBkbDetailItem tkBkbDetailItem;
    private TextBookResourcesItem textBookResourcesItem;
    private int itemType;
    /**
     * Each constructor fills one payload and leaves the other null, so callers must use the getter
     * that matches getItemType. STYE_ITEM means getTkBkbDetailItem, and STYE_PAGE means
     * getTextBookResourcesItem.
     */
    public RecommendMultiple(TkBkbDetailItem tkBkbDetailItem) {
        itemType = STYE_ITEM;
        this.tkBkbDetailItem = tkBkbDetailItem;
    }
    public RecommendMultiple(TextBookResourcesItem textBookResourcesItem) {
        itemType = STYE_PAGE;
        this.textBookResourcesItem = textBookResourcesItem;
    }

    public TkBkbDetailItem getTkBkbDetailItem() {
        return tkBkbDetailItem;
    }

    public TextBookResourcesItem getTextBookResourcesItem() {
        return textBookResourcesItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
