/*
 * Parcelable wrapper around a YzMessage packet, its last retry time and two int flags, so it can
 * cross Android parcels. writeToParcel and the Parcel constructor must keep the same field order:
 * packet, lastRetryTime, important, realTime.
 */
package com.ixnetor.community.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.community.socket.YzMessage;

public class BaseSocketPacket implements Parcelable {
    public YzMessage packet;//包
    public long lastRetryTime;//上次重试时间
    public int important;//是否为重要数据
    public int realTime;//是否为实时数据

    public BaseSocketPacket() {
        lastRetryTime = 0;
    }


    protected BaseSocketPacket(Parcel in) {
        // Reads with YzMessage's class loader so the nested parcelable can be rebuilt.
        packet = in.readParcelable(YzMessage.class.getClassLoader());
        lastRetryTime = in.readLong();
        important = in.readInt();
        realTime = in.readInt();
    }

    public static final Creator<BaseSocketPacket> CREATOR = new Creator<BaseSocketPacket>() {
        @Override
        public BaseSocketPacket createFromParcel(Parcel in) {
            return new BaseSocketPacket(in);
        }

        @Override
        public BaseSocketPacket[] newArray(int size) {
            return new BaseSocketPacket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packet, flags);
        dest.writeLong(lastRetryTime);
        dest.writeInt(important);
        dest.writeInt(realTime);
    }
}
