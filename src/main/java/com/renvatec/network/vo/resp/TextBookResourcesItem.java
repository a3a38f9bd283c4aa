/*
 * One level of lesson-plan resources: its level id, a type name, an icon and remarks, and the
 * TkBkbDetailItem entries under it. Every field is read-only here, since the class has no setters.
 */
package com.renvatec.network.vo.resp;

import java.util.List;

/**
 * <pre>
 * 备课本资源(按层级)
 * </pre>
 */
public class TextBookResourcesItem {
    private String levelId;
    private String typeName;
    private String typeIcon;
    private String remarks;
    private List<TkBkbDetailItem> items;

    public String getLevelId() {
        return levelId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<TkBkbDetailItem> getItems() {
        return items;
    }
}
