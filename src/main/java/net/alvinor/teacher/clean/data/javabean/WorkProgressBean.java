/*
 * Holds the progress of one assigned work: the class, book and work names, selfRating and
 * isWaterMark, a string of error page numbers, the students who have not submitted, and per-page
 * question results. Data nests from the top object into qProgressList, then into each page's
 * qList. Every field is public and there is no logic. The outer class extends BaseBean and is
 * Serializable, as are the page and question nested types.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.List;

import net.alvinor.base.clean.presentation.javabean.BaseBean;

/**
 * 作业进度，包含试题正确率
 */
public class WorkProgressBean extends BaseBean implements Serializable {

    /**
     * className : xxx老师-9:00数学班
     * bookName : 2017-2018人教版必修一 （xxx老师-09:00数学班）
     * workName : 小组综合练习卷
     * selfRating : 0
     * isWaterMark : 1
     * noSubmitStudentList : [{"studentId":"","name":"xxx","stuno":1},{"studentId":"","name":"xxx","stuno":1}]
     * qProgressList : [{"pageNo":"52","qList":[{"kind":"1","qId": "1", "qtypeName": "填空题","correctQCount":2,"noCorrectStudentCount":6,"title":"根据表格信息，写出关于球体要素的一个计算题需要的式子 ","chOdrerBy":"2.13","tzOrderBy":"15"},{"kind":"1","qId": "1", "qtypeName": "计算题","correctQCount":4,"noCorrectStudentCount":10,"title":"侧面是长方形，长是6.28厘米","chOdrerBy":"4.45","tzOrderBy":"12"},{"kind":"2","qId": "1", "qtypeName": "实心题","correctQCount":8,"noCorrectStudentCount":13,"title":"求出这个物体的体积", "chOdrerBy":"4.4","tzOrderBy":"11"}],"id":"1F6029D14E0116CCE050A8C01A365C6F","ksOrderBy":"4","title":"第52面上"},{"pageNo":"135","qList":[{"kind":"4","qId": "1", "qtypeName": "机读卡","correctQCount":1,"noCorrectStudentCount":0,"title":"三个面中面积最大的是哪一个？","chOdrerBy":"6.25","tzOrderBy":"14"},{"kind":"1","qId": "1", "qtypeName": "选择题","correctQCount":1,"noCorrectStudentCount":8,"title":"如图是一个立体图形的表面展开图，则该立体图形是 ","chOdrerBy":"3.13","tzOrderBy":"8"},{"kind":"1","qId": "1", "qtypeName": "填空题","correctQCount":1,"noCorrectStudentCount":1,"title":"图中是长×宽×高=5根据表格信息，写出关于球体要素的一个计算题需要的式子 ×4×3 的长方体，点A和点B是这个长方体上的点，点A在底面AB=7根据表格信息，写出关于球体要素的一个计算题需要的式子 ，点B在上盖中间 根据表格信息，写出关于球体要素的一个计算题需要的式子组AB的长度是右图中哪一条 ","chOdrerBy":"4.47","tzOrderBy":"11"},{"kind":"4","qId": "1", "qtypeName": "实验报告题","correctQCount":2,"noCorrectStudentCount":9,"title":"指出这个立方体的面中面积最小的面","chOdrerBy":"5.36","tzOrderBy":"14"},{"kind":"4","qId": "1", "qtypeName": "解答题","correctQCount":1,"noCorrectStudentCount":5,"title":"阅读白线部分，完成表格","chOdrerBy":"8","tzOrderBy":"18"}],"id":"1F5029D11E00A6CCE050A8C01A365C6F","ksOrderBy":"1","title":"第135面上"},{"pageNo":"129","qList":[{"kind":"1","qId": "1", "qtypeName": "填空题","correctQCount":4,"noCorrectStudentCount":6,"title":"用图表示是（　　）根据表格信息，写出关于球体要素的一个计算题需要的式子 ","chOdrerBy":"4.38","tzOrderBy":"25"},{"kind":"2","qId": "1", "qtypeName": "比题","correctQCount":3,"noCorrectStudentCount":8,"title":"下面说法中，填空正确的是","chOdrerBy":"2.13","tzOrderBy":"12"},{"kind":"1","qId": "1", "qtypeName": "选择题","correctQCount":9,"noCorrectStudentCount":14,"title":"线有两个点巧","chOdrerBy":"2.14","tzOrderBy":"22"},{"kind":"1","qId": "1", "qtypeName": "计算题","correctQCount":4,"noCorrectStudentCount":9,"title":"A经过点根据表格信息，写出关于球体要素的一个计算题需要的式子 ，B经过点根据表格信息，写出关于球体要素的一个计算题需要的式子 ，两条线的交点是C 根据表格信息，写出关于球体要素的一个计算题需要的式子","chOdrerBy":"4.25","tzOrderBy":"12"}],"id":"1E78266E8E013E60E050A8C01A367AEB","ksOrderBy":"3","title":"第129面上"},{"pageNo":"130","qList":[{"qtypeName": "填空题","correctQCount":7,"noCorrectStudentCount":0,"title":"C是有点巧","chOdrerBy":"3.13","tzOrderBy":"25"}],"id":"1E78266E8E023E60E050A8C01A367AEB","ksOrderBy":"2","title":"第130面上"}]
     * errorPagenos :
     */

