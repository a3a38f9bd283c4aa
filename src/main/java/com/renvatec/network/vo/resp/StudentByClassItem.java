/*
 * One student of a class, read-only, with only an id and a first name.
 */
package com.renvatec.network.vo.resp;

/**
 * <pre>
 * 班级学生
 * </pre>
 */
public class StudentByClassItem {
    private String id;
    private String firstName;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }
}
