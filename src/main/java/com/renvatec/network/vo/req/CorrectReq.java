/*
 * Request that submits grading for one assignment in one class. It has setters but no getters, and
 * the graded questions go into questionItems.
 */
package com.renvatec.network.vo.req;

import java.util.List;

/**
 * <pre>
 * 提交批改
 * </pre>
 */
public class CorrectReq extends AbstractReq {
    private String workId;
    private String classId;

    /**
     * 批改的题目
     */
    private List<QuestionItem> questionItems;

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setQuestionItems(List<QuestionItem> questionItems) {
        this.questionItems = questionItems;
    }
}
