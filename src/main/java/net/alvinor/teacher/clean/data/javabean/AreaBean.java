/*
 * Holds a district's code and name. toString returns only the name, so adapters that render items
 * with toString, such as NiceSpinner, show it directly.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 区县：编码和名称
 */
public class AreaBean {
    private String code;
    private String name;

    public AreaBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 选择器显示名称
     */
    @Override
    public String toString() {
        return name;
    }
}
