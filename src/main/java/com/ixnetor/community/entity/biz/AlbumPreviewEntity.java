/*
 * Parcelable holder for an album preview: all images, the selected images, a selection limit and a
 * tip text. writeToParcel writes images, selectImages, maxCount and maxTips in that order. The
 * Parcel constructor reads them back in the same order, so the two must change together.
 */
package com.ixnetor.community.entity.biz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewEntity implements Parcelable {

    /**
     * The default constructor leaves both lists empty. The four-argument constructor stores the
     * given lists as they are, so they may be null.
     */
    private List<AlbumPhotoEntity> images = new ArrayList<>();
    private List<AlbumPhotoEntity> selectImages = new ArrayList<>();
    private int maxCount;
    private String maxTips;

    public AlbumPreviewEntity() {
    }

    protected AlbumPreviewEntity(Parcel in) {
        // createTypedArrayList rebuilds each list entry with AlbumPhotoEntity.CREATOR.
        images = in.createTypedArrayList(AlbumPhotoEntity.CREATOR);
        selectImages = in.createTypedArrayList(AlbumPhotoEntity.CREATOR);
        maxCount = in.readInt();
        maxTips = in.readString();
    }

    public AlbumPreviewEntity(List<AlbumPhotoEntity> images, List<AlbumPhotoEntity> selectImages, int maxCount,
            String maxTips) {
        this.images = images ;
        this.selectImages = selectImages;
        this.maxCount = maxCount;
        this.maxTips = maxTips;
    }

    public static final Creator<AlbumPreviewEntity> CREATOR = new Creator<AlbumPreviewEntity>() {
        @Override
        public AlbumPreviewEntity createFromParcel(Parcel in) {
            return new AlbumPreviewEntity(in);
        }

        @Override
        public AlbumPreviewEntity[] newArray(int size) {
            return new AlbumPreviewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(images);
        dest.writeTypedList(selectImages);
        dest.writeInt(maxCount);
        dest.writeString(maxTips);
    }

    /**
     * The getters return the stored lists themselves, so a caller that adds or removes images
     * changes this entity.
     */
    public List<AlbumPhotoEntity> getImages() {
        return images;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getMaxTips() {
        return maxTips;
    }

    public List<AlbumPhotoEntity> getSelectImages() {
        return selectImages;
    }
}
