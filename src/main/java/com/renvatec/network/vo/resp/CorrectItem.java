/*
 * Result for one question, held in CorrectResp's items list; unlike the response classes, it
 * implements Serializable directly instead of extending AbstractResp.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.io.Serializable;

/**
 * 批改
 */
@VoAnnotation(desc = "批改返回信息", module = "批改")
public class CorrectItem implements Serializable {

    @VoProp(desc = "题目id")
    private String qId;

    @VoProp(desc = "正确率")
    private int correctRate;

    /**
     * Per the description, 0 means marking is still open and 1 means the teacher has finished
     * marking this question; 0 is also the int default.
     */
    @VoProp(desc = "状态(0:未完成批改(正常);1:本题老师已完成批改)")
    private int status;

    /**
     * Spelled getqId, so JavaBeans introspection names the property qId; getQId would name it QId.
     */
    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
