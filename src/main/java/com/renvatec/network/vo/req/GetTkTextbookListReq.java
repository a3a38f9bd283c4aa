/*
 * Request that filters textbooks by grade, subject, edition and cb. Each is a string set on its
 * own, and any left unset stays null.
 */
package com.renvatec.network.vo.req;

/**
 * <pre>
 * 筛选教材
 * </pre>
 */
public class GetTkTextbookListReq extends AbstractReq {

    /**
     * 年级
     */
    private String grade;

    /**
     * 学科
     */
    private String subject;

    /**
     * 学期
     */
    private String edition;

    /**
     * 版本
     */
    private String cb;

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }
}
