/*
 * Read-only holder for one term segment of a class: start and end timestamps, a grade number with
 * a name fallback, and a term number.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 班级学期时间段
 */
public class ClassTermSegmentBean {
    private String classId;
    /**
     * startTime and endTime are boxed Longs, so they are null when absent; unbox only after a null
     * check.
     */
    private Long startTime;
    private Long endTime;
    /**
     * 小于0时显示 gradeName
     */
    private int grade;
    private String gradeName;
    /**
     * A plain int, so it reads 0 when absent.
     */
    private int classTerm;

    public String getClassId() {
        return classId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getClassTerm() {
        return classTerm;
    }
}
