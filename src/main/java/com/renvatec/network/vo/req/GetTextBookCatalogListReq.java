/*
 * Request for the lesson-prep book list, identified by a textbook id and a catalog id.
 */
package com.renvatec.network.vo.req;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 备课本列表
*/
@VoAnnotation(desc = "备课本列表" , module= "备课本")
public class GetTextBookCatalogListReq extends AbstractReq {

    /**
     * The field is named textbookId, while its description calls it the lesson-prep book id.
     */
    @VoProp(desc = "备课本Id")
    private String textbookId;

    @VoProp(desc = "目录Id")
    private String catalogId;

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }
}
