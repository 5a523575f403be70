/*
 * Finds the search button and the fragment container of fragment_care_about_container_layout once,
 * in the constructor, so the caller can use them directly. The dirty flag is the only state:
 * invalidateAll sets it to 1, hasPendingBindings reports it, and executeBindings sets it to 0.
 * bind refuses a root that lacks this layout's tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ixnetor.community.R;

/**
 * Binds fragment_care_about_container_layout: a title bar with the search button over the container of
 * the care list. No variables.
 */
public class FragmentCareAboutContainerLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the search button and slot 2 the container; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_home_search_friend, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ibHomeSearchFriend;
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * -1 is nonzero, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public FragmentCareAboutContainerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 3 slots: the root and the two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain layout tag after mapping.
        this.mboundView0.setTag(null);
        this.ibHomeSearchFriend = (ImageView) bindings[1];
        this.fragmentContainer = (FrameLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a rebind; executeBindings then only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has reset the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing to bind
    }

    @NonNull
    public static FragmentCareAboutContainerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from any other layout throws here.
        if (!"layout/fragment_care_about_container_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCareAboutContainerLayoutBinding(bindingComponent, view);
    }
}
