/*
 * Base room data for live broadcasting: room id, host nickname, avatar, level and publish address,
 * which can be built with a builder or rebuilt from a Parcel. RoomEntity extends it and relies on
 * the protected parcel constructor to read these five values first.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.base.BaseBean;

/**
 * 房间直播的room实体
 */
public class RoomLiveEntity extends BaseBean implements Parcelable {
	protected int roomId;
	protected String nickname;
	protected String face;
	protected int level;
	protected String publishUrl;
	/**
	 * Not parceled here and not set by the builder; RoomEntity parcels it itself.
	 */
	protected String faceimg;

	public String getFaceimg() {
		return faceimg;
	}


	public int getRoomId() {
		return roomId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPublishUrl() {
		return publishUrl;
	}

	public String getFace() {
		return face;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Private, so the builder is the only way to construct outside parcel reading; publishUrl and
	 * faceimg stay null on this path.
	 */
	private RoomLiveEntity(Builder builder) {
		roomId = builder.roomId;
		nickname = builder.nickname;
		face = builder.face;
		level = builder.level;
	}

	/**
	 * Five values in a fixed order; subclass code reads them through super(in) and appends its own
	 * after them, so changing this order breaks RoomEntity as well.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(roomId);
		dest.writeString(nickname);
		dest.writeString(face);
		dest.writeInt(level);
		dest.writeString(publishUrl);
	}

	/**
	 * Rebuilds plain RoomLiveEntity objects; subclasses supply their own CREATOR.
	 */
	public static final Creator<RoomLiveEntity> CREATOR = new Creator<RoomLiveEntity>() {
		@Override
		public RoomLiveEntity createFromParcel(Parcel source) {
			return new RoomLiveEntity(source);
		}

		@Override
		public RoomLiveEntity[] newArray(int size) {
			return new RoomLiveEntity[size];
		}
	};

	/**
	 * Protected so a subclass can read the shared start of the parcel before its own fields.
	 */
	protected RoomLiveEntity(Parcel in) {
		roomId = in.readInt();
		nickname = in.readString();
		face = in.readString();
		level = in.readInt();
		publishUrl = in.readString();
	}

	/**
	 * Each setter returns the builder for chaining, for example new
	 * Builder().roomId(301).nickname(name).level(5).build().
	 */
	public static class Builder {
		private int roomId;
		private String nickname;
		private String face;
		private int level;

		public Builder roomId(int roomId) {
			this.roomId = roomId;
			return this;
		}

		public Builder nickname(String nickname) {
			this.nickname = nickname;
			return this;
		}

		public Builder face(String face) {
			this.face = face;
			return this;
		}

		public Builder level(int level) {
			this.level = level;
			return this;
		}

		public RoomLiveEntity build() {
			return new RoomLiveEntity(this);
		}
	}
}
