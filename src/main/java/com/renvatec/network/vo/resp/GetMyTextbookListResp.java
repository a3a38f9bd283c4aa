/*
 * Response wrapping the teacher's lesson-prep book list as UserTextbookItem entries; items stays
 * null until setItems runs, unlike SchoolTextbookItem, whose list starts empty.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.List;

/**
 * <pre>
 * 我的备课本列表-返回
 * </pre>
 */
@VoAnnotation(desc = "我的备课本列表返回", module = "备课本(老师端)")
public class GetMyTextbookListResp extends AbstractResp {

    @VoProp(desc = "备课本列表", subItemType = "UserTextbookItem")
    private List<UserTextbookItem> items;

    public List<UserTextbookItem> getItems() {
        return items;
    }

    public void setItems(List<UserTextbookItem> items) {
        this.items = items;
    }
}
