package com.ixnetor.community.entity.eventbus;

/**
 * The other side reports that the current call broke off.
 */
public class CallDisConnectEvent {
}
