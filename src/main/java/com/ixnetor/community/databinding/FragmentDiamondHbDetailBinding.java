/*
 * Picks the back button and the detail recycler out of fragment_diamond_hb_detail once, in the
 * constructor, so the caller can wire them by hand. The dirty flag is the only state.
 * invalidateAll sets it to 1 and asks for a rebind, and executeBindings resets it to 0 with
 * nothing to write. hasPendingBindings reports whether that reset has happened yet.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ixnetor.community.R;

/**
 * Binds the fragment_diamond_hb_detail layout: its root and the views the screen looks up by id (no variables).
 */
public class FragmentDiamondHbDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvHongbaoDetail;
    /**
     * Nonzero from the start, so the binding reads as pending before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Runs when the class loads, before any constructor reads the table, even though it sits
        // after the fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rv_hongbao_detail, 2);
    }

    public FragmentDiamondHbDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 3 slots: the root at 0, back at 1 and the recycler at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain layout tag once the views are mapped.
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.rvHongbaoDetail = (RecyclerView) bindings[2];
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observable, so no rebind is ever requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDiamondHbDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched layout tag throws instead of mapping the wrong tree.
        if (!"layout/fragment_diamond_hb_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiamondHbDetailBinding(bindingComponent, view);
    }
}
