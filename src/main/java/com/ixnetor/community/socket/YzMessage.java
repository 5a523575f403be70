package com.ixnetor.community.socket;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One packet of the IM socket: its cid (what it is), extend1 (the room id of a room message, the
 * kind of a single-chat message, or a result code), the server time and a JSON body.
 * <p>
 * On the wire a packet is one frame: an int length of what follows, then cid (int), extend1 (int),
 * timer (long) and the JSON body in UTF-8.
 */
public class YzMessage implements Parcelable {

    /** cid, extend1 and timer. */
    private static final int HEADER_LENGTH = 16;
    /** Frames above this size are taken as a broken stream. */
    private static final int MAX_FRAME_LENGTH = 4 * 1024 * 1024;

    private int cid;
    private int extend1;
    private long timer;
    private String json;

    public YzMessage(int cid, int extend1, String json) {
        this.cid = cid;
        this.extend1 = extend1;
        this.json = json;
        this.timer = System.currentTimeMillis();
    }

    protected YzMessage(Parcel in) {
        cid = in.readInt();
        extend1 = in.readInt();
        timer = in.readLong();
        json = in.readString();
    }

    public static final Creator<YzMessage> CREATOR = new Creator<YzMessage>() {
        @Override
        public YzMessage createFromParcel(Parcel in) {
            return new YzMessage(in);
        }

        @Override
        public YzMessage[] newArray(int size) {
            return new YzMessage[size];
        }
    };

    public int getCid() {
        return cid;
    }

    public int getExtend1() {
        return extend1;
    }

    public long getTimer() {
        return timer;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Writes the packet as one frame and flushes it.
     */
    public void writeTo(DataOutputStream out) throws IOException {
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        out.writeInt(HEADER_LENGTH + body.length);
        out.writeInt(cid);
        out.writeInt(extend1);
        out.writeLong(timer);
        out.write(body);
        out.flush();
    }

    /**
     * Reads the next frame; an end of stream or a frame of impossible length throws.
     */
    public static YzMessage readFrom(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < HEADER_LENGTH || length > MAX_FRAME_LENGTH) {
            throw new IOException("bad IM frame length " + length);
        }
        int cid = in.readInt();
        int extend1 = in.readInt();
        long timer = in.readLong();
        byte[] body = new byte[length - HEADER_LENGTH];
        in.readFully(body);
        YzMessage message = new YzMessage(cid, extend1, new String(body, StandardCharsets.UTF_8));
        message.timer = timer;
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cid);
        dest.writeInt(extend1);
        dest.writeLong(timer);
        dest.writeString(json);
    }

    @Override
    public String toString() {
        return "YzMessage{" +
                "cid=" + cid +
                ", extend1=" + extend1 +
                ", timer=" + timer +
                ", json='" + json + '\'' +
                '}';
    }
}
