/*
 * Holds one entry of a chapter settings list: two order keys, a page number, an alias and two
 * titles, with a combined title built once in the constructor. The two transient titles and the
 * hide flag live only in memory.
 */
package net.alvinor.teacher.clean.data.javabean;

import com.google.gson.annotations.Expose;

//章节set列表
public class HWSettingMenuListBean {

    int ksOrderBy;
    int pageNo;
    String alias;

    String title;

    Integer tzOrderBy;

    @Expose
    transient String ksTitle;
    @Expose
    transient String tzTitle;

    public HWSettingMenuListBean(int ksOrderBy, int pageNo, String alias, String ksTitle, String tzTitle, Integer tzOrderBy) {
        this.ksOrderBy = ksOrderBy;
        this.pageNo = pageNo;
        this.alias = alias;
        this.ksTitle = ksTitle;
        this.tzTitle = tzTitle;
        this.tzOrderBy = tzOrderBy;
        // The combined title is fixed here: ksTitle "A" and tzTitle "B" give "A-B", and a null
        // part prints as "null"; later calls to setKsTitle or setTzTitle do not rebuild it.
        this.title = ksTitle+"-"+tzTitle;
    }

    @Expose
    transient Boolean isHide=false;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getKsTitle() {
        return ksTitle;
    }

    public void setKsTitle(String ksTitle) {
        this.ksTitle = ksTitle;
    }

    public String getTzTitle() {
        return tzTitle;
    }

    public void setTzTitle(String tzTitle) {
        this.tzTitle = tzTitle;
    }

    public Boolean getHide() {
        return isHide;
    }

    public void setHide(Boolean hide) {
        isHide = hide;
    }

    public int getKsOrderBy() {
        return ksOrderBy;
    }

    public void setKsOrderBy(int ksOrderBy) {
        this.ksOrderBy = ksOrderBy;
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

    public Integer getTzOrderBy() {
        return tzOrderBy;
    }

    public void setTzOrderBy(Integer tzOrderBy) {
        this.tzOrderBy = tzOrderBy;
    }

    @Override
    public String toString() {
        return "HWSettingMenuListBean{" +
                "ksOrderBy=" + ksOrderBy +
                ", pageNo=" + pageNo +
                ", title='" + title + '\'' +
                ", tzOrderBy=" + tzOrderBy +
                ", ksTitle='" + ksTitle + '\'' +
                ", tzTitle='" + tzTitle + '\'' +
                ", isHide=" + isHide +
                '}';
    }
}
