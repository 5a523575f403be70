/*
 * Binds a card that holds a refresh layout, a recycler list and an included empty-list layout with
 * its own child binding. The constructor maps four slots, attaches the child binding to this one,
 * and starts a first pass. invalidateAll and hasPendingBindings both reach into the child. Every
 * executeBindings pass clears this binding's flags and then runs the child's pending bindings.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;

public class FragmentRankListBaseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots. Slot 0 is the root card, slot 1 is the refresh layout that hosts
        // the include, slot 2 is the included binding, and slot 3 is the recycler found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty_list_view"},
            new int[] {2},
            new int[] {com.ixnetor.community.R.layout.layout_empty_list_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_list, 3);
    }
    // views
    @Nullable
    public final LayoutEmptyListViewBinding layoutEmpty;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final RecyclerView rcvList;
    @NonNull
    public final TwinklingRefreshLayout tkRefresh;

    // Static methods
    @NonNull
    public static FragmentRankListBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_rank_list_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRankListBaseBinding(bindingComponent, view);
    }

    public FragmentRankListBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, which matches case 0 in onFieldChange for layoutEmpty.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutEmpty = (LayoutEmptyListViewBinding) bindings[2];
        // Makes the child part of this binding, so its rebind requests go through this parent.
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rcvList = (RecyclerView) bindings[3];
        this.tkRefresh = (TwinklingRefreshLayout) bindings[1];
        // The refresh layout held the include's binding tag, which is cleared once mapped, just as
        // the root's tag is.
        this.tkRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation to the child, so a full rebind also refreshes the empty-list
        // layout.
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding's executeBindings
        // is what runs it.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmpty((LayoutEmptyListViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(LayoutEmptyListViewBinding LayoutEmpty, int fieldId) {
        // Only a change notice that covers all properties of the child sets bit 0x1. A notice for
        // a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's bindings whatever flags were taken, so the empty-list layout is brought
        // up to date on every pass.
        executeBindingsOn(layoutEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
