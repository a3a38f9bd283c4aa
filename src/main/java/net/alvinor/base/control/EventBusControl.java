/*
 * Thin helpers over EventBus. register and unregister check isRegistered first, so repeated calls
 * do nothing; unregister also accepts a null bus. post always goes to the application's system
 * bus, whereas the other two act on whichever bus is passed in.
 */
package net.alvinor.base.control;

import org.greenrobot.eventbus.EventBus;

import net.alvinor.base.FYTApplication;

/**
 * 应用事件总线（FYTApplication.getSystemBus）的收发
 */
public class EventBusControl {

    /**
     * 已注册的不再重复注册
     */
    public static void register(EventBus bus, Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(EventBus bus, Object subscriber) {
        if (bus != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        FYTApplication.getInstance().getSystemBus().post(event);
    }
}
