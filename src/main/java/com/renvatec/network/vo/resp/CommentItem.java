/*
 * A stored comment as returned in a list: its text, the assignment name, the creation time as a
 * long, and the target names. Being Serializable, it can be passed whole wherever Java
 * serialization is used.
 */
package com.renvatec.network.vo.resp;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * 评语
 * </pre>
 */
public class CommentItem implements Serializable {
    private String content;

    /**
     * 关联作业名
     */
    private String workName;
    private long createDate;

    /**
     * 评语对象姓名
     */
    private List<String> names;

    public String getContent() {
        return content;
    }

    public String getWorkName() {
        return workName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public List<String> getNames() {
        return names;
    }
}
