package net.alvinor.teacher.clean.data.javabean;

/**
 * Per-class task summary. Here taskId is an int, unlike the string ids elsewhere.
 */
public class TaskProcessBean {


    /**
     * classId : xx
     * studentCount : 32
     * taskId : 45
     * taskName : xx
     */

    public String classId;
    public int studentCount;
    public int taskId;
    public String taskName;

}
