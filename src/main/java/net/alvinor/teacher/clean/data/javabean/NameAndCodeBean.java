/*
 * Read-only name and code pair; no constructor or setter assigns them, so they stay null unless
 * filled from outside.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 名称和编码(如教材版本)
 */
public class NameAndCodeBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
