/*
 * Wraps an inflated view tree and exposes five of its views as typed fields. The constructor maps
 * the tree once through mapBindings, casts each slot to its field, registers the binding on the
 * root and marks it dirty. The runtime then calls executeBindings, which has nothing to set and
 * only clears the dirty flag. The static bind method refuses any root whose tag does not name this
 * layout.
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
import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds fragment_livelist_item_page, one live list page: the refresh layout around the list, its header
 * and the empty view, and a container for a page shown instead of the list. No variables.
 */
public class FragmentLivelistItemPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root, so the ids take slots 1 to 5, and mapBindings puts each
        // view it finds at its id's slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_live_re_fresh_layout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.recyclerview_header, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TwinklingRefreshLayout hotLiveReFreshLayout;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final RecyclerViewHeader recyclerviewHeader;
    @NonNull
    public final CommonEmptyView emptyLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * Starts at -1 with all bits set. The constructor's invalidateAll narrows it to 0x1 and
     * executeBindings clears it to 0, always under the instance lock.
     */
    private long mDirtyFlags = -1;

    public FragmentLivelistItemPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 is the root slot plus the five table entries, so R.id.recyclerview lands in
        // bindings[2].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that mapping read from the root.
        this.mboundView0.setTag(null);
        this.hotLiveReFreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.recyclerview = (RecyclerView) bindings[2];
        this.recyclerviewHeader = (RecyclerViewHeader) bindings[3];
        this.emptyLayout = (CommonEmptyView) bindings[4];
        this.fragmentContainer = (FrameLayout) bindings[5];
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
    public static FragmentLivelistItemPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this equals and throws before any cast is
        // tried.
        if (!"layout/fragment_livelist_item_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLivelistItemPageBinding(bindingComponent, view);
    }
}
