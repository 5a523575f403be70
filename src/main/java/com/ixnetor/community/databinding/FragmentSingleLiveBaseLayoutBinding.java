/*
 * Exposes the refresh layout, list and empty view of fragment_single_live_base_layout as typed
 * fields. mapBindings fills a slot array from the id table, and the constructor casts each slot.
 * The dirty flag is set at construction and by invalidateAll, and executeBindings clears it
 * without writing to any view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds fragment_single_live_base_layout, one one-to-one live list page: the refresh layout around the
 * list and the empty view. No variables.
 */
public class FragmentSingleLiveBaseLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 follow this order and match the constructor's indices; slot 0 is the
        // FrameLayout root, so mapBindings gets a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tw_refresh, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TwinklingRefreshLayout twRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CommonEmptyView emptyView;
    /**
     * -1 has all bits set, so the binding is pending until the first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentSingleLiveBaseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag; bind checks that tag, so binding this root a second time
        // fails.
        this.mboundView0.setTag(null);
        this.twRefresh = (TwinklingRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.emptyView = (CommonEmptyView) bindings[3];
        // Attaches this binding to the root for lookup from the view.
        setRootTag(root);
        // Starts the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, the only bit used, before requesting a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidation and the next executeBindings.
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
        // No observed fields exist, so no rebind ever results from a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag ends the pass; no view values are set.
            mDirtyFlags = 0;
        }
        // nothing to bind
    }

    @NonNull
    public static FragmentSingleLiveBaseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's _0 tag is accepted; any other tag causes a
        // RuntimeException that shows it.
        if (!"layout/fragment_single_live_base_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSingleLiveBaseLayoutBinding(bindingComponent, view);
    }
}