    public String className;
    public String bookName;
    public String workName;
    /**
     * selfRating and isWaterMark are plain ints, not booleans; the sample sends 0 and 1.
     */
    public int selfRating;
    public int isWaterMark;
    /**
     * A single string rather than a list; the sample sends it empty.
     */
    public String errorPagenos;
    public List<NoSubmitStudentListBean> noSubmitStudentList;
    public List<QProgressListBean> qProgressList;

    /**
     * Describes one student in noSubmitStudentList by studentId, name and stuno. stuno is a String
     * even though the sample sends the bare number 1.
     */
    public static class NoSubmitStudentListBean {
        /**
         * studentId :
         * name : xxx
         * stuno : 1
         */

        public String studentId;
        public String name;
        public String stuno;
    }

    /**
     * Describes one page of progress: pageNo as a string (the sample sends "52"), an id, a
     * ksOrderBy value, a title, and that page's questions in qList.
     */
    public static class QProgressListBean implements Serializable {
        /**
         * pageNo : 52
         * qList : [{"kind":"1","correctQCount":2,"noCorrectStudentCount":6,"title":"根据表格信息，写出关于球体要素的一个计算题需要的式子 ","chOdrerBy":"2.13","tzOrderBy":"15"},{"kind":"1","correctQCount":4,"noCorrectStudentCount":10,"title":"侧面是长方形，长是6.28厘米","chOdrerBy":"4.45","tzOrderBy":"12"},{"kind":"2","correctQCount":8,"noCorrectStudentCount":13,"title":"求出这个物体的体积","chOdrerBy":"4.4","tzOrderBy":"11"}]
         * id : 1F6029D14E0116CCE050A8C01A365C6F
         * ksOrderBy : 4
         * title : 第52面上
         */

        public String pageNo;
        public String id;
        /**
         * ksOrderBy holds a number as text. Sorting pages by it as strings puts "10" before "4",
         * so numeric order needs parsing first.
         */
        public String ksOrderBy;
        public String title;
        public List<QListBean> qList;

        /**
         * Describes one question's result on a page: its kind, qId, type name and title, plus two
         * counts. In the sample, the single question on page 130 gives no kind or qId.
         */
        public static class QListBean implements Serializable {
            /**
             * kind : 1
             * correctQCount : 2
             * noCorrectStudentCount : 6
             * title : 根据表格信息，写出关于球体要素的一个计算题需要的式子
             *
             */

            public String kind;
            public String qId;
            public String qtypeName;
            /**
             * These are two independent counts that the class never derives from each other; the
             * sample's first question has correctQCount 2 and noCorrectStudentCount 6.
             */
            public int correctQCount;
            public int noCorrectStudentCount;
            public String title;
            /**
             * chOdrerBy and tzOrderBy carry decimal numbers as strings, such as "2.13" and "15".
             * Compared as strings, "15" sorts before "2.13", so numeric ordering must parse them.
             */
            public String chOdrerBy;
            public String tzOrderBy;

        }
    }
}
