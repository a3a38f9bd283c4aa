/*
 * Holds an integer code and a message text as public fields.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 接口返回的toast消息
 */
public class ToastMsgBean {
    public int code;
    public String msg;
}
