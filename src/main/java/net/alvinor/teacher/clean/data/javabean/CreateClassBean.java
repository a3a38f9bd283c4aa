/*
 * Response wrapper for class creation: a code, a message and a serializable result holding the
 * class id, name, number, status, explanation, mobile and a list of classes.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.List;

import net.alvinor.base.clean.presentation.javabean.BaseBean;

public class CreateClassBean extends BaseBean implements Serializable {

    public ResultBean result;
    public int code;
    public String msg;

    public static class ResultBean implements Serializable {

        public String id;
        public String mobile;
        public String status;
        public String explain;
        public List<TeacherLoginDataEntity.ClassesBean> classes;
        public String className;
        public String classNo;
    }
}
