/*
 * Describes one selectable entry of a question template, with its page number, ordering, titles
 * and the image regions that belong to it. Entries link to each other through parentBean,
 * childList and otherPageData, all set from outside through setters. Selection is tracked at two
 * levels: isChoose and isChindChoose on the entry, and a separate isChoose flag on each XyjsonBean
 * region. Identity rests on tplQId alone. The class and both of its nested region types implement
 * Serializable.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.List;

import net.alvinor.base.clean.data.pojo.TopicType;

public class QTplListBean implements Serializable{

    /**
     * This field is protected, like xyjson, imgUrl and topicBean, so subclasses and classes in
     * this package can read and change it without going through the accessors.
     */
    protected boolean isChoose;
    /**
     * Second selection flag, read by isChindChoose and written by setChindChoose. Nothing in this
     * class links it to isChoose or to the region flags.
     */
    protected boolean isChindChoose;
    private String tplQId;
    private String qId;
    protected List<XyjsonBean> xyjson;
    private int pageNo;
    private String title;
    private String tzTitle;
    private String ksTitle;//知识点名称
    private int ksOrderBy;
    private String parentId;
    private int kind;
    private int orderBy;
    protected String imgUrl;


    private int subjectType;
    private int parentOrderBy;
    /**
     * Held as a TopicType value rather than an int, unlike kind and subjectType.
     */
    private TopicType  type;

    /**
     * Equality uses tplQId alone. Two beans with the same tplQId match even when qId, pageNo or
     * selection differ, and null gives false. List and set contains and remove follow this rule,
     * and hashCode agrees with it.
     */
    @Override
    public boolean equals(Object o) {
          if(o!=null){
              // The cast assumes o is a QTplListBean. The comparison calls equals on this bean's
              // tplQId, so tplQId must be set before the bean is compared.
              QTplListBean bean = (QTplListBean) o;
              return this.tplQId.equals(bean.tplQId);
          }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only tplQId to match equals, and gives 0 for a null value. Changing tplQId while
        // the bean is in a HashSet, or is a HashMap key, leaves it filed under the old hash, so
        // lookups miss it.
        return tplQId != null ? tplQId.hashCode() : 0;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    private String alias;
    public TopicType getType() {
        return type;
    }

    public void setType(TopicType type) {
        this.type = type;
    }
    private List<QTplListBean> otherPageData;

    public List<QTplListBean> getOtherPageData() {
        return otherPageData;
    }

    public void setOtherPageData(List<QTplListBean> otherPageData) {
        this.otherPageData = otherPageData;
    }

    public QTplListBean getParentBean() {
        return parentBean;
    }

    public void setParentBean(QTplListBean parentBean) {
        this.parentBean = parentBean;
    }

    /**
     * parentBean, childList and otherPageData are plain references with no back-link upkeep.
     * Setting a child list does not set parentBean on the children, so callers must wire both
     * directions themselves.
     */
    private QTplListBean parentBean;

    public List<QTplListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<QTplListBean> childList) {
        this.childList = childList;
    }

    private List<QTplListBean> childList;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    private String catalogId;

    public String getTzTitle() {
        return tzTitle;
    }

    public void setTzTitle(String tzTitle) {
        this.tzTitle = tzTitle;
    }

    public String getKsTitle() {
        return ksTitle;
    }

    public void setKsTitle(String ksTitle) {
        this.ksTitle = ksTitle;
    }

    public int getKsOrderBy() {
        return ksOrderBy;
    }

    public void setKsOrderBy(int ksOrderBy) {
        this.ksOrderBy = ksOrderBy;
    }

    public boolean isChindChoose() {
        return isChindChoose;
    }

    public void setChindChoose(boolean chindChoose) {
        isChindChoose = chindChoose;
    }

    public int getParentOrderBy() {
        return parentOrderBy;
    }

    public void setParentOrderBy(int parentOrderBy) {
        this.parentOrderBy = parentOrderBy;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    protected TopicBean topicBean;

    public TopicBean getTopicBean() {
        return topicBean;
    }

    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getTplQId() {
        return tplQId;
    }

    public void setTplQId(String tplQId) {
        this.tplQId = tplQId;
    }

    public String getQId() {
        return qId;
    }

    public void setQId(String qId) {
        this.qId = qId;
    }

    public List<XyjsonBean> getXyjson() {
        return xyjson;
    }

    public void setXyjson(List<XyjsonBean> xyjson) {
        this.xyjson = xyjson;
    }

    /**
     * Omits alias, otherPageData, parentBean, childList and topicBean. If both parentBean and
     * childList were printed, a parent and a child that point at each other would print each other
     * without end.
     */
    @Override
    public String toString() {
        return "QTplListBean{" +
                "isChoose=" + isChoose +
                ", isChindChoose=" + isChindChoose +
                ", tplQId='" + tplQId + '\'' +
                ", qId='" + qId + '\'' +
                ", xyjson=" + xyjson +
                ", pageNo=" + pageNo +
                ", title='" + title + '\'' +
                ", tzTitle='" + tzTitle + '\'' +
                ", ksTitle='" + ksTitle + '\'' +
                ", ksOrderBy=" + ksOrderBy +
                ", parentId='" + parentId + '\'' +
                ", kind=" + kind +
                ", orderBy=" + orderBy +
                ", imgUrl='" + imgUrl + '\'' +
                ", subjectType=" + subjectType +
                ", parentOrderBy=" + parentOrderBy +
                ", type=" + type +
                ", catalogId='" + catalogId + '\'' +
                '}';
    }

    /**
     * One image region of the entry: the page it sits on, its rectangle in xy, and whether it has
     * been picked. The fields have package access, so code in this package can set them directly
     * as well as through the setters.
     */
    public static class XyjsonBean implements Serializable {

        /**
         * pageno : 1
         * xy : {"x":51,"w":305,"h":206,"y":60}
         */

        int pageno;
        XY xy;
        /**
         * 该区域是否选中
         */
        boolean isChoose;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public int getPageno() {
            return pageno;
        }

        public void setPageno(int pageno) {
            this.pageno = pageno;
        }

        public XY getXy() {
            return xy;
        }

        public void setXy(XY xy) {
            this.xy = xy;
        }
    }

    /**
     * Rectangle of one region, held as four ints with plain getters and setters and no checks on
     * their values.
     */
    public static class XY implements Serializable {
        /**
         * x : 51
         * w : 305
         * h : 206
         * y : 60
         */

        private int w;
        private int x;
        private int h;
        private int y;

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
