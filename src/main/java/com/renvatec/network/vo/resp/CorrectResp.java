/*
 * Marking response that pairs a work id with one CorrectItem per question; callers set workId and
 * items, and nothing is derived here.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.List;

/**
 * 批改-返回
 */
@VoAnnotation(desc = "批改-返回", module = "批改")
public class CorrectResp extends AbstractResp {

    @VoProp(desc = "作业id")
    private String workId;

    /**
     * subItemType is a plain string repeating the element class name, so the compiler will not
     * catch a rename of CorrectItem.
     */
    @VoProp(desc = "批改各题信息列表", subItemType = "CorrectItem")
    private List<CorrectItem> items;

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public List<CorrectItem> getItems() {
        return items;
    }

    public void setItems(List<CorrectItem> items) {
        this.items = items;
    }
}
