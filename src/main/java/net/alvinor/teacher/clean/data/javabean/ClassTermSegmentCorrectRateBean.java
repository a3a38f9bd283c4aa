/*
 * Holds a class trend response: counts of students, knowledge points and assignments, plus a list
 * of CorrectRateListBean entries. Every field is private with a plain getter and setter, so any
 * conversion or formatting is left to the caller.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

/*
* 班级-学期-学段正确率趋势图响应 bean
* */
public class ClassTermSegmentCorrectRateBean {

    private int studentCount; //学生人数
    private int knpCount; //知识点数量
    private int workCount; //作业数量
    /**
     * Left null until set; the getter returns it as stored without substituting an empty list.
     */
    private List<CorrectRateListBean> correctRateList; //列表

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getKnpCount() {
        return knpCount;
    }

    public void setKnpCount(int knpCount) {
        this.knpCount = knpCount;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public List<CorrectRateListBean> getCorrectRateList() {
        return correctRateList;
    }

    public void setCorrectRateList(List<CorrectRateListBean> correctRateList) {
        this.correctRateList = correctRateList;
    }

    /**
     * One entry of the trend: a correct rate, a not-handed-in count and a date kept as a raw long.
     */
    public static class CorrectRateListBean {
        private int correctRate;//总的正确率
        private int noHandInPeppleCount;//未交次数
        /**
         * Never formatted here; readers convert the long themselves.
         */
        private long createDate;//作业截至日期

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public int getNoHandInPeppleCount() {
            return noHandInPeppleCount;
        }

        public void setNoHandInPeppleCount(int noHandInPeppleCount) {
            this.noHandInPeppleCount = noHandInPeppleCount;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
