package com.ixnetor.common.base;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * The app's event bus, over RxBus. Unregistering an object that is not registered is ignored, since
 * screens unregister both when their view and when they are destroyed.
 */
public class EventBus {

    private static final EventBus instance = new EventBus();

    private final Bus bus = RxBus.get();

    public static EventBus get() {
        return instance;
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unregister(Object object) {
        try {
            bus.unregister(object);
        } catch (IllegalArgumentException e) {
            // not registered (any more)
        }
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void post(String tag, Object event) {
        bus.post(tag, event);
    }
}
