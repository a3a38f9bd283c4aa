/*
 * Request that publishes a task-style assignment: its name and text, attached images as one
 * comma-separated string, audio, the reply type, and the target classes packed into one JSON
 * string.
 */
package com.renvatec.network.vo.req;

/**
 * <pre>
 * 发布任务类作业
 * </pre>
 */
public class ZyWorkTaskReq extends AbstractReq {

    /**
     * 作业内容
     */
    private String content;

    /**
     * 图片地址，逗号分隔
     */
    private String imgs;

    /**
     * 语音地址
     */
    private String audios;

    /**
     * 学生回复方式
     */
    private String replyType;

    /**
     * 布置的班级(JSON)
     */
    private String classJson;
    private String workName;

    /**
     * 1: 提醒
     */
    private int isRemind;
    /**
     * remindTime and endTime are boxed Long, so they stay null until set. isRemind, an int,
     * defaults to 0 instead.
     */
    private Long remindTime;
    private Long endTime;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public void setClassJson(String classJson) {
        this.classJson = classJson;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
