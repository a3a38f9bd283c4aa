/*
 * Read-only description of one bottom-menu entry: a layout id, an image id, a color int and a
 * name. Nothing in the class assigns them, so they stay 0 and null unless filled from outside.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 底部菜单项：布局、图标、文字颜色和名称
 */
public class S_DialogItemBean {
    private int layoutId;
    private int imgId;
    private int color;
    private String name;

    public int getLayoutId() {
        return layoutId;
    }

    public int getImgId() {
        return imgId;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }
}
