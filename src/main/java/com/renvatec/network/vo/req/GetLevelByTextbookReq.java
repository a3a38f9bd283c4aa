/*
 * Request for a textbook's star count, carrying only the textbook id as its own field, with a
 * plain getter and setter.
 */
package com.renvatec.network.vo.req;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 根据教材id和用户id获取该教材的星星数请求
*/
@VoAnnotation(desc = "根据教材id和用户id获取该教材的星星数请求" , module= "智能提分-学生端")
public class GetLevelByTextbookReq extends AbstractReq {

    @VoProp(desc = "教材id")
    private String textbookId;

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }
}
