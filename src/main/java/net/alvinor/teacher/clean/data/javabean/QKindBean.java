/*
 * Holds one question entry with per-entry counts, ordering and display values, plus an optional
 * list of child entries of the same type, so an entry can carry its sub-questions as a tree. Every
 * field is private and is read and written only through its getter and setter. Identity is kind
 * plus qId: equals and hashCode use just those two. Two entries with the same kind and qId
 * therefore count as the same item in sets and list lookups, whatever their counts or children
 * hold. The class is Serializable, so serializing an entry also serializes its subQKindBeans list
 * and each entry inside it.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.ArrayList;

public class QKindBean implements Serializable {
    private String qParentId;
    private String qId;

    public int getToCommentCount() {
        return toCommentCount;
    }

    public void setToCommentCount(int toCommentCount) {
        this.toCommentCount = toCommentCount;
    }

    private int toCommentCount;
    public int getExcellentCount() {
        return excellentCount;
    }

    public void setExcellentCount(int excellentCount) {
        this.excellentCount = excellentCount;
    }

    private int excellentCount;

    public int getNoCorrectStudentCount() {
        return noCorrectStudentCount;
    }

    public void setNoCorrectStudentCount(int noCorrectStudentCount) {
        this.noCorrectStudentCount = noCorrectStudentCount;
    }

    private int noCorrectStudentCount;
    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    private int kind; //类型
    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    private int orderBy; //顺序号

    public String getqParentId() {
        return qParentId;
    }

    public void setqParentId(String qParentId) {
        this.qParentId = qParentId;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    private int subjectType;//题类型
    private int  correctRate;//正确率

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    private int parentSize;

    public int getParentSize() {
        return parentSize;
    }

    public void setParentSize(int parentSize) {
        this.parentSize = parentSize;
    }

    /**
     * Child entries of the same type, which makes each bean the root of a tree. It stays null
     * until setSubQKindBeans is called, so callers must check it before iterating.
     */
    private ArrayList<QKindBean> subQKindBeans;

    public ArrayList<QKindBean> getSubQKindBeans() {
        return subQKindBeans;
    }

    public void setSubQKindBeans(ArrayList<QKindBean> subQKindBeans) {
        this.subQKindBeans = subQKindBeans;
    }

    public String getPagerTitle() {
        return pagerTitle;
    }

    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    private String pagerTitle;







    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public int getChildSize() {
        return childSize;
    }

    /**
     * childSize and parentSize are plain values stored by their setters. Nothing here keeps
     * childSize in step with the size of subQKindBeans.
     */
    private int childSize;


    public void setDiffculty(String diffculty) {
        this.diffculty = diffculty;
    }

    public String getDiffculty() {
        return diffculty;
    }

    private String diffculty;



    /**
     * Compares kind first and then qId, with two null qIds counted as equal. Every other field is
     * ignored, including counts, position and children.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QKindBean that = (QKindBean) o;

        if (kind != that.kind) return false;
        return qId != null ? qId.equals(that.qId) : that.qId == null;

    }

    /**
     * Mixes the same two fields as equals, so equal beans hash alike. Example: kind 1 with qId "a"
     * gives 31 * 1 + 97 = 128, and kind 2 with a null qId gives 62.
     */
    @Override
    public int hashCode() {
        int result = kind;
        result = 31 * result + (qId != null ? qId.hashCode() : 0);
        return result;
    }

    /**
     * Prints most fields but leaves out toCommentCount, excellentCount and diffculty.
     * subQKindBeans is printed by calling toString on each child in turn.
     */
    @Override
    public String toString() {
        return "QKindBean{" +
                "noCorrectStudentCount=" + noCorrectStudentCount +
                ", kind=" + kind +
                ", orderBy=" + orderBy +
                ", qParentId='" + qParentId + '\'' +
                ", qId='" + qId + '\'' +
                ", subjectType=" + subjectType +
                ", correctRate=" + correctRate +
                ", position=" + position +
                ", parentSize=" + parentSize +
                ", subQKindBeans=" + subQKindBeans +
                ", pagerTitle='" + pagerTitle + '\'' +
                ", childSize=" + childSize +
                '}';
    }
}
