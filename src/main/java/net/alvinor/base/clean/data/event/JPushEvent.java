/*
 * Posts a push-message notification on the event bus, identified only by type.
 */
package net.alvinor.base.clean.data.event;

/**
 * 推送消息事件
 */
public class JPushEvent {
    public int type;

    public JPushEvent(int type) {
        this.type = type;
    }
}
