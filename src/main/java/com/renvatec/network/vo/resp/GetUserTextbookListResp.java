/*
 * Response listing textbooks grouped by grade: each SchoolTextbookItem carries a grade code and
 * its own UserTextbookItem list, so the data is two levels deep, grade first and then textbook.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.List;

/**
 * <pre>
 * 学生选择所在学校的教材列表返回
 * </pre>
 */
@VoAnnotation(desc = "学生选择所在学校的教材列表返回", module = "教材绑定(老师端)")
public class GetUserTextbookListResp extends AbstractResp {

    @VoProp(desc = "学校选择教材列表", subItemType = "SchoolTextbookItem")
    private List<SchoolTextbookItem> items;

    public List<SchoolTextbookItem> getItems() {
        return items;
    }

    public void setItems(List<SchoolTextbookItem> items) {
        this.items = items;
    }
}
