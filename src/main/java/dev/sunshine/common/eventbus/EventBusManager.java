/*
 * Routes event posting and subscriber registration through the single default EventBus instance.
 */
package dev.sunshine.common.eventbus;

import de.greenrobot.event.EventBus;

/**
 * 事件总线，封装默认的EventBus
 */
public class EventBusManager {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // The check makes repeated register calls harmless instead of raising a
        // duplicate-registration error.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
