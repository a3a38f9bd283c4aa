/*
 * Generic event message that carries a target string, an action from EventAction, an optional tag
 * and a payload of type T. Instances are built with one of the three constructors and then read or
 * changed through plain getters and setters.
 */
package net.alvinor.teacher.clean.domain.event;

/**
 * 消息处理类
 */

public class BaseEvent<T> {

    /**
     * No constructor fills the tag, so it stays null unless setTag is called.
     */
    String tag;

    EventAction action;

    String target;

    T data;

    public BaseEvent() {
        super();
    }

    public BaseEvent(String target, EventAction action) {
        this.target = target;
        this.action = action;
    }

    /**
     * Builds an event with a payload; the two-argument constructor leaves data null.
     */
    public BaseEvent(String target, EventAction action, T data) {
        this.target = target;
        this.action = action;
        this.data = data;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public EventAction getAction() {
        return action;
    }

    public void setAction(EventAction action) {
        this.action = action;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    public enum EventAction {
        ADD,
        REMOVE,
        FIND,
        UPADTE,
    }
}
