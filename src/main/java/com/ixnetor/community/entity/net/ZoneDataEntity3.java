/*
 * Holds a gift count pair, a number and a gift id, that Android can pass between components as a
 * Parcelable; the outer class only groups it.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

public class ZoneDataEntity3 {
    public static class GiftsCountEntity implements Parcelable {
        private int num;
        private int gid;

        /**
         * Reads num and then gid, the same order writeToParcel writes them; changing only one of
         * the two orders swaps the values.
         */
        protected GiftsCountEntity(Parcel in) {
            num = in.readInt();
            gid = in.readInt();
        }

        public static final Creator<GiftsCountEntity> CREATOR = new Creator<GiftsCountEntity>() {
            @Override
            public GiftsCountEntity createFromParcel(Parcel in) {
                return new GiftsCountEntity(in);
            }

            @Override
            public GiftsCountEntity[] newArray(int size) {
                return new GiftsCountEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(num);
            dest.writeInt(gid);
        }
    }
}
