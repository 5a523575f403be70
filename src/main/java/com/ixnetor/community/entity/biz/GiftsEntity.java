/*
 * Gift record that Android can pass between components as a Parcel and that sorts by unit price.
 * writeToParcel and the Parcel constructor must use the same field order, because a Parcel is read
 * back strictly in the order it was written.
 */
package com.ixnetor.community.entity.biz;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftsEntity implements Parcelable, Comparable<GiftsEntity> {
    private float price;// 单个礼物的价格
    private int total;
    private int gid;
    private String resource;// 礼物的资源
    private String giftName;// 礼物名称
    private int status;//礼物是否选中的状态

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field has to go at
     * the same position in both methods.
     */
    protected GiftsEntity(Parcel in) {
        price = in.readFloat();
        total = in.readInt();
        gid = in.readInt();
        resource = in.readString();
        giftName = in.readString();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(price);
        dest.writeInt(total);
        dest.writeInt(gid);
        dest.writeString(resource);
        dest.writeString(giftName);
        dest.writeInt(status);
    }

    public static final Creator<GiftsEntity> CREATOR = new Creator<GiftsEntity>() {
        @Override
        public GiftsEntity createFromParcel(Parcel in) {
            return new GiftsEntity(in);
        }

        @Override
        public GiftsEntity[] newArray(int size) {
            return new GiftsEntity[size];
        }
    };

    @Override
    public int compareTo(GiftsEntity another) {
        // Sorts in ascending order of price through Float.compareTo, so a sorted list starts with
        // the cheapest gift. Two gifts with equal prices compare as 0 even if their gid differs.
        return Float.valueOf(price).compareTo(Float.valueOf(another.price));
    }
}
