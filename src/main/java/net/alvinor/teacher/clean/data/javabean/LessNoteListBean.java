package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;

/**
 * Serializable holder for one question entry: difficulty, sub-question count, an inner question
 * type code, question id and stem text, with plain getters, setters and a toString listing all
 * five fields.
 */
public class LessNoteListBean implements Serializable {

    /**
     * Stored as given; this class enforces no range on it.
     */
    private double difficulty;
    private int subQCount;
    private int qtypeInner;
    private String qId;
    private String stem;

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public int getSubQCount() {
        return subQCount;
    }

    public void setSubQCount(int subQCount) {
        this.subQCount = subQCount;
    }

    public int getQtypeInner() {
        return qtypeInner;
    }

    public void setQtypeInner(int qtypeInner) {
        this.qtypeInner = qtypeInner;
    }

    public String getQId() {
        return qId;
    }

    public void setQId(String qId) {
        this.qId = qId;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    @Override
    public String toString() {
        return "LessNoteListBean{" +
                "difficulty=" + difficulty +
                ", subQCount=" + subQCount +
                ", qtypeInner=" + qtypeInner +
                ", qId='" + qId + '\'' +
                ", stem='" + stem + '\'' +
                '}';
    }
}
