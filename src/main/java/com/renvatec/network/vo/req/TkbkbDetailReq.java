/*
 * Request for lesson-prep book details and edits to their resources. It identifies the textbook,
 * catalog entry and book, and carries the resource's type, self-built url and its kind, title,
 * sort order, linked resource id, add or remove flag, and entry kind. Every field is a String or a
 * boxed Integer, so any field left unset stays null.
 */
package com.renvatec.network.vo.req;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 备课本详情请求
*/
@VoAnnotation(desc = "备课本详情请求" , module= "备课本详情")
public class TkbkbDetailReq extends AbstractReq {

    @VoProp(desc = "教材id")
    private String textbookId;//教材id

    @VoProp(desc = "目录id")
    private String textbookcatalogId;//目录id

    @VoProp(desc = "自建资源路径")
    private String url;//自建资源路径

    /**
     * Codes: 1 lesson plan, 2 example analysis, 3 knowledge lecture, 4 courseware, 5 exercises, 99
     * other resources.
     */
    @VoProp(desc = "资源类型 1教案，2典例赏析，3知识精讲，4精品课件，5 习题，  99 其他资源")
    private Integer type;//资源类型

    /**
     * Kind of the self-built resource at url: 0 video, 1 audio, 2 word, 3 excel, 4 ppt, 5 image.
     */
    @VoProp(desc = "自建资源类型：0视频， 1音频，2 word， 3excel,  4 ppt ,5 图片")
    private Integer urlKind;//自建资源类型

    /**
     * By default this copies the resource's title, and the user may change it.
     */
    @VoProp(desc = "资源标题，默认复制资源标题，用户可以修改")
    private String title;//标题

    /**
     * 0 sorts by smart order, 1 sorts by usage.
     */
    @VoProp(desc = "资源排序 0智能排序，1使用量")
    private Integer sort;//资源排序 0智能排序，1使用量

    /**
     * Id of the resource this entry refers to.
     */
    @VoProp(desc = "对应的资源id")
    private String videoId;

    /**
     * 1 adds the resource and 0 removes it.
     */
    @VoProp(desc = "添加1/删除0资源")
    private Integer isAdd;

    /**
     * 1 means the entry was picked from candidate resources, 2 means the teacher built it.
     */
    @VoProp(desc = "备课本明细类型:1从候选资源中选，2老师自建的" )
    private Integer kind;//分类1,2.

    /**备课本id*/

    @VoProp(desc = "备课本id" )
    private String bkbId;

    public Integer getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Integer isAdd) {
        this.isAdd = isAdd;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getBkbId() {
        return bkbId;
    }

    public void setBkbId(String bkbId) {
        this.bkbId = bkbId;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public Integer getUrlKind() {
        return urlKind;
    }

    public void setUrlKind(Integer urlKind) {
        this.urlKind = urlKind;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}
