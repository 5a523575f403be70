/*
 * A live room as shown in lists, extending RoomLiveEntity with host details such as city, age,
 * sex, heat, family and online state, and it can be passed between Android components as a
 * Parcelable. The parcel constructor first lets the parent read its five fields, then reads this
 * class's sixteen fields in the same order writeToParcel writes them, so the two methods must
 * change together. Rooms are equal by roomId alone.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomEntity extends RoomLiveEntity implements Parcelable {

    private int like;
    private String color;
    private int sex;
    private String family;
    private String introduce;

    private int visit;
    private int cityCode;
    private int showType;
    private int haveMC;

    private int hot;
    private int age;
    private String city;
    private int uid;
    /**
     * Public and untyped, and not written to the parcel, so it comes back null after unparceling.
     */
    public Object obj;
    /**
     * Package-private and not parceled; after a round trip through a Parcel it is null.
     */
    RespSingleLiveSettingBean.ResultBean chatWith;
    /**
     * onlineState, offineTime, distance and lastLiveTime are not parceled either, so a copy made
     * from a Parcel has 0 or null for them.
     */
    private int onlineState;
    private String offineTime;

    private int lev;

    private int distance;//距离

    public String getOffineTime() {
        return offineTime;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public RespSingleLiveSettingBean.ResultBean getChatWith() {
        return chatWith;
    }

    public int getDistance() {
        return distance;
    }

    public int getLev() {
        return lev;
    }

    private long lastLiveTime;

    /**
     * super(in) must run first because the parent's five values sit at the start of the parcel;
     * each read below matches the writeToParcel line at the same position.
     */
    protected RoomEntity(Parcel in) {
        super(in);
        city = in.readString();
        family = in.readString();
        cityCode = in.readInt();
        // faceimg is the parent's protected field, but the parent does not parcel it, so this
        // class carries it here.
        faceimg = in.readString();
        haveMC = in.readInt();
        hot = in.readInt();
        // roomName is declared further down but still keeps this slot in the order.
        roomName = in.readString();
        uid = in.readInt();
        like = in.readInt();
        color = in.readString();
        introduce = in.readString();
        age = in.readInt();
        sex = in.readInt();
        visit = in.readInt();
        showType = in.readInt();
        lev = in.readInt();

    }

    public long getLastLiveTime() {
        return lastLiveTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getLike() {
        return like;
    }

    public String getCity() {
        return city;
    }

    public String getFamily() {
        return family;
    }

    /**
     * Returns the same inherited field the parent getter returns; overriding adds no change in
     * value.
     */
    @Override
    public String getFaceimg() {
        return faceimg;
    }

    public int getHaveMC() {
        return haveMC;
    }

    public int getHot() {
        return hot;
    }

    private String roomName;

    public String getRoomName() {
        return roomName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's part first so that the reading side can hand the same start of the
        // parcel to super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeString(family);
        dest.writeInt(cityCode);
        dest.writeString(faceimg);
        dest.writeInt(haveMC);
        dest.writeInt(hot);
        dest.writeString(roomName);
        dest.writeInt(uid);
        dest.writeInt(like);
        dest.writeString(color);
        dest.writeString(introduce);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(visit);
        dest.writeInt(showType);
        dest.writeInt(lev);
    }

    /**
     * Hides the parent's CREATOR, so unparceling through RoomEntity.CREATOR yields RoomEntity
     * objects with the extra fields read.
     */
    public static final Creator<RoomEntity> CREATOR = new Creator<RoomEntity>() {
        @Override
        public RoomEntity createFromParcel(Parcel in) {
            return new RoomEntity(in);
        }

        @Override
        public RoomEntity[] newArray(int size) {
            return new RoomEntity[size];
        }
    };

    /**
     * Only sex 0 gives "美女"; every other value, 1, 2 or unset, gives "帅哥".
     */
    public String getSexText() {
        String sexText = "帅哥";
        if (sex == 0) {
            sexText = "美女";
        }
        return sexText;
    }

    /**
     * Appends the age unit, so age 25 gives "25岁" and an unset age gives "0岁".
     */
    public String getTextAge() {
        return age + "岁";
    }

    /**
     * Compares only the inherited roomId: two entries for room 301 with different hot counts are
     * equal. getClass() keeps a RoomLiveEntity with the same roomId from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomEntity that = (RoomEntity) o;

        return roomId == that.roomId;

    }

    /**
     * Uses roomId directly, so equal rooms always hash alike, as equals needs.
     */
    @Override
    public int hashCode() {
        return roomId;
    }
}
