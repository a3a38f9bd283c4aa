/*
 * Response wrapping one class's students as StudentByClassItem entries, plus the inherited code.
 */
package com.renvatec.network.vo.resp;

import java.util.List;

/**
 * <pre>
 * 班级学生返回
 * </pre>
 */
public class GetStudentByClassResp extends AbstractResp {
    private List<StudentByClassItem> items;

    public List<StudentByClassItem> getItems() {
        return items;
    }
}
