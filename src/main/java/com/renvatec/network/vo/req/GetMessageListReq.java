/*
 * Paged request, built on AbstractPageReq, for a message list filtered by message type and by the
 * time data is fetched from.
 */
package com.renvatec.network.vo.req;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 获取消息列表
*/
@VoAnnotation(desc = "获取消息列表" , module= "消息-学生端")
public class GetMessageListReq extends AbstractPageReq {

    /**
     * Type code held as a string from "1" to "6", for example "2" for teacher comments.
     */
    @VoProp(desc = "消息类型(1:新作业;2:老师评语;3:报告分析;4:作业提醒;5:批改提醒;6:订正提醒)")
    private String action;//(1:新作业;2:老师评语;3:报告分析;4:作业提醒;5:批改提醒;6:订正提醒)

    /**
     * The time to fetch data from, kept as a string; its format is not set here.
     */
    @VoProp(desc = "获取数据时间")
    private String startTime;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
