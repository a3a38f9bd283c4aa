/*
 * Public-field holder for one class's application progress and reply text.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 描述：检查已申请进度查询Bean
 */

public class ApplyProcessBean {
    public String className;
    public String processName;
    public String classId;
    public String prompt;//批复内容

}
