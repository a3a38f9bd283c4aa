/*
 * Mutable holder for one textbook entry offered when assigning homework. It carries ids, display
 * fields, file and cover addresses, and the last assigned page. Because a header row uses the same
 * class, list code must check type before treating an entry as a book. coverImg, lastpage and
 * alias have only getters, so nothing in this class assigns them.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 布置作业时选择的教材(教辅)
 */
public class ChooseBookBean {
    private String bookId;
    private String name;
    private String subject;
    /**
     * The grade that header rows and book rows are grouped by.
     */
    private int grade;
    /**
     * -1: 年级标题行
     */
    private int type;
    private String pdfUrl;
    private String coverImg;
    /**
     * 上次布置到的页，-1 表示没有布置过
     */
    private int lastpage;
    private String alias;
    /**
     * 1: 自定义作业 2: 教辅作业
     */
    private String worktype;
    /**
     * Id of the work linked to this entry, set next to worktype.
     */
    private String workId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getLastpage() {
        return lastpage;
    }

    public String getAlias() {
        return alias;
    }

    public String getWorktype() {
        return worktype;
    }

    /**
     * The codes are strings, so compare "1" and "2" with equals, not as numbers.
     */
    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
