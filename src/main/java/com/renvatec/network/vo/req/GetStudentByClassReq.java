/*
 * Request for the students of one class, identified by classesId.
 */
package com.renvatec.network.vo.req;

/**
 * <pre>
 * 获取班级学生
 * </pre>
 */
public class GetStudentByClassReq extends AbstractReq {
    private String classesId;

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }
}
