/*
 * Node of the lesson-prep book catalog tree: each node carries its own id, its parent's id, a
 * name, a level, an order and a flag for attached resources. childCatalogList holds nested nodes
 * of the same type. The tree can be read through the nested lists or by matching parentId to
 * catalogId, and nothing here keeps the two views consistent.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.List;

/**
 * <pre>
 * 备课本目录
 * </pre>
 */
@VoAnnotation(desc = "备课本目录", module = "备课本")
public class TextBookCatalogItem {

    @VoProp(desc = "目录ID")
    private String catalogId;

    @VoProp(desc = "父目录ID")
    private String parentId;

    @VoProp(desc = "目录名字")
    private String catalogName;

    /**
     * Null until set, so a leaf may hold null rather than an empty list; callers must check before
     * iterating.
     */
    @VoProp(desc = "子目录" , subItemType = "TextBookCatalogItem")
    private List<TextBookCatalogItem> childCatalogList;

    /**
     * Depth is 1, 2 or 3 per the description; the int is not checked, so 0 means it was never set.
     */
    @VoProp(desc = "目录层级 1,2,3")
    private int level;

    /**
     * Only stored: nothing here sorts childCatalogList by this value.
     */
    @VoProp(desc = "排序")
    private int orderBy;

    /**
     * Per the description, 0 means no resource has been added to this catalog entry and 1 means
     * one has.
     */
    @VoProp(desc = "是否添加了资源？0：未添加，1：已添加")
    private int isAddRes;


    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getIsAddRes() {
        return isAddRes;
    }

    public void setIsAddRes(int isAddRes) {
        this.isAddRes = isAddRes;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public List<TextBookCatalogItem> getChildCatalogList() {
        return childCatalogList;
    }

    public void setChildCatalogList(List<TextBookCatalogItem> childCatalogList) {
        this.childCatalogList = childCatalogList;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
