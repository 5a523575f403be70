/*
 * Holds one photo of the photo chooser with its album name and the time it was added, and is
 * Parcelable so it can be passed on. writeToParcel writes path, albumName, dateAdded and
 * isSelected in that order, and the Parcel constructor reads them back in the same order; changing
 * one side alone would misread every later field.
 */
package com.ixnetor.community.entity.biz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of the photo chooser.
 */
public class PhotoEntity implements Parcelable {
    public String path;
    public String albumName;
    public long dateAdded;
    /**
     * The public constructor does not set it, so a new photo starts unselected.
     */
    public boolean isSelected;

    public PhotoEntity(String path, String albumName, long dateAdded) {
        this.path = path;
        this.albumName = albumName;
        this.dateAdded = dateAdded;
    }

    protected PhotoEntity(Parcel in) {
        path = in.readString();
        albumName = in.readString();
        dateAdded = in.readLong();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<PhotoEntity> CREATOR = new Creator<PhotoEntity>() {
        @Override
        public PhotoEntity createFromParcel(Parcel in) {
            return new PhotoEntity(in);
        }

        @Override
        public PhotoEntity[] newArray(int size) {
            return new PhotoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(albumName);
        dest.writeLong(dateAdded);
        // Stored as one byte, 1 when selected and 0 otherwise; any non-zero byte reads back as
        // true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
