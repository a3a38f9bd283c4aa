/*
 * Holds one student's answers as public fields with no logic. The nesting runs from the student to
 * each sub-question, then to image regions, then to the rectangles within each image.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

import net.alvinor.base.clean.presentation.javabean.BaseBean;

public class QStudentAnswerListBean extends BaseBean {

    public String stuno;
    public String name;
    public List<SubQListBean> subQList;

    public static class SubQListBean {

        public String qtypeInner;
        public String imgKind;
        /**
         * score, totalScore and correctRate are kept as strings here, so arithmetic on them needs
         * parsing first. The int correctRate in QStudentListBean.SubQListBean does not.
         */
        public String score;
        public String totalScore;
        public String standAnswer;
        public String answer;
        public String tagBit;
        public String correctRate;
        public List<XyjsonBean> xyjson;
        public List<String> questionAnswerList;
        public String q2ImgUrl;
        public List<String> orgImgList;
        public String imgUrl;
        public String tkQtypeInner;

        public static class XyjsonBean {

            public String imgurl;
            public List<XyBean> xy;

            public static class XyBean {
                /**
                 * w : 574
                 * h : 122
                 * x : 133
                 * y : 197
                 */

                public int w;
                public int h;
                public int x;
                public int y;
            }
        }
    }
}
