/*
 * Response wrapping the list of the teacher's classes, plus the inherited business code.
 */
package com.renvatec.network.vo.resp;

import java.util.List;

/**
 * <pre>
 * 老师的班级返回
 * </pre>
 */
public class GetClassByTeacherResp extends AbstractResp {
    private List<ClassByTeacherItem> items;

    public List<ClassByTeacherItem> getItems() {
        return items;
    }
}
