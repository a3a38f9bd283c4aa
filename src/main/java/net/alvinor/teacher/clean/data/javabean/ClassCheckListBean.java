package net.alvinor.teacher.clean.data.javabean;

public class ClassCheckListBean {

    public String id;//班级id
    public String className;//班级名称
    public String subject;//学科
    public String firstName;//老师名字
    /**
     * Stored as an int flag: 1 is enabled and 0 is not enabled. Defaults to 0.
     */
    public int isActive;//1启用 0 未启用


}
