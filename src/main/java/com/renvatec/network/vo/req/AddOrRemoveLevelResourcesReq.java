/*
 * Request to add or remove a resource level's resources in a lesson-prep book. It names the
 * textbook, catalog entry, level and book, and isAdd chooses the operation. Each field is read and
 * written only through plain getters and setters.
 */
package com.renvatec.network.vo.req;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 备课本-从资源库中添加/删除包资源
*/
@VoAnnotation(desc = "备课本-从资源库中添加/删除包资源" , module= "备课本")
public class AddOrRemoveLevelResourcesReq extends AbstractReq {

    @VoProp(desc = "教材id")
    private String textbookId;

    @VoProp(desc = "目录id")
    private String textbookcatalogId;

    /**
     * 1 adds and 0 removes; being a boxed Integer, it stays null until set.
     */
    @VoProp(desc = "添加1/删除0资源")
    private Integer isAdd;

    @VoProp(desc = "资源级别Id")
    private String levelId;

    @VoProp(desc = "备课本Id")
    private String bkbId;

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getTextbookcatalogId() {
        return textbookcatalogId;
    }

    public void setTextbookcatalogId(String textbookcatalogId) {
        this.textbookcatalogId = textbookcatalogId;
    }

    public Integer getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Integer isAdd) {
        this.isAdd = isAdd;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getBkbId() {
        return bkbId;
    }

    public void setBkbId(String bkbId) {
        this.bkbId = bkbId;
    }
}
