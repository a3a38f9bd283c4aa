/*
 * Serializable record of one student marked on an answer: number, name, correctness rate, score
 * and the answer image. The image is given either as imgUrl or as xyjson regions. imgKind is a
 * String, so its codes must be compared as text. imgKind and q2ImgUrl are public fields; the rest
 * are read through getters.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 答题标记的学生(优秀/需讲评)
 */
public class HWAnsGStuNedComBean implements Serializable {
    /**
     * 1: 答案图取 xyjson, 2: 答案图取 imgUrl
     */
    public String imgKind;
    /**
     * 批改后的答案图，不为空时优先显示
     */
    public String q2ImgUrl;
    private String stuno;
    private String name;
    private double correctRate;
    private double score;
    private String imgUrl;
    /**
     * Null when the image is given through imgUrl instead.
     */
    private List<XyjsonBean> xyjson;

    public String getStuno() {
        return stuno;
    }

    public String getName() {
        return name;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public double getScore() {
        return score;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<XyjsonBean> getXyjson() {
        return xyjson;
    }

    /**
     * 一页上的答案区域
     */
    public static class XyjsonBean extends StudentAnswerQuesBean.XyjsonBean {
    }
}
