/*
 * Holds one book's homework-setting state: the page list of topics, template and menu lists, a
 * setting bean, a selected index and the chosen book. setTopicsAndBuild stores the pages and links
 * their QTplListBean items in three ordered passes. The first pass classifies each item by kind
 * and parentId and gathers its parts on other pages. The second gives each testlet and big topic
 * its child list, and the third gives each still-unparented small topic its parent on the same
 * page. Any inconsistency throws and stops linking partway, leaving the links made so far in
 * place; reset clears all state.
 */
package net.alvinor.teacher.clean.domain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.alvinor.base.clean.data.pojo.TopicType;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.data.javabean.HWSettingMenuListBean;
import net.alvinor.teacher.clean.data.javabean.QTplListBean;
import net.alvinor.teacher.clean.data.javabean.TopicBean;

public class TopicManager {
    List<TopicBean> topicList;
    List<QTplListBean> qTplList;
    List<HWSettingMenuListBean> menuList;
    HWRSettingBean hwrSetting;
    /**
     * Starts at -1 and is set back to -1 by reset.
     */
    int selectedIndex = -1;

    ChooseBookBean chooseBook;


    public TopicManager(ChooseBookBean book) {
        chooseBook = book;
    }

    public List<HWSettingMenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<HWSettingMenuListBean> menuList) {
        this.menuList = menuList;
    }

    public HWRSettingBean getHwrSetting() {
        return hwrSetting;
    }

    public void setHwrSetting(HWRSettingBean hwrSetting) {
        this.hwrSetting = hwrSetting;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public ChooseBookBean getChooseBook() {
        return chooseBook;
    }

    public void setChooseBook(ChooseBookBean chooseBook) {
        this.chooseBook = chooseBook;
    }

    public List<QTplListBean> getQTplList2() {
        return qTplList;
    }

    public void setQTplList(List<QTplListBean> qTplList) {
        this.qTplList = qTplList;
    }

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    /**
     * 找到题的种类
     * @param qTplListBean
     * @return
     */
    public TopicType resolveTopicType(QTplListBean qTplListBean) throws Exception {
        // Kind 3 must have a parentId and becomes SMALL_TOPIC. Kind 2 becomes TESTLETS without a
        // parentId and BIG_TOPIC with one, so kind 2 with parentId "" gives TESTLETS. Any other
        // kind throws, and the resolved type is also stored on the bean.
        if (qTplListBean.getKind() == 3 && StringUtil.isNullOrEmpty(qTplListBean.getParentId())) {
            throw new Exception("小题ParentId不能为空" + qTplListBean.getQId());
        }
        TopicType type;
        if (qTplListBean.getKind() == 3 && !StringUtil.isNullOrEmpty(qTplListBean.getParentId())) {
            type = TopicType.SMALL_TOPIC;
        } else if (qTplListBean.getKind() == 2 && StringUtil.isNullOrEmpty(qTplListBean.getParentId())) {
            type = TopicType.TESTLETS;
        } else if (qTplListBean.getKind() == 2 && !StringUtil.isNullOrEmpty(qTplListBean.getParentId())) {
            type = TopicType.BIG_TOPIC;
        } else {
            throw new Exception("找不到题类型" +qTplListBean.getQId());
        }

        qTplListBean.setType(type);
        return type;
    }

    public void setTopicsAndBuild(List<TopicBean> topicList) throws Exception {
        // topicList is assigned before linking because findOtherPages reads pages from this field.
        this.topicList = topicList;
        linkTopics(topicList);
    }

    /**
     * 分析topics列表，确定题型，关联同一道题在不同页之间的数据，
     * 以及题组／大题和小题之间的关系。
     */
    private void linkTopics(List<TopicBean> topics) throws Exception {
        // In this pass every item gets its page bean and type; items whose xyjson has more than
        // one entry are also matched with their data on other pages.
        for (TopicBean topicBean : topics) {
            for (QTplListBean qTplListBean : topicBean.getQTplList()) {
                qTplListBean.setTopicBean(topicBean);
                try {
                    resolveTopicType(qTplListBean);
                } catch (Exception e) {
                    throw e;
                }

                if (qTplListBean.getXyjson().size() > 1) {
                    List<QTplListBean> otherPageData = findOtherPages(qTplListBean);
                    if (CollectionUtils.isNotEmpty(otherPageData)) {
                        qTplListBean.setOtherPageData(otherPageData);
                    }
                }
            }
        }

        // This runs after every type is set, because findChildren compares the types of the other
        // items on the page.
        for (TopicBean topicBean : topics) {
            for (QTplListBean qTplListBean : topicBean.getQTplList()) {
                TopicType type = qTplListBean.getType();
                if (type == TopicType.TESTLETS || type == TopicType.BIG_TOPIC) {
                    ArrayList<QTplListBean> children = findChildren(qTplListBean);
                    if (CollectionUtils.isEmpty(children)) {
                        throw new Exception("题组／单题:" + qTplListBean.getQId() + "附属的题为空");
                    }
                    qTplListBean.setChildList(children);
                }
            }
        }

        for (TopicBean topicBean : topics) {
                for (QTplListBean qTplListBean : topicBean.getQTplList()) {
                    // Items already parented by findOtherPages are skipped; the rest must find
                    // their parent on their own page or linking throws.
                    if (qTplListBean.getType() == TopicType.SMALL_TOPIC && qTplListBean.getParentBean() == null) {
                        QTplListBean parentBean = findParentBean(qTplListBean);
                        qTplListBean.setParentBean(parentBean);
                        if (parentBean == null) {
                            throw new Exception("找不到小题:" + qTplListBean.getQId() + "的题组:" + qTplListBean.getParentId());
                        }
                    }

                }
        }
    }

    /**
     * 在同一页中找到这道题的父题
     * @param qtpllist
     * @return
     */
    public QTplListBean findParentBean(QTplListBean qtpllist) {
        // Searches only the item's own page and returns the first item whose QId equals its
        // parentId, or null when there is no parentId or no match.
        QTplListBean belongBean = null;
        if (!StringUtil.isNullOrEmpty(qtpllist.getParentId())) {
            for (QTplListBean bean : qtpllist.getTopicBean().getQTplList()) {
                if (qtpllist.getParentId().equals(bean.getQId())) {
                    belongBean = bean;
                    break;
                }
            }
        }
        return belongBean;
    }

    /**
     * 找到题组／大题中包含的小题列表
     * @param qtpllist
     * @return
     */
    public ArrayList<QTplListBean> findChildren(QTplListBean qtpllist) {
        // Only a TESTLETS item collects children, namely the SMALL_TOPIC items on the same page
        // whose parentId equals its QId. Any other item, or a testlet with no such children, gets
        // a list holding just itself. For example, a testlet with two matching small topics gets
        // [s1, s2], and a big topic gets [itself].
        ArrayList<QTplListBean> children = new ArrayList<>();
        int cnt = 0;
        for (QTplListBean bean : qtpllist.getTopicBean().getQTplList()) {
            if (qtpllist.getType() == TopicType.TESTLETS) {
                if (bean.getType() == TopicType.SMALL_TOPIC) {
                    if (bean.getParentId().equals(qtpllist.getQId())) {
                        children.add(bean);
                        cnt++;
                    }
                }
            }
        }
        if (cnt == 0) {
            children.add(qtpllist);
        }
        return children;
    }

    /**
     * 找到这道题在其他页上的数据
     * @return
     */
    public List<QTplListBean> findOtherPages(QTplListBean qTplListBean) {
        // Page numbers are 1-based, so page n is read from topicList index n - 1, and entries on
        // the item's own page are skipped. On each other page, any item whose parentId or QId
        // equals this QId is collected and given this item as its parent, which is what lets the
        // third pass of linkTopics skip it. A page number outside topicList throws
        // IndexOutOfBoundsException.
        List<QTplListBean> datas = new ArrayList<>();
        for (QTplListBean.XyjsonBean jsonBean : qTplListBean.getXyjson()) {
            if (jsonBean.getPageno() != qTplListBean.getPageNo()) {
                TopicBean topicBean = topicList.get(jsonBean.getPageno() - 1);
                for (QTplListBean tplListBean : topicBean.getQTplList()) {
                    if (!StringUtil.isNullOrEmpty(tplListBean.getParentId()) && tplListBean.getParentId().equals(qTplListBean.getQId())) {
                        datas.add(tplListBean);
                        tplListBean.setParentBean(qTplListBean);
                    } else if (tplListBean.getQId().equals(qTplListBean.getQId())) {
                        datas.add(tplListBean);
                        tplListBean.setParentBean(qTplListBean);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * After reset the list and setting getters return null until new values are set.
     */
    public void reset() {
        topicList = null;
        chooseBook = null;
        qTplList = null;
        menuList = null;
        selectedIndex = -1;
        hwrSetting = null;
    }
}
