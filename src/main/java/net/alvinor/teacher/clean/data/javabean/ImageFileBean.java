/*
 * Pairs an image file name with its byte data. The constructor stores the array itself and the
 * getter returns it, so changes to it after construction show in getImageData.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 待保存的作业图片：文件名和图片数据
 */
public class ImageFileBean {
    private String name;
    private byte[] imageData;

    public ImageFileBean(String name, byte[] imageData) {
        this.name = name;
        this.imageData = imageData;
    }

    public String getName() {
        return name;
    }

    public byte[] getImageData() {
        return imageData;
    }
}
