package com.ixnetor.community.entity.base;

/**
 * A room message answered over the IM socket (warning, manager set or removed, kicked out) and the
 * base of the room-entry and red packet detail results.
 */
public class BaseRoomResponse {

    /**
     * The server's text, e.g. the warning shown to the anchor.
     */
    public String msg;

    /**
     * The room the message came from; set by the receiver, not read from JSON.
     */
    private transient int fromRoomId;

    public void setFromRoomId(int fromRoomId) {
        this.fromRoomId = fromRoomId;
    }
}
