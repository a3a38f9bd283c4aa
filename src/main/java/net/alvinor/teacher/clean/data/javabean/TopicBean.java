/*
 * Describes one page shown as a list item: its page number, an alias, width and height scales, an
 * image URL, a chosen flag and the question templates on that page. It always renders with the
 * item_custom_book layout. Two instances count as equal whenever their page numbers match, and
 * list lookups that rely on equals use that rule. Only qTplList and isChoose are public fields;
 * the rest go through getters and setters.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.List;

import net.alvinor.teacher.R;

/**
 * 试题实体（非学科导航）
 */
public class TopicBean extends T_BaseItem implements Serializable {

    /**
     * alias : 2
     * widthScale : 69.5313
     * heightScale : 96.875
     * qTplList : [{"ksOrderBy":"1","tzOrderBy":"514.77","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第1，难度第1","kind":9,"qtypeName":"判断题","seanum":null,"qtemplateId":158},{"ksOrderBy":"6","tzOrderBy":"52.61","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第6，难度第6","kind":9,"qtypeName":"判断题","seanum":null,"qtemplateId":155},{"ksOrderBy":"11","tzOrderBy":"32.14","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第11，难度第11","kind":9,"qtypeName":"判断题","seanum":null,"qtemplateId":135},{"ksOrderBy":"2","tzOrderBy":"444.12","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第2，难度第2","kind":0,"qtypeName":"选择题","seanum":null,"qtemplateId":157},{"ksOrderBy":"7","tzOrderBy":"43.12","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第7，难度第7","kind":9,"qtypeName":"判断题","seanum":null,"qtemplateId":152},{"ksOrderBy":"12","tzOrderBy":"4.45","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第12，难度第12","kind":0,"qtypeName":"选择题","seanum":null,"qtemplateId":1},{"ksOrderBy":"3","tzOrderBy":"383.11","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第3，难度第3","kind":9,"qtypeName":"判断题","seanum":null,"qtemplateId":147},{"ksOrderBy":"8","tzOrderBy":"35.56","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第8，难度第8","kind":4,"qtypeName":"填空题","seanum":null,"qtemplateId":144},{"ksOrderBy":"13","tzOrderBy":"0","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第13，难度第13","kind":0,"qtypeName":"选择题","seanum":null,"qtemplateId":25},{"ksOrderBy":"4","tzOrderBy":"151.04","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第4，难度第4","kind":9,"qtypeName":"判断题","seanum":null,"qtemplateId":134},{"ksOrderBy":"9","tzOrderBy":"31.21","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第9，难度第9","kind":0,"qtypeName":"选择题","seanum":null,"qtemplateId":114},{"ksOrderBy":"0","tzOrderBy":"0","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第15，难度第15","kind":0,"qtypeName":"选择题","seanum":null,"qtemplateId":160},{"ksOrderBy":"5","tzOrderBy":"72.54","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第5，难度第5","kind":9,"qtypeName":"判断题","seanum":null,"qtemplateId":156},{"ksOrderBy":"10","tzOrderBy":"25","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第10，难度第10","kind":0,"qtypeName":"选择题","seanum":null,"qtemplateId":71},{"ksOrderBy":"0","tzOrderBy":"0","cuscentOrderBy":null,"cuscopyTotal":null,"cusOrderBy":null,"title":"总热度第16，难度第16","kind":0,"qtypeName":"选择题","seanum":null,"qtemplateId":159}]
     * imgUrl :
     * pageNo : 1
     */
    private String alias;
    /**
     * Stored as float, which keeps about seven significant digits; the sample values 69.5313 and
     * 96.875 fit within that.
     */
    private float widthScale;
    private float heightScale;
    private String imgUrl;
    /**
     * Serves as the only key compared by equals.
     */
    private int pageNo;
    /**
     * Public, and also reachable through getIsChoose and setIsChoose; both routes touch the same
     * field, which starts false.
     */
    public boolean isChoose;
    /**
     * Each entry in the sample above carries fields such as kind, qtypeName, title, ksOrderBy and
     * qtemplateId. getQTplList and setQTplList read and write this same public field.
     */
    public List<QTplListBean> qTplList;

    public boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public int getLayout() {
        return R.layout.item_custom_book;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public float getWidthScale() {
        return widthScale;
    }

    public void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }

    public float getHeightScale() {
        return heightScale;
    }

    public void setHeightScale(float heightScale) {
        this.heightScale = heightScale;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<QTplListBean> getQTplList() {
        return qTplList;
    }

    public void setQTplList(List<QTplListBean> qTplList) {
        this.qTplList = qTplList;
    }

    @Override
    public boolean equals(Object o) {
        // Only pageNo is compared. A page 1 topic with alias "2" equals a page 1 topic with any
        // other alias, scales or templates. So contains or indexOf on a list of topics finds the
        // first entry with the same page.
        TopicBean bean = (TopicBean) o;
        return this.pageNo == bean.pageNo;
    }
}
