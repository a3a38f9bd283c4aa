/*
 * One grade's group of textbooks, nested in GetUserTextbookListResp, pairing a grade code from 01
 * to 12 with that grade's UserTextbookItem list.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 学校教材信息子项
 * </pre>
 */
@VoAnnotation(desc = "学校教材信息子项", module = "教材绑定(老师端)")
public class SchoolTextbookItem extends AbstractResp {

    @VoProp(desc = "年级(01~12)")
    private String grade;

    /**
     * Starts as an empty ArrayList, so callers can add to getItems() at once; the list becomes
     * null only if setItems(null) is called.
     */
    @VoProp(desc = "用户选择教材列表", subItemType = "UserTextbookItem")
    private List<UserTextbookItem> items = new ArrayList<UserTextbookItem>();

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<UserTextbookItem> getItems() {
        return items;
    }

    public void setItems(List<UserTextbookItem> items) {
        this.items = items;
    }
}
