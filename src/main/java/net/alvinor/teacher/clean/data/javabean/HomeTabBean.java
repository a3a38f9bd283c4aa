/*
 * Holds a tab label and two drawable resource ids, for the normal and selected states. getIcon
 * returns the normal id, the same value as getIconNormal.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 标签项：文字加图标资源(普通/选中)
 */
public class HomeTabBean {
    private String iconText;
    private int iconNormal;
    private int iconSelected;

    /**
     * Passes icon as both ids, so the tab looks the same whether selected or not.
     */
    public HomeTabBean(String iconText, int icon) {
        this(iconText, icon, icon);
    }

    public HomeTabBean(String iconText, int iconNormal, int iconSelected) {
        this.iconText = iconText;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
    }

    public String getIconText() {
        return iconText;
    }

    public int getIcon() {
        return iconNormal;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public int getIconSelected() {
        return iconSelected;
    }
}
