/*
 * Plain data holder for one analysis page: a title, a page number, a parent ordering value and its
 * list of QKindBean entries. It has getters, setters and a toString that prints all four fields.
 * The list is stored and returned by reference, so callers share it.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.ArrayList;

public class AnalysisBean {
    private int parentOrderBy;
    private int pageNo;
    private String title;
    private ArrayList<QKindBean> qList;

    @Override
    public String toString() {
        return "AnalysisBean{" +
                "parentOrderBy=" + parentOrderBy +
                ", pageNo=" + pageNo +
                ", title='" + title + '\'' +
                ", qList=" + qList +
                '}';
    }

    public int getParentOrderBy() {
        return parentOrderBy;
    }

    public void setParentOrderBy(int parentOrderBy) {
        this.parentOrderBy = parentOrderBy;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<QKindBean> getQList() {
        return qList;
    }

    public void setQList(ArrayList<QKindBean> qList) {
        this.qList = qList;
    }
}
