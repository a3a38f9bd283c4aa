/*
 * Response wrapping the teacher's assignments for a month, each a TeacherZyItem, plus the
 * inherited code.
 */
package com.renvatec.network.vo.resp;

import java.util.List;

/**
 * <pre>
 * 老师的作业(按月)返回
 * </pre>
 */
public class GetTeacherZyListByMonthResp extends AbstractResp {
    private List<TeacherZyItem> items;

    public List<TeacherZyItem> getItems() {
        return items;
    }
}
