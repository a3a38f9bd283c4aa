/*
 * One of the teacher's classes, read-only, with an id and a name.
 */
package com.renvatec.network.vo.resp;

/**
 * <pre>
 * 老师的班级
 * </pre>
 */
public class ClassByTeacherItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
