/*
 * Describes a textbook on the user's list together with the id of its lesson-preparation book, its
 * cover image, grade, subject, edition, cb, semester code and firstName. Every value is a String,
 * so grade and xq keep their two-digit codes such as 01.
 */
package com.renvatec.network.vo.resp;

/**
 * <pre>
 * 用户教材
 * </pre>
 */
public class UserTextbookItem {
    private String tbbookId;

    /**
     * 备课本id
     */
    private String bkbId;
    private String name;
    private String coverImg;

    /**
     * 年级(01~12)
     */
    private String grade;
    private String subject;
    private String edition;
    private String cb;

    /**
     * 学期(01:上学期 02:下学期)
     */
    private String xq;
    private String firstName;

    public String getTbbookId() {
        return tbbookId;
    }

    public String getBkbId() {
        return bkbId;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * grade is the only field with a setter; keep the two-digit form, since callers receive it
     * back unchanged as a String.
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public String getEdition() {
        return edition;
    }

    public String getCb() {
        return cb;
    }

    public String getXq() {
        return xq;
    }

    public String getFirstName() {
        return firstName;
    }
}
