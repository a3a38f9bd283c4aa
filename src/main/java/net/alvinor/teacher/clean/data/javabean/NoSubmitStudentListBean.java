package net.alvinor.teacher.clean.data.javabean;

/**
 * 未提交的学生(批改进度中的名单)，与学生概况里的同名项一致
 */
public class NoSubmitStudentListBean extends StuStatusBean.NoSubmitStudentListBean {
}
