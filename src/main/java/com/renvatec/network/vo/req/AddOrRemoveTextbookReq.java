/*
 * Request to add or cancel a user's textbook, given the textbook id and the term.
 */
package com.renvatec.network.vo.req;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 添加或取消用户教材
*/
@VoAnnotation(desc = "添加或取消用户教材" , module= "教材绑定(老师端)")
public class AddOrRemoveTextbookReq extends AbstractReq {

    @VoProp(desc = "教材id")
    private String textbookId;

    /**
     * Term code as a string: "01" is the first term, "02" the second.
     */
    @VoProp(desc = "学期(01：上学期，02：下学期)")
    private String xq;

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }
}
