/*
 * One of the teacher's assignments: its id and name, the creation time kept as a String rather
 * than a number, and the names of the classes it was assigned to.
 */
package com.renvatec.network.vo.resp;

import java.util.List;

/**
 * <pre>
 * 老师的作业
 * </pre>
 */
public class TeacherZyItem {
    private String workId;
    private String name;

    /**
     * 创建时间(毫秒)
     */
    private String createDate;

    /**
     * 布置的班级
     */
    private List<String> names;

    public String getWorkId() {
        return workId;
    }

    public String getName() {
        return name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getNames() {
        return names;
    }
}
