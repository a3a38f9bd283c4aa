/*
 * One student that a comment targets, given by id and display name. Lists of these sit inside a
 * ZyCommentUserMapItem for that student's class.
 */
package com.renvatec.network.vo.req;

/**
 * <pre>
 * 评语对象：学生
 * </pre>
 */
public class ZyCommentClassUserMapItem {
    private String studentId;
    private String studentName;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
