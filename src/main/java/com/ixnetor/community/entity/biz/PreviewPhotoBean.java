/*
 * Bundles the state a photo preview needs into one Parcelable so it can be carried in an Intent or
 * Bundle. That state is the selected photos, the photos being previewed, two position values, and
 * a selection limit with its tip text. Both PhotoEntity lists are written with writeTypedList and
 * rebuilt with PhotoEntity.CREATOR, so PhotoEntity must itself be Parcelable.
 */
package com.ixnetor.community.entity.biz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PreviewPhotoBean implements Parcelable {
    public ArrayList<PhotoEntity> selectedPhotos = new ArrayList<>();
    public ArrayList<PhotoEntity> previewPhotos = new ArrayList<>();
    public int from;
    public int currentSelected;
    public String maxTips;
    public int maxCount;

    /**
     * Keeps the caller's lists by reference and replaces the empty lists from the field
     * initializers. Later changes the caller makes to those lists therefore show through this bean
     * until it is parcelled.
     */
    public PreviewPhotoBean(ArrayList<PhotoEntity> selectedPhotos, ArrayList<PhotoEntity> previewPhotos, int from,
            int currentSelected, String maxTips, int maxCount) {
        this.selectedPhotos = selectedPhotos;
        this.previewPhotos = previewPhotos;
        this.from = from;
        this.currentSelected = currentSelected;
        this.maxTips = maxTips;
        this.maxCount = maxCount;
    }

    /**
     * Reads in the same order writeToParcel writes: both lists first, then from, currentSelected,
     * maxTips and maxCount. The lists are rebuilt as new ArrayList instances, not the sender's
     * objects.
     */
    protected PreviewPhotoBean(Parcel in) {
        selectedPhotos = in.createTypedArrayList(PhotoEntity.CREATOR);
        previewPhotos = in.createTypedArrayList(PhotoEntity.CREATOR);
        from = in.readInt();
        currentSelected = in.readInt();
        maxTips = in.readString();
        maxCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(selectedPhotos);
        dest.writeTypedList(previewPhotos);
        dest.writeInt(from);
        dest.writeInt(currentSelected);
        dest.writeString(maxTips);
        dest.writeInt(maxCount);
    }

    public static final Creator<PreviewPhotoBean> CREATOR = new Creator<PreviewPhotoBean>() {
        @Override
        public PreviewPhotoBean createFromParcel(Parcel in) {
            return new PreviewPhotoBean(in);
        }

        @Override
        public PreviewPhotoBean[] newArray(int size) {
            return new PreviewPhotoBean[size];
        }
    };
}
