package net.alvinor.teacher.clean.data.javabean;

import net.alvinor.base.clean.presentation.javabean.BaseBean;

/**
 * 任务  -  》  作业中 - 老师查看作业的状态
 */
public class WorkStatusBean extends BaseBean {

    /**
     * status : 0
     */
    public int status;
}
