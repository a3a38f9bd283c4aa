/*
 * Holds the three option lists cb, edition and grade. Each nested type keeps a code and a name,
 * and its toString returns only the name, so anything that shows items through toString shows the
 * name. The nested GradeBean is separate from the top-level GradeBean in this package, which has
 * no toString.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

public class GradeListBean {

    public List<CbBean> cb;
    public List<EditionBean> edition;
    public List<GradeBean> grade;

    public static class GradeBean {
        public String code;
        public String name;

        @Override
        public String toString() {
            return name;
        }
    }

    public static class CbBean {
        public String code;
        public String name;

        @Override
        public String toString() {
            return name;
        }
    }

    public static class EditionBean {
        public String code;
        public String name;

        @Override
        public String toString() {
            return name;
        }
    }
}
