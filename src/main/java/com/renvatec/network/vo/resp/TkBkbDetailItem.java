/*
 * Carries one resource entry of a lesson-preparation book as it arrives in a response: the book,
 * textbook and catalog node it belongs to, the linked resource id, a title and URL, and integer
 * codes for resource type, self-built file kind, entry origin and whether it was added. It is a
 * plain bean with no logic. Being Serializable, it can be written with ObjectOutputStream.
 */
package com.renvatec.network.vo.resp;

import java.io.Serializable;

/**
 * <pre>
 * 备课本资源明细
 * </pre>
 */
public class TkBkbDetailItem implements Serializable {

    /**
     * 备课本id
     */
    private String bkbId;

    /**
     * 教材id
     */
    private String textbookId;

    /**
     * 目录id
     */
    private String textbookcatalogId;

    /**
     * 对应的资源id
     */
    private String videoId;
    private String title;
    private String url;

    /**
     * 资源类型 1教案，2典例赏析，3知识精讲，4精品课件，5 习题，99 其他资源
     */
    private Integer type;

    /**
     * 自建资源类型：0视频，1音频，2 word，3excel，4 ppt，5 图片
     */
    private Integer urlKind;

    /**
     * 备课本明细类型：1从候选资源中选，2老师自建的
     */
    private Integer kind;

    /**
     * 1: 已加入备课本
     */
    private Integer isAdd;
    private String createByName;
    /**
     * topicCount and usageCounter are primitive ints, so they read 0 when never set, while the
     * Integer codes above read null.
     */
    private int topicCount;
    private int usageCounter;

    /**
     * bkbId can be set but has no getter here; title, videoId, urlKind, createByName and the two
     * counters have getters only.
     */
    public void setBkbId(String bkbId) {
        this.bkbId = bkbId;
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

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUrlKind() {
        return urlKind;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public Integer getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Integer isAdd) {
        this.isAdd = isAdd;
    }

    public String getCreateByName() {
        return createByName;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public int getUsageCounter() {
        return usageCounter;
    }
}
