/*
 * Binds one video thumbnail cell from two independent inputs: a cover address drawn into the face
 * image, and a video record whose status shows or hides a check icon. Each setter sets its own bit
 * in mDirtyFlags and requests a rebind. executeBindings then updates only the view tied to the
 * changed input, and a full invalidation updates both. The cell has no listeners.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;

public class ItemZoneVideosLayoutBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three come from layout tags.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final com.ixnetor.common.ui.widget.YzImageView iconCheck;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rlRoot;
    @android.support.annotation.NonNull
    private final com.ixnetor.common.ui.widget.YzImageView ivVideoFace;
    // variables
    @android.support.annotation.Nullable
    private RespVideoAudioEntity.VideosBean mData;
    @android.support.annotation.Nullable
    private java.lang.String mVideoFaceUrl;
    /**
     * Bits: 0x1 cover address, 0x2 video record, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemZoneVideosLayoutBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, face image 1, check icon 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconCheck = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.iconCheck.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.ivVideoFace = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivVideoFace.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit alone matches both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.video_face_url == variableId) {
            setVideoFaceUrl((java.lang.String) variable);
        }
        else if (BR.data == variableId) {
            setData((RespVideoAudioEntity.VideosBean) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoFaceUrl(@android.support.annotation.Nullable java.lang.String VideoFaceUrl) {
        this.mVideoFaceUrl = VideoFaceUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.video_face_url);
        super.requestRebind();
    }
    public void setData(@android.support.annotation.Nullable RespVideoAudioEntity.VideosBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so a setter called during the pass sets
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String videoFaceUrl = mVideoFaceUrl;
        com.ixnetor.community.entity.net.zone.RespVideoAudioEntity.VideosBean data = mData;
        boolean dataGetStatusEqual0Int0 = false;
        int dataGetStatusEqual0Int0ViewVISIBLEViewGONE = 0;
        int dataGetStatus = 0;

        // 0x6 is record or full invalidation. Status 0 makes the check icon VISIBLE, and any other
        // status hides it with GONE; a null record keeps status 0, so the icon is shown.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (data != null) {
                        // read data.getStatus()
                        dataGetStatus = data.getStatus();
                    }
                // read (data.getStatus()) == (0)
                dataGetStatusEqual0Int0 = (dataGetStatus) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataGetStatusEqual0Int0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                        // read (data.getStatus()) == (0) ? View.VISIBLE : View.GONE
                        dataGetStatusEqual0Int0ViewVISIBLEViewGONE = ((dataGetStatusEqual0Int0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.iconCheck, dataGetStatusEqual0Int0ViewVISIBLEViewGONE);
        }
        // 0x5 is cover address or full invalidation; the image comes only from the separate
        // address, never from the record. Example: setData alone gives 0x2, and 0x2 & 0x5 is 0, so
        // the image is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivVideoFace, videoFaceUrl);
        }
    }
    @android.support.annotation.NonNull
    public static ItemZoneVideosLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/item_zone_videos_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZoneVideosLayoutBinding(bindingComponent, view);
    }
}
