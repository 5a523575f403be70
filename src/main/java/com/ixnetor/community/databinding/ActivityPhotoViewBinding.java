/*
 * Looks up the photo and state views of activity_photo_view once, in the constructor, so the
 * caller can set them by hand. With no variables, the dirty flag is the only state: invalidateAll
 * sets it, hasPendingBindings reports it, and executeBindings clears it without touching the
 * views.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of activity_photo_view: a chat picture shown large.
 */
public class ActivityPhotoViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indexes: 1 for the photo and 2 for the state text; slot 0 is the root.
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_photo, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_state, 2);
    }

    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ImageView ivPhoto;
    public final android.widget.TextView tvState;
    /**
     * -1 sets all bits, so the binding counts as pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityPhotoViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 3 slots: the root plus two ids. A view of another type at either id makes the
        // casts below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.ivPhoto = (android.widget.ImageView) bindings[1];
        this.tvState = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    public static ActivityPhotoViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view that was not inflated from this layout.
        if (!"layout/activity_photo_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoViewBinding(bindingComponent, view);
    }
}
