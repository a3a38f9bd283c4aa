/*
 * Mutable settings for publishing homework: book, subject, name, a reminder flag and times, pages,
 * a self-rating flag, and three lists for target classes, question ids grouped by type and content
 * groups. Every field is set through its setter, and the lists are stored by reference. ClassJson
 * uses Gson for its string form, while QTplListSimpleBean groups question template ids under one
 * type code.
 */
package net.alvinor.teacher.clean.data.javabean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 发布作业的设置(作业名、提醒、截止时间、班级、题目)
 */
public class HWRSettingBean {
    private String bookId;
    private String bookName;
    private String subject;
    private String workName;
    /**
     * 1: 提醒 0: 不提醒
     */
    private int isRemind;
    /**
     * remindTime and endTime are boxed, so either may be null; unbox only after a check.
     */
    private Long remindTime;
    private Long endTime;
    /**
     * Pages are kept as one string, not as a list.
     */
    private String pages;
    /**
     * 1: 学生自评
     */
    private int selfRating;
    /**
     * Holds the classes the homework is published to, each turned to JSON by ClassJson.toString.
     */
    private List<ClassJson> classJson;
    private List<QTplListSimpleBean> qTptListJson;
    private List<HWSettingMenuListBean> workcontentGroupJson;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public Long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public int getSelfRating() {
        return selfRating;
    }

    public void setSelfRating(int selfRating) {
        this.selfRating = selfRating;
    }

    public List<ClassJson> getClassJson() {
        return classJson;
    }

    public void setClassJson(List<ClassJson> classJson) {
        this.classJson = classJson;
    }

    public List<QTplListSimpleBean> getqTptListJson() {
        return qTptListJson;
    }

    public void setqTptListJson(List<QTplListSimpleBean> qTptListJson) {
        this.qTptListJson = qTptListJson;
    }

    public List<HWSettingMenuListBean> getWorkcontentGroupJson() {
        return workcontentGroupJson;
    }

    public void setWorkcontentGroupJson(List<HWSettingMenuListBean> workcontentGroupJson) {
        this.workcontentGroupJson = workcontentGroupJson;
    }

    /**
     * 布置到的班级；toString 给出 JSON，列表的 toString 即为 JSON 数组
     */
    public static class ClassJson {
        /**
         * Only className has a getter; classId is written through setClassId and read back only by
         * the Gson call in toString.
         */
        private String classId;
        private String className;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        @Override
        public String toString() {
            // A new Gson serializes both fields by their field names and, with default settings,
            // omits a null one; e.g. classId "c1" and className "A" give
            // {"classId":"c1","className":"A"}.
            return new Gson().toJson(this);
        }
    }

    /**
     * 按题型(2: 大题 3: 小题)分组的题目ID
     */
    public static class QTplListSimpleBean {
        private int type;
        private List<String> qTplList;

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getQTplList() {
            return qTplList;
        }

        /**
         * Stores the given list itself, so later changes to it show here.
         */
        public void setQTplList(List<String> qTplList) {
            this.qTplList = qTplList;
        }
    }
}
