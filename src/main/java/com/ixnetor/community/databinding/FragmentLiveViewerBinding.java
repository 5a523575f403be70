/*
 * Binds the viewer layout, whose only id'd view is a vertical pager inside the root frame. The
 * constructor maps the tree into a two-slot array, casts slot 1 to the pager, and marks the
 * binding dirty. A rebind only clears the flag, since the layout has no variables.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.VerticalViewPager;

/**
 * Binds the fragment_live_viewer layout: its root and the views the screen looks up by id (no variables).
 */
public class FragmentLiveViewerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final VerticalViewPager viewerPager;
    /**
     * Starts at -1, all bits set, so a rebind counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // This static block runs at class load, so the table is ready before the constructor reads
        // it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewer_pager, 1);
    }

    public FragmentLiveViewerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and viewer_pager at 1. The count has to track the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that bind checks, so the same root cannot be bound again.
        this.mboundView0.setTag(null);
        this.viewerPager = (VerticalViewPager) bindings[1];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Trace: true at -1 and at 1, false once executeBindings sets 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, the rebind only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLiveViewerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException that quotes it.
        if (!"layout/fragment_live_viewer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveViewerBinding(bindingComponent, view);
    }
}
