/*
 * Response for a lesson-prep book's resources, holding TextBookResourcesItem entries in one list
 * that is null until setItems is called and is returned without copying.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.List;

/**
 * <pre>
 * 备课本资源
 * </pre>
 */
@VoAnnotation(desc = "备课本资源", module = "备课本详情")
public class GetTextBookResourcesListResp extends AbstractResp {

    @VoProp(desc = "备课本资源列表-教案", subItemType = "TextBookResourcesItem")
    private List<TextBookResourcesItem> items;


    public List<TextBookResourcesItem> getItems() {
        return items;
    }

    public void setItems(List<TextBookResourcesItem> items) {
        this.items = items;
    }
}
