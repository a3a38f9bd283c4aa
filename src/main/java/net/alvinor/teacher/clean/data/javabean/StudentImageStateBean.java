/*
 * Read-only state of one student's homework page image: student id, page number, original image
 * address, a status code, an alias and an error message. pageNo is a boxed Integer, so it is null
 * when absent and must be checked before unboxing. status is a plain int, so it reads 0 when
 * absent.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 学生作业图片的状态
 */
public class StudentImageStateBean {
    private String studentId;
    private Integer pageNo;
    private String orgImg;
    /**
     * 3: 图片有误(见 errMsg)
     */
    private int status;
    private String alias;
    private String errMsg;

    public String getStudentId() {
        return studentId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public String getOrgImg() {
        return orgImg;
    }

    public int getStatus() {
        return status;
    }

    public String getAlias() {
        return alias;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
