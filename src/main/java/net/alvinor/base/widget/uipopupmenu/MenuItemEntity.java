/*
 * An immutable pair of a drawable resource id and a title text, making up one row of the popup
 * menu.
 */
package net.alvinor.base.widget.uipopupmenu;

/**
 * 弹出菜单的一项：图标与文字
 */
public class MenuItemEntity {
    private final int icon;
    private final String title;

    public MenuItemEntity(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
