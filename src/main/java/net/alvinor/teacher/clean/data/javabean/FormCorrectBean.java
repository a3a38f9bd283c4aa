/*
 * Plain holder for one catalog entry's correctness statistics: a catalog id and name and, for each
 * of three rounds, an average correct rate and a question count. Getters and setters pass values
 * straight through without checks.
 */
package net.alvinor.teacher.clean.data.javabean;

public class FormCorrectBean {

    /**
     * Count for the second round, paired with correctRateAvgTwo in the same way as qCountOne and
     * qCountThree.
     */
    private int qCountTwo;
    private String catalogId;//目录id
    /**
     * Rates are ints, and nothing here limits their range or states their scale.
     */
    private int correctRateAvgThree;//第三次正确率
    private int correctRateAvgTwo;//第二次正确率
    private int qCountOne;//第一次 批改未完成数量
    private int qCountThree;//第三次 批改未完成数量
    private String name;//目录名字
    private int correctRateAvgOne;//第一次正确率

    /**
     * Accessors spell the count fields with a capital Q (getQCountOne and so on), unlike the
     * lower-case field names.
     */
    public int getQCountThree() {
        return qCountThree;
    }

    public void setQCountThree(int qCountThree) {
        this.qCountThree = qCountThree;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public int getCorrectRateAvgOne() {
        return correctRateAvgOne;
    }

    public void setCorrectRateAvgOne(int correctRateAvgOne) {
        this.correctRateAvgOne = correctRateAvgOne;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQCountOne() {
        return qCountOne;
    }

    public void setQCountOne(int qCountOne) {
        this.qCountOne = qCountOne;
    }

    public int getQCountTwo() {
        return qCountTwo;
    }

    public void setQCountTwo(int qCountTwo) {
        this.qCountTwo = qCountTwo;
    }

    public int getCorrectRateAvgThree() {
        return correctRateAvgThree;
    }

    public void setCorrectRateAvgThree(int correctRateAvgThree) {
        this.correctRateAvgThree = correctRateAvgThree;
    }

    public int getCorrectRateAvgTwo() {
        return correctRateAvgTwo;
    }

    public void setCorrectRateAvgTwo(int correctRateAvgTwo) {
        this.correctRateAvgTwo = correctRateAvgTwo;
    }
}
