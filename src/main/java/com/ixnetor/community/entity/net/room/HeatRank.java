/*
 * Carries a room's heat rank and score as a room packet that can also be passed between Android
 * components as a Parcelable.
 */
package com.ixnetor.community.entity.net.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.community.entity.im.room.RoomPacket;

public class HeatRank extends RoomPacket implements Parcelable {

	/**
	 * rank : 0
	 * score : 0
	 */

	public int rank;
	public long score;

	/**
	 * Reads rank and then score, the order writeToParcel writes them; changing the order on one
	 * side only would misread the parcel.
	 */
	protected HeatRank(Parcel in) {
		rank = in.readInt();
		score = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(rank);
		dest.writeLong(score);
	}

	public static final Creator<HeatRank> CREATOR = new Creator<HeatRank>() {
		@Override
		public HeatRank createFromParcel(Parcel in) {
			return new HeatRank(in);
		}

		@Override
		public HeatRank[] newArray(int size) {
			return new HeatRank[size];
		}
	};
}
