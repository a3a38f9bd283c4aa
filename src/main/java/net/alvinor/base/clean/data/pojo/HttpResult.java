/*
 * Wraps every server reply; T is the bizData type chosen by the caller, and toString prints
 * bizData through its own toString, or null.
 */
package net.alvinor.base.clean.data.pojo;

/**
 * 服务端统一返回结构 {rtnCode, msg, bizData}，rtnCode 为 0 表示成功
 */
public class HttpResult<T> {
    private int rtnCode;
    private String msg;
    private T bizData;

    public int getRtnCode() {
        return rtnCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getBizData() {
        return bizData;
    }

    @Override
    public String toString() {
        return "HttpResult{rtnCode=" + rtnCode + ", msg='" + msg + "', bizData=" + bizData + "}";
    }
}
