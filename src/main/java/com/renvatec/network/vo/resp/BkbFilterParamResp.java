/*
 * Response for resource filtering that carries two lists of KeyAndValueItem, one of sort options
 * and one of type options, on top of AbstractResp. It only stores what callers set and derives
 * nothing.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.List;

/**
 * 资源筛选的请求
 */
@VoAnnotation(desc = "资源筛选的请求", module = "资源筛选")
public class BkbFilterParamResp extends AbstractResp {

    /**
     * Null until setSortList is called, and the getter returns the stored list itself, not a copy.
     */
    @VoProp(desc = "排序列表")
    private List<KeyAndValueItem> sortList;

    @VoProp(desc = "类型列表")
    private List<KeyAndValueItem> typeList;

    public List<KeyAndValueItem> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<KeyAndValueItem> typeList) {
        this.typeList = typeList;
    }


    public List<KeyAndValueItem> getSortList() {
        return sortList;
    }

    public void setSortList(List<KeyAndValueItem> sortList) {
        this.sortList = sortList;
    }
}
