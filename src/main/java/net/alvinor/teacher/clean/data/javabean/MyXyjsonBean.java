package net.alvinor.teacher.clean.data.javabean;

/**
 * 为了取所有xyjson的信息
 */
public class MyXyjsonBean {

    /**
     * Holds xy data from two different answer beans together with the image URL.
     */
    public StudentAnswerQuesBean.XyjsonBean.XyBean saqXyBean;

    public QStudentListBean.SubQListBean.XyjsonBean.XyBean xyBean;

    public String imgurl;
}
