/*
 * Request that turns the grading watermark on or off for one assignment in one class.
 */
package com.renvatec.network.vo.req;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 批改作业是否开启批改水印
*/
@VoAnnotation(desc = "批改作业是否开启批改水印" , module= "批改")
public class SetupWaterMakeReq extends AbstractReq {

    @VoProp(desc = "班级ID")
    private String classId;

    @VoProp(desc = "作业ID")
    private String workId;

    /**
     * 0 means off and 1 means on; as a primitive it reads 0, the off value, when never set.
     */
    @VoProp(desc = "作业是否开启批改水印(0:否;1:是)")
    private int isWaterMark;

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public int getIsWaterMark() {
        return isWaterMark;
    }

    public void setIsWaterMark(int isWaterMark) {
        this.isWaterMark = isWaterMark;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
