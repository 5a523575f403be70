/*
 * Bundles what is needed to open a live room, the stream address, room id, cover bitmap, nickname,
 * live type and room key, and passes it between Android components as a Parcelable. Objects are
 * made by the builder or by the parcel constructor; the builder sets only roomId and livingType,
 * so the other four fields are null after build().
 */
package com.ixnetor.community.entity.net;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间信息
 */
public class RoomInfoEntity implements Parcelable {
	//-----------------------------------------------直播room信息
	private String streamUrl;//直播流
	private int roomId;
	private Bitmap loadBitmap;
	private String nickName;
	private int livingType;//1,语音直播;2,视频直播
	//-----------------------------------------------个人信息
	private String roomKey;

	/**
	 * Reads in the exact order writeToParcel writes; the bitmap comes back through the Bitmap
	 * class loader.
	 */
	protected RoomInfoEntity(Parcel in) {
		streamUrl = in.readString();
		roomId = in.readInt();
		loadBitmap = in.readParcelable(Bitmap.class.getClassLoader());
		nickName = in.readString();
		livingType = in.readInt();
		roomKey = in.readString();

	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(streamUrl);
		dest.writeInt(roomId);
		// writeParcelable accepts null, so a room built without a bitmap still parcels and reads
		// back a null bitmap.
		dest.writeParcelable(loadBitmap, flags);
		dest.writeString(nickName);
		dest.writeInt(livingType);
		dest.writeString(roomKey);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Copies all six builder fields, but only roomId and livingType can be set through the
	 * builder's methods.
	 */
	public RoomInfoEntity(RoomInfoBuilder builder) {


		streamUrl = builder.streamUrl;
		roomId = builder.roomId;
		nickName = builder.nickName;
		loadBitmap = builder.loadBitmap;
		livingType = builder.livingType;
		roomKey = builder.roomKey;

	}

	public int getRoomId() {
		return roomId;
	}

	public Bitmap getLoadBitmap() {
		return loadBitmap;
	}

	/**
	 * Needed by the Parcelable mechanism to rebuild objects and arrays from a Parcel.
	 */
	public static final Creator<RoomInfoEntity> CREATOR = new Creator<RoomInfoEntity>() {
		@Override
		public RoomInfoEntity createFromParcel(Parcel in) {
			return new RoomInfoEntity(in);
		}

		@Override
		public RoomInfoEntity[] newArray(int size) {
			return new RoomInfoEntity[size];
		}
	};

	/**
	 * The bitmap prints as its object string, not as image data.
	 */
	@Override
	public String toString() {
		return "RoomInfoEntity{" +
				"streamUrl='" + streamUrl + '\'' +
				", roomId=" + roomId +
				", loadBitmap=" + loadBitmap +
				", nickName='" + nickName + '\'' +
				", livingType=" + livingType +
				", roomKey='" + roomKey + '\'' +
				'}';
	}

	/**
	 * @des builder
	 */
	public static class RoomInfoBuilder {
		private String streamUrl;//直播流
		private int roomId;
		private Bitmap loadBitmap;
		private String nickName;
		private int livingType;//1,语音直播;2,视频直播
		private String roomKey;

		/**
		 * Each setter returns the builder, so calls chain: new
		 * RoomInfoBuilder().setRoomId(301).setLivingType(2).build().
		 */
		public RoomInfoBuilder setRoomId(int roomId) {
			this.roomId = roomId;
			return this;
		}

		public RoomInfoBuilder setLivingType(int livingType) {
			this.livingType = livingType;
			return this;
		}

		/**
		 * Makes a new entity on each call, so one builder can make several rooms that share its
		 * values.
		 */
		public RoomInfoEntity build() {
			return new RoomInfoEntity(this);
		}
	}
}
