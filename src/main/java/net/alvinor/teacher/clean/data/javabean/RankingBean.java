/*
 * Holds ranking lists as public fields. There are two lists of students with a correct rate and a
 * missed-submission count, and two lists of students with an order value and an improve value.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

import net.alvinor.base.clean.presentation.javabean.BaseBean;

public class RankingBean extends BaseBean{

    public List<StudentList1Bean> studentList1;
    public List<StudentList1Bean> studentList2;
    public List<ProgressListBean> progressList;
    public List<ProgressListBean> backwardList;

    public static class ProgressListBean {
        /**
         * name : 学生
         * stuno : 2013001
         * orderBy : 12
         * improve : 12
         */

        public String name;
        public String stuno;
        /**
         * orderBy and improve arrive as strings, so sorting them as numbers needs parsing first.
         * In plain string order, "12" sorts before "9".
         */
        public String orderBy;
        public String improve;
    }

    public static class StudentList1Bean {
        /**
         * correctRate : 12
         * notSubmitCount : 21
         * name : 学生
         * stuno : 2013001
         */

        public String correctRate;
        public String notSubmitCount;
        public String name;
        public String stuno;
        public int status;
    }
}
