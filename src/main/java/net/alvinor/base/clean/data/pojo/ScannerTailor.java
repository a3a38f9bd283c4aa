/*
 * Holds the result paths for one captured image (its file name, three image paths) and an int
 * array of border values, each exposed through a plain getter and setter; being Serializable, an
 * instance can be written out whole through Java serialization.
 */
package net.alvinor.base.clean.data.pojo;

import java.io.Serializable;

/**
 * 一张拍摄作业图的裁剪/增强结果路径
 */
public class ScannerTailor implements Serializable {
    private String fileName;
    private String mOriTrimImagePath;
    private String trimPath;
    private String enhancePath;
    /**
     * The setter stores this array as given and the getter returns that same reference, so a
     * caller that changes the returned array changes this object's border.
     */
    private int[] mDetectBorder;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getmOriTrimImagePath() {
        return mOriTrimImagePath;
    }

    public void setmOriTrimImagePath(String mOriTrimImagePath) {
        this.mOriTrimImagePath = mOriTrimImagePath;
    }

    public String getTrimPath() {
        return trimPath;
    }

    public void setTrimPath(String trimPath) {
        this.trimPath = trimPath;
    }

    public String getEnhancePath() {
        return enhancePath;
    }

    public void setEnhancePath(String enhancePath) {
        this.enhancePath = enhancePath;
    }

    public int[] getmDetectBorder() {
        return mDetectBorder;
    }

    public void setmDetectBorder(int[] mDetectBorder) {
        this.mDetectBorder = mDetectBorder;
    }
}
