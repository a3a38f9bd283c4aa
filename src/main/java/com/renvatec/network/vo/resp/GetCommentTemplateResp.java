/*
 * Response wrapping the comment templates, each a CommentTemplateItem, plus the inherited code.
 */
package com.renvatec.network.vo.resp;

import java.util.List;

/**
 * <pre>
 * 评语模板返回
 * </pre>
 */
public class GetCommentTemplateResp extends AbstractResp {
    private List<CommentTemplateItem> items;

    public List<CommentTemplateItem> getItems() {
        return items;
    }
}
