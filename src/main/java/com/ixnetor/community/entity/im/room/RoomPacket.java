package com.ixnetor.community.entity.im.room;

/**
 * Base of the packets pushed into a live room over the IM socket. Subclasses parcel their own
 * fields; this base is not Parcelable.
 */
public class RoomPacket {

    public int code;
    public String msg;
}
