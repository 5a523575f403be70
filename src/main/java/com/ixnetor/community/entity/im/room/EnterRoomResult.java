/*
 * Holds the room state returned when a viewer enters a live room: room identity and cover, host
 * details, guard counts, gag and control flags, viewer totals and the heat ranking. As an Android
 * Parcelable, it flattens every field into a Parcel in writeToParcel and rebuilds the object in
 * the protected constructor, which must read in the same order. The CREATOR hands that constructor
 * to the platform.
 */
package com.ixnetor.community.entity.im.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.net.room.HeatRank;

public class EnterRoomResult extends BaseRoomResponse implements Parcelable {

    public int dayGuard;
    public int livingType;
    public String name;//房间名
    public String faceimg;//封面图片
    public String mode;//房间模式
    public int roomId;
    public long owner;//主播UESR ID
    public int livestate;//视频状态
    public String nickname;
    public String face;
    public boolean liked;
    public int cause;
    public int guard;
    public int monGuard;
    public int weekGuard;
    public boolean gag;
    public int num;
    public int bonds;
    public int level;
    public int lev;
    public int isnew;//是否为注册一小时内用户
    public int hasfamily;
    public boolean liveControl;//控频
    public int looknum;//房间累计看过用户

    public HeatRank hotResult;
    public int praiseSec;

    public static final Creator<EnterRoomResult> CREATOR = new Creator<EnterRoomResult>() {
        @Override
        public EnterRoomResult createFromParcel(Parcel in) {
            return new EnterRoomResult(in);
        }

        @Override
        public EnterRoomResult[] newArray(int size) {
            return new EnterRoomResult[size];
        }
    };

    protected EnterRoomResult(Parcel in) {
        livingType = 0;
        name = in.readString();
        faceimg = in.readString();
        mode = in.readString();
        roomId = in.readInt();
        owner = in.readLong();
        livestate = in.readInt();
        nickname = in.readString();
        face = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        liked = in.readByte() != 0;
        cause = in.readInt();
        guard = in.readInt();
        monGuard = in.readInt();
        weekGuard = in.readInt();
        gag = in.readByte() != 0;
        num = in.readInt();
        bonds = in.readInt();
        level = in.readInt();
        lev = in.readInt();
        isnew = in.readInt();
        hasfamily = in.readInt();
        liveControl = in.readByte() != 0;
        looknum = in.readInt();
        // hotResult is nested as a Parcelable and comes back null if it was null when written.
        hotResult = in.readParcelable(HeatRank.class.getClassLoader());
        // livingType, praiseSec and dayGuard come after hotResult in both methods, so a new field
        // must be added at the same point in each.
        livingType = in.readInt();
        praiseSec = in.readInt();
        dayGuard = in.readInt();
    }

    public EnterRoomResult() {
        // Every field keeps its default of 0, false or null.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor follows, with strings, the
        // long owner, ints and boolean bytes interleaved exactly as they are read.
        dest.writeString(name);
        dest.writeString(faceimg);
        dest.writeString(mode);
        dest.writeInt(roomId);
        dest.writeLong(owner);
        dest.writeInt(livestate);
        dest.writeString(nickname);
        dest.writeString(face);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(cause);
        dest.writeInt(guard);
        dest.writeInt(monGuard);
        dest.writeInt(weekGuard);
        dest.writeByte((byte) (gag ? 1 : 0));
        dest.writeInt(num);
        dest.writeInt(bonds);
        dest.writeInt(level);
        dest.writeInt(lev);
        dest.writeInt(isnew);
        dest.writeInt(hasfamily);
        dest.writeByte((byte) (liveControl ? 1 : 0));
        dest.writeInt(looknum);
        dest.writeParcelable(hotResult, flags);
        dest.writeInt(livingType);
        dest.writeInt(praiseSec);
        dest.writeInt(dayGuard);
    }
}
