/*
 * Holds one knowledge-point column of a report: its id and name, the syllabus it belongs to, the
 * question count, and two correct-rate values.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 知识点量列
 */
public class ReportColumnBean {
    public int getQCount() {
        return qCount;
    }

    public void setQCount(int qCount) {
        this.qCount = qCount;
    }

    private int qCount;
    private String knp;
    /**
     * Both rates are stored as ints, and the class does no scaling or rounding of its own.
     */
    private int correctRate;
    private int correctRateAvg;
    private String knpId;

    public String getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    private String syllabus;

    public String getKnp() {
        return knp;
    }

    public void setKnp(String knp) {
        this.knp = knp;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public int getCorrectRateAvg() {
        return correctRateAvg;
    }

    public void setCorrectRateAvg(int correctRateAvg) {
        this.correctRateAvg = correctRateAvg;
    }

    public String getKnpId() {
        return knpId;
    }

    public void setKnpId(String knpId) {
        this.knpId = knpId;
    }
}
