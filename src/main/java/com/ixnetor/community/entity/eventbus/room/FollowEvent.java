package com.ixnetor.community.entity.eventbus.room;

/**
 * Posted when the current user follows or stops following a user (an anchor: uid is the room id).
 */
public class FollowEvent {
    public static final int STATE_FOLLOWED = 1;
    public static final int STATE_NON_FOLLOW = 2;

    public int state;
    public int uid;

    public FollowEvent(int state, int uid) {
        this.state = state;
        this.uid = uid;
    }
}
