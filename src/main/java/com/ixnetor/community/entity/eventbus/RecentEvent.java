/*
 * Carries an event type code. The three-argument constructor also sets a recent type and a target
 * id, while the one-argument form leaves recentType at 0 and targetId null.
 */
package com.ixnetor.community.entity.eventbus;

public class RecentEvent {
    public int type;
    public int recentType;
    public String targetId;

    public RecentEvent(int type, int recentType, String targetId) {
        this.type = type;
        this.recentType = recentType;
        this.targetId = targetId;
    }

    public RecentEvent(int type) {
        this.type = type;
    }
}
