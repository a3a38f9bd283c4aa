/*
 * Holds submission status as a list of SubmitStudentListBean entries. Each entry carries the
 * student's id, number, name, submit time, correct rate, excellent count, count waiting to be
 * marked and missed-submission count. NoSubmitStudentListBean is a smaller nested holder with only
 * a name, a number and a missed-submission count, and the outer class does not refer to it.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

public class StuStatusBean {

    private List<SubmitStudentListBean> submitStudentList;

    public List<SubmitStudentListBean> getSubmitStudentList() {
        return submitStudentList;
    }

    public void setSubmitStudentList(List<SubmitStudentListBean> submitStudentList) {
        this.submitStudentList = submitStudentList;
    }

    /**
     * One submitted student's row. Every field is private and stays 0 or null until its setter
     * runs.
     */
    public static class SubmitStudentListBean {

        private int excellentCount;
        private int correctRate;
        private int waitCorrect;

        public int getNoSubmintCount() {
            return noSubmintCount;
        }

        public void setNoSubmintCount(int noSubmintCount) {
            this.noSubmintCount = noSubmintCount;
        }

        private int noSubmintCount;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        private String studentId;

        public int getExcellentCount() {
            return excellentCount;
        }

        public void setExcellentCount(int excellentCount) {
            this.excellentCount = excellentCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getSubmimtTime() {
            return submimtTime;
        }

        public void setSubmimtTime(long submimtTime) {
            this.submimtTime = submimtTime;
        }

        /**
         * Stored as a long and returned unchanged, so any conversion into a date or time is left
         * to the caller.
         */
        private long submimtTime;

        private String name;

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public String getStuno() {
            return stuno;
        }

        public void setStuno(String stuno) {
            this.stuno = stuno;
        }

        public int getWaitCorrect() {
            return waitCorrect;
        }



        private String stuno;


    }

    /**
     * Lighter record for a student who has not submitted, with no id, time or rate fields. It
     * reuses the names name, stuno and noSubmintCount from SubmitStudentListBean.
     */
    public static class NoSubmitStudentListBean{

        public int getNoSubmintCount() {
            return noSubmintCount;
        }

        public void setNoSubmintCount(int noSubmintCount) {
            this.noSubmintCount = noSubmintCount;
        }

        private int noSubmintCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;

        public String getStuno() {
            return stuno;
        }

        public void setStuno(String stuno) {
            this.stuno = stuno;
        }

        private String stuno;


    }

}
