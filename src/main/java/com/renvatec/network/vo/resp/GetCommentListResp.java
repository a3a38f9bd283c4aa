/*
 * Response wrapping a list of CommentItem, plus the inherited business code.
 */
package com.renvatec.network.vo.resp;

import java.util.List;

/**
 * <pre>
 * 评语列表返回
 * </pre>
 */
public class GetCommentListResp extends AbstractResp {
    private List<CommentItem> items;

    public List<CommentItem> getItems() {
        return items;
    }
}
