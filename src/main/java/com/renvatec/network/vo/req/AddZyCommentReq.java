/*
 * Request body for adding a comment to an assignment: the assignment id, the text, and its targets
 * grouped per class, each ZyCommentUserMapItem holding one class and its students.
 */
package com.renvatec.network.vo.req;

import java.util.List;

/**
 * <pre>
 * 添加评语
 * </pre>
 */
public class AddZyCommentReq extends AbstractReq {

    /**
     * 关联作业id
     */
    private String workId;

    /**
     * 评语内容
     */
    private String content;

    /**
     * 评语对象(按班级)
     */
    private List<ZyCommentUserMapItem> items;

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItems(List<ZyCommentUserMapItem> items) {
        this.items = items;
    }
}
