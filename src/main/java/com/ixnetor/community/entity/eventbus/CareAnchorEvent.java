package com.ixnetor.community.entity.eventbus;

/**
 * Posted after the current user followed someone from a zone page, so lists of followed anchors
 * can reload.
 */
public class CareAnchorEvent {
}
