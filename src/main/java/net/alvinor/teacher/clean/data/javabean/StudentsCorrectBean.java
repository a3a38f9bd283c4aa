/*
 * Serializable summary of a class's correctness. It holds counts of work waiting for submission
 * and for marking, the class rate as text, max and min, and four buckets. Each bucket has a count
 * field (one to four) and a student list (oneList to fourList). The nested Student class is
 * Serializable too, which lets the whole summary be written as one object.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 学生正确率统计：四个分段的人数和名单
 */
public class StudentsCorrectBean implements Serializable {
    public int waitCommit;
    public int waitCorrect;
    /**
     * Text, not a number, so parse it before any arithmetic.
     */
    public String classCorrectRate;
    /**
     * -1 表示没有
     */
    private int max;
    private int min;
    /**
     * Each count is a separate field from its list, e.g. one beside oneList, and nothing here
     * checks that the two agree.
     */
    private int one;
    private int two;
    private int three;
    private int four;
    /**
     * Any of the four lists may be null when absent; check before iterating.
     */
    private List<Student> oneList;
    private List<Student> twoList;
    private List<Student> threeList;
    private List<Student> fourList;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getOne() {
        return one;
    }

    public int getTwo() {
        return two;
    }

    public int getThree() {
        return three;
    }

    public int getFour() {
        return four;
    }

    public List<Student> getOneList() {
        return oneList;
    }

    public List<Student> getTwoList() {
        return twoList;
    }

    public List<Student> getThreeList() {
        return threeList;
    }

    public List<Student> getFourList() {
        return fourList;
    }

    /**
     * One student in a bucket; correctRate is a string so it can carry a non-numeric marker.
     */
    public static class Student implements Serializable {
        private String studentId;
        private String name;
        private String stuno;
        /**
         * "-" 表示未批改完
         */
        private String correctRate;

        public String getStudentId() {
            return studentId;
        }

        public String getName() {
            return name;
        }

        public String getStuno() {
            return stuno;
        }

        public String getCorrectRate() {
            return correctRate;
        }
    }
}
