/*
 * Holds every student's sub-question results under a single question as public fields. Its equals
 * matches two entries by the studentId of their first sub-question.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

import net.alvinor.base.util.CollectionUtils;

/**
 * 单个题下面 所有学生小题
 */
public class QStudentListBean {

    public String stuno;
    public String name;
    public String qJson;
    public List<SubQListBean> subQList;
    public int tijiaoCount;
    public int pigaiCount;
    public int isCompele; //0表示未完成，1表示完成
    public int index;//统计用的数量
    public int loadSize = 0;
    public int inSize = 0;
    /**
     * Two entries match only when both subQList values pass CollectionUtils.isNotEmpty and their
     * first elements carry equal studentId strings. Every other case returns false, including
     * comparing an entry that has an empty list with itself. The argument is cast straight to
     * QStudentListBean, so only instances of this class may be passed in.
     */
    @Override
    public boolean equals(Object o) {
        QStudentListBean tarrgetQStudentListBean = ((QStudentListBean) o);
        if(CollectionUtils.isNotEmpty(subQList)&&CollectionUtils.isNotEmpty(tarrgetQStudentListBean.subQList)){
            return subQList
                    .get(0).studentId.
                            equals(tarrgetQStudentListBean
                                    .subQList
                                    .get(0)
                                    .studentId);
        }

        return  false;

    }

    /**
     * One sub-question result for one student. Unlike QStudentAnswerListBean.SubQListBean,
     * qtypeInner, imgKind, tkQtypeInner and correctRate are ints here, and it adds marking flags
     * such as isPigai, like and tell.
     */
    public static class SubQListBean {

        public int correctRate;

        public String qCommentContent;
        public String qAudios;
        public String imgUrl;
        public String studentId;
        public String qId;
        public String stuno;
        public String name;
        public int tkQtypeInner;
        public String answer;
        public String score;
        public String tagBit;
        public int qtypeInner;
        public int imgKind;
        public boolean like;
        public String notDoLabel;
        public boolean isPigai;
        public boolean tell;
        public String tiCount;

        public String standAnswer;
        public List<XyjsonBean> xyjson;
        public String q2ImgUrl;
        public List<String> qAnswerList;

        public String totalScore;

        public List<String> orgImgList;


        public static class XyjsonBean {

            public String imgurl;
            public List<XyBean> xy;

            public static class XyBean {
                /**
                 * w : 262
                 * h : 107
                 * x : 44
                 * y : 254
                 */

                public int w;
                public int h;
                public int x;
                public int y;
            }
        }
    }
}
