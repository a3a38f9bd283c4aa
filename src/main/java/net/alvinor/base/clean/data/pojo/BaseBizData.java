/*
 * Holds the business code and message inside bizData; code reads 0 if absent.
 */
package net.alvinor.base.clean.data.pojo;

/**
 * bizData 中带业务码和提示的部分，code 为 0 表示成功
 */
public class BaseBizData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
