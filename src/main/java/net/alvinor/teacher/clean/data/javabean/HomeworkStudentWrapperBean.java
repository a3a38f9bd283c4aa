package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

/**
 * Groups a student list with the pages and alias strings they share.
 */
public class HomeworkStudentWrapperBean {
    public String pages;
    public String alias;
    public List<HomeworkStudentBean> studentList;
}
