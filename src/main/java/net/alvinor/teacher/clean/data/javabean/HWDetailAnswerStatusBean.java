/*
 * Carries answer statistics for a homework: an average score, a correct rate, a total score, and
 * four HomeworkStudentBean lists named one to four, each paired by name with a qCount field.
 * Nothing here links a count to the size of its list, so the two match only if whoever fills the
 * bean sets them that way.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

public class HWDetailAnswerStatusBean {
    /**
     * A double, unlike totalScore and correctRate, which are ints and cannot hold fractions.
     */
    private double avgScore;
    private int qCountOne;
    private int qCountFour;
    private int qCountTwo;
    private int correctRate;
    /**
     * These lists stay null if never set, and the getters return the stored lists themselves, not
     * copies.
     */
    private List<HomeworkStudentBean> four;
    private List<HomeworkStudentBean> one;
    private List<HomeworkStudentBean> three;
    private List<HomeworkStudentBean> two;
    private int totalScore;

    public int getqCountThree() {
        return qCountThree;
    }

    public void setqCountThree(int qCountThree) {
        this.qCountThree = qCountThree;
    }

    /**
     * Declared after its accessors; field order does not matter in Java, so it behaves like the
     * other qCount fields.
     */
    private int qCountThree;

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public int getqCountOne() {
        return qCountOne;
    }

    public void setqCountOne(int qCountOne) {
        this.qCountOne = qCountOne;
    }

    public int getqCountFour() {
        return qCountFour;
    }

    public void setqCountFour(int qCountFour) {
        this.qCountFour = qCountFour;
    }

    public int getqCountTwo() {
        return qCountTwo;
    }

    public void setqCountTwo(int qCountTwo) {
        this.qCountTwo = qCountTwo;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<HomeworkStudentBean> getFour() {
        return four;
    }

    public void setFour(List<HomeworkStudentBean> four) {
        this.four = four;
    }

    public List<HomeworkStudentBean> getOne() {
        return one;
    }

    public void setOne(List<HomeworkStudentBean> one) {
        this.one = one;
    }

    public List<HomeworkStudentBean> getThree() {
        return three;
    }

    public void setThree(List<HomeworkStudentBean> three) {
        this.three = three;
    }

    public List<HomeworkStudentBean> getTwo() {
        return two;
    }

    public void setTwo(List<HomeworkStudentBean> two) {
        this.two = two;
    }
}
