/*
 * Holds the two views of an inflated video player layout, a VideoView and a close ImageView over a
 * FrameLayout root, with no binding expressions. The constructor maps them once by id and queues a
 * bind whose only effect is to clear the dirty flag. Playback and the close action are wired by
 * whoever holds the fields. bind() accepts only a root tagged for this layout.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixnetor.community.R;

/**
 * Binds fragment_zone_video_play (the zone video player): no variables, only the views the screen uses by id.
 */
public class FragmentZoneVideoPlayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two ids take slots 1 and 2; the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vv_zone_video, 1);
        sViewsWithIds.put(R.id.iv_zone_video_close, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.VideoView vvZoneVideo;
    @NonNull
    public final android.widget.ImageView ivZoneVideoClose;
    private long mDirtyFlags = -1L;

    public FragmentZoneVideoPlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array length 3 is the root plus the two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The root here is a FrameLayout, and this cast throws if the layout's root type changes.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vvZoneVideo = (android.widget.VideoView) bindings[1];
        this.ivZoneVideoClose = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentZoneVideoPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the constructor's casts, because only a root inflated from this layout carries
        // this tag.
        if (!"layout/fragment_zone_video_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZoneVideoPlayBinding(bindingComponent, view);
    }
}
