package com.ixnetor.community.entity.eventbus;

/**
 * An event carrying data and whether the work behind it succeeded.
 */
public class Event<T> {
    public T data;
    public boolean success;

    public Event(T data) {
        this(data, true);
    }

    public Event(T data, boolean success) {
        this.data = data;
        this.success = success;
    }
}
