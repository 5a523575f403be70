/*
 * Maps a FrameLayout root, a ViewPager and a TextView from the inflated layout into typed fields,
 * finding the two children through a two-entry id table during one mapBindings pass. The
 * constructor clears the root's layout tag, attaches the binding to the root and marks it dirty.
 * With no variables, the scheduled executeBindings only zeroes the flag. bind checks the root's
 * tag before any of this happens.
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
 * Binds fragment_zone_album (the zone album viewer): no variables, only the views the screen uses by id.
 */
public class FragmentZoneAlbumBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_zone_album, 1);
        // The TextView takes slot 2 and the pager slot 1, and the casts in the constructor use the
        // same numbers.
        sViewsWithIds.put(R.id.tv_zone_album_index, 2);
    }

    /**
     * The root is a FrameLayout, so slot 0 is cast to that type.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v4.view.ViewPager vpZoneAlbum;
    @NonNull
    public final android.widget.TextView tvZoneAlbumIndex;
    /**
     * All bits are set at first, then invalidateAll in the constructor makes it 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentZoneAlbumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // A cleared tag means bind rejects this root from now on.
        this.mboundView0.setTag(null);
        this.vpZoneAlbum = (android.support.v4.view.ViewPager) bindings[1];
        this.tvZoneAlbumIndex = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused.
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
    public static FragmentZoneAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for null or any tag other than this layout's marker.
        if (!"layout/fragment_zone_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZoneAlbumBinding(bindingComponent, view);
    }
}
