/*
 * Tracks one page image for one student: its page number and alias, a ScannerTailor holding the
 * image paths, and a status code. setFilePage records an image and moves status from 100 to 101,
 * while delete clears the image paths and the added flag but leaves status unchanged.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.UUID;

import net.alvinor.base.clean.data.pojo.ScannerTailor;

public class HomeworkImageBean implements Serializable {
    String studentId;
    String studentNo;
    Integer pageNo;
    String alias;
    String pageId;
    boolean isAddImage = false;
    ScannerTailor scannerTailor = new ScannerTailor();
    /**
     * Back link to the student whose page list holds this entry; HomeworkStudentBean sets it
     * whenever it creates pages.
     */
    HomeworkStudentBean prentStudent;
    /**
     * Starts at 100 and is set to 101 by setFilePage; other values arrive only through setStatus.
     */
    int status = 100;
    String orgImg;
    String errMsg;

    public HomeworkImageBean() {
        // Every new instance gets a random UUID as pageId, so two pages of one student stay
        // distinct even when pageNo is null.
        this.pageId = UUID.randomUUID().toString();
    }
    @Override
    public boolean equals(Object o) {
        // Equality uses studentId and pageId only; studentId must be non-null and o must be a
        // HomeworkImageBean, or the call throws.
        return this.studentId.equals(((HomeworkImageBean) o).getStudentId()) && this.pageId.equals(((HomeworkImageBean) o).getPageId());
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Stores the path as the trimmed original image in scannerTailor and marks the page as filled.
     */
    public void setFilePage(String image) {
        this.scannerTailor.setmOriTrimImagePath(image);
        this.isAddImage = true;
        this.status = 101;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public HomeworkStudentBean getPrentStudent() {
        return prentStudent;
    }

    public void setPrentStudent(HomeworkStudentBean prentStudent) {
        this.prentStudent = prentStudent;
    }

    public ScannerTailor getScannerTailor() {
        return scannerTailor;
    }

    public void setScannerTailor(ScannerTailor scannerTailor) {
        this.scannerTailor = scannerTailor;
    }

    public boolean isAddImage() {
        return isAddImage;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    /**
     * Clears the four ScannerTailor paths and the added flag, so the student's nextPage and
     * getNeedAddImageBean will pick this page again.
     */
    public void delete() {
        this.isAddImage = false;
        scannerTailor.setmOriTrimImagePath(null);
        scannerTailor.setTrimPath(null);
        scannerTailor.setEnhancePath(null);
        scannerTailor.setmDetectBorder(null);
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setAddImage(boolean addImage) {
        isAddImage = addImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrgImg() {
        return orgImg;
    }

    public void setOrgImg(String orgImg) {
        this.orgImg = orgImg;
    }

    @Override
    public String toString() {
        return "HomeworkImageBean{" +
                "studentId='" + studentId + '\'' +
                ", studentNo='" + studentNo + '\'' +
                ", pageNo=" + pageNo +
                ", pageId='" + pageId + '\'' +
                ", isAddImage=" + isAddImage +
                ", scannerTailor=" + scannerTailor +
                ", status=" + status +
                ", orgImg='" + orgImg + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
