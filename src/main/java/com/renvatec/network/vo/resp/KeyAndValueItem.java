/*
 * A read-only key and value pair. toString returns only the value, so a null value makes toString
 * return null.
 */
package com.renvatec.network.vo.resp;

/**
 * <pre>
 * 键值项
 * </pre>
 */
public class KeyAndValueItem {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * 下拉框显示的文字
     */
    @Override
    public String toString() {
        return value;
    }
}
