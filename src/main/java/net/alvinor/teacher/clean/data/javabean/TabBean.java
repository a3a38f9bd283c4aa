/*
 * Mutable holder of a tab label and two icon strings, for the normal and selected states. Either
 * icon can be replaced through its setter, so a tab's glyphs can change without building a new
 * TabBean.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 标签项：文字加图标字体(普通/选中)
 */
public class TabBean {
    private String iconText;
    private String iconNormal;
    private String iconSelected;

    /**
     * There is no single-icon constructor as in HomeTabBean, so pass the same string twice when
     * both states should look alike.
     */
    public TabBean(String iconText, String iconNormal, String iconSelected) {
        this.iconText = iconText;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
    }

    public String getIconText() {
        return iconText;
    }

    public String getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(String iconNormal) {
        this.iconNormal = iconNormal;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }
}
