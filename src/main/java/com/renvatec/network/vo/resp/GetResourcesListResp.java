/*
 * Resource list response whose items are TkBkbDetailItem entries; the field starts null, and the
 * getter hands back the stored list itself, so changes to it show in the response.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.List;

/**
 * <pre>
 * 资源列表-返回
 * </pre>
 */
@VoAnnotation(desc = "资源列表", module = "资源")
public class GetResourcesListResp extends AbstractResp {

    @VoProp(desc = "备课本资源列表-教案", subItemType = "TkBkbDetailItem")
    private List<TkBkbDetailItem> items;


    public List<TkBkbDetailItem> getItems() {
        return items;
    }

    public void setItems(List<TkBkbDetailItem> items) {
        this.items = items;
    }
}
