/*
 * Carries a homework statistics result: average score, total score, correct rate and answer as
 * strings, plus groups with a code, a count and their students' answer ids and correct rates.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

import net.alvinor.base.clean.presentation.javabean.BaseBean;

public class HomeworkControllerV13Bean extends BaseBean{
    public String avgScore;
    public String answer;
    public String correctRate;
    public String totalScore;


    public List<ListBeanX> list;

    public static class ListBeanX {
        public String code;
        public String count;
        public List<ListBean> list;

        public static class ListBean {

            public String answerId;
            public String correctRate;
            public String name;
            public String stuno;
        }
    }
}
