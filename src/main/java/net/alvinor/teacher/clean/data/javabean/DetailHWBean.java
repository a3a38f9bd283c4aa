/*
 * Plain holder for one assignment's detail: class and work identifiers and names, page numbers, an
 * end time and several per-assignment counts. Each private field has a matching getter and setter
 * that pass the value through unchanged, with no validation or formatting.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 描述：详情
 */

public class DetailHWBean {

    /**
     * Kept as the string received; it is not parsed into numbers here.
     */
    private String pages;//页码
    private int toCommentCount;//待点评数量
    private String classId;//班级id
    /**
     * Stored as an int, and this class gives no meaning to particular values.
     */
    private int pigaiJindu;//是否批改
    private int noCorrectQCount;//未批改题数
    private int excellentCount;//优秀作业人数
    private String className;//班级名称
    /**
     * Raw timestamp; no formatting happens here, unlike the string date getters in
     * CorrectListBean.
     */
    private long endTime;//截至时间
    private String workName;//作业名称
    /**
     * No check ties the counts together. For example, noHandInPeppleCount is not bounded by
     * totalStudentCount, and excellentCount is not bounded either.
     */
    private int totalStudentCount;//学生总人数
    /**
     * Together with classId, identifies which assignment and class this detail describes.
     */
    private String workId; //作业id
    private int noHandInPeppleCount;//未交人数

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public int getToCommentCount() {
        return toCommentCount;
    }

    public void setToCommentCount(int toCommentCount) {
        this.toCommentCount = toCommentCount;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getPigaiJindu() {
        return pigaiJindu;
    }

    public void setPigaiJindu(int pigaiJindu) {
        this.pigaiJindu = pigaiJindu;
    }

    public int getNoCorrectQCount() {
        return noCorrectQCount;
    }

    public void setNoCorrectQCount(int noCorrectQCount) {
        this.noCorrectQCount = noCorrectQCount;
    }

    public int getExcellentCount() {
        return excellentCount;
    }

    public void setExcellentCount(int excellentCount) {
        this.excellentCount = excellentCount;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public int getTotalStudentCount() {
        return totalStudentCount;
    }

    public void setTotalStudentCount(int totalStudentCount) {
        this.totalStudentCount = totalStudentCount;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public int getNoHandInPeppleCount() {
        return noHandInPeppleCount;
    }

    public void setNoHandInPeppleCount(int noHandInPeppleCount) {
        this.noHandInPeppleCount = noHandInPeppleCount;
    }
}
