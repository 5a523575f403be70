package com.ixnetor.community.entity.eventbus;

/**
 * Posted after the current user put a friend on the blacklist, so friend lists can reload.
 */
public class MarkBlackOperationEvent {
}
