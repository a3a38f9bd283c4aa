/*
 * Serializable holder for a class's ids, name and number, a total, a prompt text, an optional
 * month timestamp and its homework list. Each WorkListBean carries submission and marking counts.
 * The outer and nested classes are both Serializable, so the whole structure can be written as one
 * object. Any field type added later must also be serializable, or writing fails at run time.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级及其作业列表
 */
public class ClassListBean implements Serializable {
    private String classId;
    private String className;
    private String classNo;
    /**
     * Held as a plain int, so it reads 0 when the value is absent.
     */
    private int total;
    /**
     * 班级提示(如开班提示)
     */
    private String prompt;
    /**
     * A boxed Long, so it is null when absent, and unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long monthDate;
    /**
     * Null unless filled; check before iterating.
     */
    private List<WorkListBean> workList;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassNo() {
        return classNo;
    }

    public int getTotal() {
        return total;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public Long getMonthDate() {
        return monthDate;
    }

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    /**
     * 班级的一份作业
     */
    public static class WorkListBean implements Serializable {
        private String workId;
        private String workName;
        private long createDate;
        /**
         * Read together with studentCount, e.g. 40 students with 5 not submitted leaves 35
         * submitted.
         */
        private int noSubmitCount;
        private int studentCount;
        /**
         * 批改进度(百分数)
         */
        private int pigaiJindu;
        private int noHandleQCount;
        /**
         * 0: 未批完 1: 已批完
         */
        private int status;

        public String getWorkId() {
            return workId;
        }

        public String getWorkName() {
            return workName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public int getNoSubmitCount() {
            return noSubmitCount;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getPigaiJindu() {
            return pigaiJindu;
        }

        public int getNoHandleQCount() {
            return noHandleQCount;
        }

        public int getStatus() {
            return status;
        }
    }
}
