/*
 * Serializable holder of a parent question's title and its list of QKindBean entries. Serializing
 * it succeeds only if QKindBean is serializable too.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 大题及其下的题目
 */
public class ParentQuestionBean implements Serializable {
    private String title;
    private ArrayList<QKindBean> qList;

    public String getTitle() {
        return title;
    }

    public ArrayList<QKindBean> getQList() {
        return qList;
    }
}
