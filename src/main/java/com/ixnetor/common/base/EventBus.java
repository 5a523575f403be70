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

    /**
     * Registering an object that is already registered is ignored (MainFragment registers both in
     * onCreate and in initView).
     */
    public void register(Object object) {
        try {
            bus.register(object);
        } catch (IllegalArgumentException e) {
            if (!String.valueOf(e.getMessage()).contains("already registered")) {
                throw e;
            }
        }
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
