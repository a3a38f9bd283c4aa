/*
 * One class that a comment targets, with the chosen students in userItems; AddZyCommentReq sends a
 * list of these. Unlike the request classes it has getters for classId and userItems, while
 * className can only be set.
 */
package com.renvatec.network.vo.req;

import java.util.List;

/**
 * <pre>
 * 评语对象：班级及其学生
 * </pre>
 */
public class ZyCommentUserMapItem {
    private String classId;
    private String className;
    private List<ZyCommentClassUserMapItem> userItems;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<ZyCommentClassUserMapItem> getUserItems() {
        return userItems;
    }

    public void setUserItems(List<ZyCommentClassUserMapItem> userItems) {
        this.userItems = userItems;
    }
}
