/*
 * Describes a room member and parcels only age, face, nickname, sex, uid and isnew, in that order.
 * enterTime, isdisplay and level are not written, so a copy read from a parcel holds 0 for them.
 */
package com.ixnetor.community.entity.im.room;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomUser implements Parcelable{

	public long enterTime = 0;
	public int age;
	public String face;
	public String nickname;
	public int sex;//0 女   1男  2 未知
	public int uid;
	public int isdisplay;
	public int level;
	/**
	 * 到房间前一小时为新用户
	 */
	public int isnew; // 0 否，1是

	protected RoomUser(Parcel in) {
		age = in.readInt();
		face = in.readString();
		nickname = in.readString();
		sex = in.readInt();
		uid = in.readInt();
		isnew = in.readInt();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RoomUser) {
			return uid == ((RoomUser) obj).uid;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return uid;
	}

	public static final Creator<RoomUser> CREATOR = new Creator<RoomUser>() {
		@Override
		public RoomUser createFromParcel(Parcel in) {
			return new RoomUser(in);
		}

		@Override
		public RoomUser[] newArray(int size) {
			return new RoomUser[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(age);
		dest.writeString(face);
		dest.writeString(nickname);
		dest.writeInt(sex);
		dest.writeInt(uid);
		dest.writeInt(isnew);
	}
}
