/*
 * Holds one student's page images for a homework. setHomework builds the page list from the
 * homework's comma-separated pages and aliases, or re-applies aliases to a list already read from
 * JSON, then points currentPageNo at the first page. Capture then moves through the list: nextPage
 * selects the first page without an image, setImagePath fills the current page, and isEmpty
 * reports whether any page has one.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.PreconditionUtil;
import net.alvinor.base.util.StringUtil;

public class HomeworkStudentBean implements Serializable {
    String studentId;
    String name;
    String stuno;
    int flag;
    HomeworkBean homework;
    HomeworkImageBean currentPageNo;
    private String answerId;
    /**
     * Gson maps the JSON key pageList onto zyStupicList.
     */
    @SerializedName("pageList")
    ArrayList<HomeworkImageBean> zyStupicList;
    boolean isTakePhotoFinish = false;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStuno() {
        return stuno;
    }

    public void setStuno(String stuno) {
        this.stuno = stuno;
    }

    /**
     * Creates the list on first access so this getter never returns null; getHWImage, nextPage and
     * getNeedAddImageBean read the field directly and need it set first.
     */
    public ArrayList<HomeworkImageBean> getZyStupicList() {
        if (zyStupicList == null) {

            zyStupicList = new ArrayList<>();

        }
        return zyStupicList;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public HomeworkBean getHomework() {
        return homework;
    }



    public boolean isTakePhotoFinish() {
        return isTakePhotoFinish;
    }

    public void setTakePhotoFinish(boolean takePhotoFinish) {
        isTakePhotoFinish = takePhotoFinish;
    }

    public HomeworkImageBean getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(HomeworkImageBean currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setHomework(HomeworkBean homework) {
        this.homework = homework;
        initData();
        if (zyStupicList != null && zyStupicList.size() > 0) {
            currentPageNo = zyStupicList.get(0);
        }
    }

    private void initData() {
        // Skips all work when homework is null or StringUtil reports its pages empty.
        if (this.homework != null && !StringUtil.isNullOrEmpty(this.homework.getPages())) {
            String pages = this.homework.getPages().toString();
            String [] alias = null;
            if (!TextUtils.isEmpty(this.homework.getAlias())){
                alias= StringUtil.split(this.homework.getAlias().toString(), ",");
            }
            // With pages "1,3,5" and alias "a,b,c", an empty list becomes three pages numbered 1,
            // 3 and 5 with aliases a, b and c; each page must parse as an integer and there must
            // be at least as many aliases as pages.
            String[] pageNos = StringUtil.split(pages, ",");

                if (CollectionUtils.isEmpty(zyStupicList)) {
                    zyStupicList = new ArrayList<>();
                    for (int i = 0; i < pageNos.length; i++) {
                        HomeworkImageBean hwib = null;
                        // The list starts empty and grows by one per step, so this branch always
                        // creates a fresh bean.
                        if (i > zyStupicList.size() - 1) {
                            hwib = new HomeworkImageBean();
                        } else {
                            hwib = zyStupicList.get(i);
                        }
                        hwib.setPrentStudent(this);
                        hwib.setStudentId(studentId);
                        hwib.setStudentNo(stuno);
                        hwib.pageNo = Integer.parseInt(pageNos[i]);
                        if (!TextUtils.isEmpty(homework.getAlias())){
                            hwib.alias = alias[i];
                        }
                        zyStupicList.add(hwib);
                    }
                } else {
                    // A list that already has entries keeps its pages and page numbers; only
                    // aliases are re-applied by index, which needs at least as many aliases as
                    // entries.
                    if (!TextUtils.isEmpty(homework.getAlias())) {
                        for (int i = 0; i < zyStupicList.size(); i++) {//设置别名
                            HomeworkImageBean myHwib = zyStupicList.get(i);
                            myHwib.setAlias(alias[i]);
                        }
                    }
                }

            }
        }

    /**
     * Looks up a page by pageId; an unknown id appends a new page with a null pageNo and a new
     * random pageId, so the returned bean never carries the requested id.
     */
    public HomeworkImageBean getHWImage(String pageId) {
        PreconditionUtil.checkNotNull(pageId);
        for (HomeworkImageBean bean : zyStupicList) {
            if (bean.getPageId().equals(pageId)) return bean;
        }
        HomeworkImageBean hwib = new HomeworkImageBean();
        hwib.setPrentStudent(this);
        hwib.setStudentId(studentId);
        hwib.setStudentNo(stuno);
        hwib.setPageNo(null);
        zyStupicList.add(hwib);
        return hwib;
    }

    /**
     * Moves currentPageNo to the first page without an image and returns true; when every page has
     * one it returns false and leaves currentPageNo unchanged.
     */
    public boolean nextPage() {
        for (HomeworkImageBean imageBean : zyStupicList) {
            if (!imageBean.isAddImage()) {
                currentPageNo = imageBean;
                return true;
            }
        }
        return false;
    }

    public HomeworkImageBean getNeedAddImageBean() {
        for (HomeworkImageBean bean : zyStupicList) {
            if (!bean.isAddImage()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * For homework name "hw", page 3, name "n" and stuno "07" this gives "hw_3_n_07_" plus the
     * current time in milliseconds; currentPageNo must be set.
     */
    public String getNewImageName() {
        return homework.getName() + "_" + currentPageNo.pageNo + "_" + name + "_" + stuno + "_" + new Date().getTime();
    }

    /**
     * True for a missing or empty list, and also when no page has an image yet.
     */
    public boolean isEmpty() {
        if (zyStupicList == null || zyStupicList.size() == 0) return true;
        for (HomeworkImageBean bean : zyStupicList) {
            if (bean.isAddImage()) return false;
        }
        return true;
    }

    public void setImagePath(String image) {
        currentPageNo.setFilePage(image);
    }

    @Override
    public boolean equals(Object o) {
        // Students compare by studentId only.
        return this.studentId.equals(((HomeworkStudentBean) o).getStudentId());
    }

    @Override
    public String toString() {
        return "HomeworkStudentBean{" +
                "studentId='" + studentId + '\'' +
                ", flag='" + flag + '\'' +
                ", name='" + name + '\'' +
                ", stuno='" + stuno + '\'' +
                ", homework=" + homework +
                ", isTakePhotoFinish=" + isTakePhotoFinish +
                '}';
    }
}
