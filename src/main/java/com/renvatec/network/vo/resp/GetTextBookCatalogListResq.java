/*
 * Catalog response for a lesson-prep book that names the textbook and the book by id and name.
 * items holds the top-level TextBookCatalogItem nodes, and each node can nest further children
 * through its own childCatalogList.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.List;

/**
 * <pre>
 * 备课本目录返回
 * </pre>
 */
@VoAnnotation(desc = "备课本目录返回", module = "备课本(老师端)")
public class GetTextBookCatalogListResq  extends AbstractResp{

    @VoProp(desc = "教材Id")
    private String textBookId;

    @VoProp(desc = "教材名字")
    private String textBookName;

    /**
     * bkbId and textBookId are independent strings, and nothing here checks that they refer to the
     * same book.
     */
    @VoProp(desc = "备课本Id")
    private String bkbId;

    /**
     * Holds catalog nodes, not textbooks: each TextBookCatalogItem may carry childCatalogList
     * children, so walking the whole catalog means recursing from these roots.
     */
    @VoProp(desc = "教材列表" , subItemType = "TextBookCatalogItem")
    private List<TextBookCatalogItem> items;


    public String getTextBookId() {
        return textBookId;
    }

    public void setTextBookId(String textBookId) {
        this.textBookId = textBookId;
    }

    public String getTextBookName() {
        return textBookName;
    }

    public void setTextBookName(String textBookName) {
        this.textBookName = textBookName;
    }

    public String getBkbId() {
        return bkbId;
    }

    public void setBkbId(String bkbId) {
        this.bkbId = bkbId;
    }

    public List<TextBookCatalogItem> getItems() {
        return items;
    }

    public void setItems(List<TextBookCatalogItem> items) {
        this.items = items;
    }
}
