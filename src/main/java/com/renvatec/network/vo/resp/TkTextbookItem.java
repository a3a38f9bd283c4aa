/*
 * Holds one textbook choice, its id and name, plus a selection flag that is 0 until set and that
 * callers can flip through setIsSelect.
 */
package com.renvatec.network.vo.resp;

/**
 * <pre>
 * 教材
 * </pre>
 */
public class TkTextbookItem {
    private String tbbookId;
    private String name;

    /**
     * 1: 已选
     */
    private int isSelect;

    public String getTbbookId() {
        return tbbookId;
    }

    public String getName() {
        return name;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
