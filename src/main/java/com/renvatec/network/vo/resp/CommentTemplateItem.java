/*
 * A reusable comment template that holds only its text.
 */
package com.renvatec.network.vo.resp;

/**
 * <pre>
 * 评语模板
 * </pre>
 */
public class CommentTemplateItem {
    private String content;

    public String getContent() {
        return content;
    }
}
