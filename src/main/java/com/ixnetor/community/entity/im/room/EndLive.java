/*
 * Holds the summary shown when a live broadcast ends: gift totals, viewer and like counts, the end
 * cause, and the host's name, face and room. As an Android Parcelable, writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, because a mismatch shifts
 * every later read.
 */
package com.ixnetor.community.entity.im.room;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class EndLive extends RoomPacket implements Parcelable {
    public long times;//累计送出礼物次
    public long bonds;//累计送出礼物
    public long diamond;//累计送出礼物

    public long looknum;//本次直播累计看过用户
    public long likenum;//本次直播累计点赞次数
    public boolean liked;//是否点赞

    public int cause;//结束原因 1=>>被踢，2=>>禁止直播，-1=>>主播结束
    public String nickname;
    public String face;
    /**
     * Marked transient, so Java serialization skips it, yet it is still written to and read back
     * from the parcel as a Parcelable.
     */
    public transient Bitmap loadingbitmap;
    public int roomId;

    protected EndLive(Parcel in) {
        times = in.readLong();
        bonds = in.readLong();
        diamond = in.readLong();
        looknum = in.readLong();
        likenum = in.readLong();
        liked = in.readByte() != 0;
        cause = in.readInt();
        nickname = in.readString();
        face = in.readString();
        roomId = in.readInt();
        // Returns null when null was written, so an EndLive without a bitmap comes back from the
        // parcel unchanged.
        loadingbitmap = in.readParcelable(EndLive.class.getClassLoader());
        // msg is inherited and is read last, after the bitmap, matching the write order below.
        msg = in.readString();
    }

    public EndLive() {
    }

    public static final Creator<EndLive> CREATOR = new Creator<EndLive>() {
        @Override
        public EndLive createFromParcel(Parcel in) {
            return new EndLive(in);
        }

        @Override
        public EndLive[] newArray(int size) {
            return new EndLive[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(times);
        dest.writeLong(bonds);
        dest.writeLong(diamond);
        dest.writeLong(looknum);
        dest.writeLong(likenum);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(cause);
        dest.writeString(nickname);
        dest.writeString(face);
        dest.writeInt(roomId);
        dest.writeParcelable(loadingbitmap, flags);
        dest.writeString(msg);
    }

    @Override
    public String toString() {
        String endLiveStr = "EndLive( " + "times:" + times + ", bonds:" + bonds + ", looknum:" + looknum + ", likenum:" + likenum +
                ", liked:" + liked + ", cause:" + cause + ", nickname:" + nickname + ", face:" + face + ", roomId:" + roomId;
        return endLiveStr;
    }
}
