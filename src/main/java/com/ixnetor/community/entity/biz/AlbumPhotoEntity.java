/*
 * Holds one local picture or video for the album picker and can be passed between components as a
 * Parcelable. The parcel holds path, dateAdded, isVideo and isSelected in that order, each boolean
 * as one byte, and the Parcel constructor must read them in the same order that writeToParcel
 * writes them.
 */
package com.ixnetor.community.entity.biz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture (or video) of a local album folder, as the album picker shows and returns it.
 */
public class AlbumPhotoEntity implements Parcelable {
    public String path;
    public long dateAdded;
    public boolean isVideo;
    /**
     * The public constructor does not set it, so a new entity starts unselected; the flag does
     * survive parcelling.
     */
    public boolean isSelected;

    public AlbumPhotoEntity(String path, long dateAdded, boolean isVideo) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.isVideo = isVideo;
    }

    protected AlbumPhotoEntity(Parcel in) {
        path = in.readString();
        dateAdded = in.readLong();
        // Any non-zero byte reads as true, matching the 1 or 0 written below.
        isVideo = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    public static final Creator<AlbumPhotoEntity> CREATOR = new Creator<AlbumPhotoEntity>() {
        @Override
        public AlbumPhotoEntity createFromParcel(Parcel in) {
            return new AlbumPhotoEntity(in);
        }

        @Override
        public AlbumPhotoEntity[] newArray(int size) {
            return new AlbumPhotoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(dateAdded);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
