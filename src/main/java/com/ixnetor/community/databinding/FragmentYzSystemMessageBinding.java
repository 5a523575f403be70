/*
 * Collects the LinearLayout root, title bar, an ImageView, a TwinklingRefreshLayout and a
 * RecyclerView into typed fields, each found through a four-entry id table during one mapBindings
 * walk. Construction goes through bind, which checks the root's layout tag, and then the
 * constructor, which casts the slots, clears that tag, stores the binding on the root and
 * schedules a rebind. The dirty flag sits at the end of the class, yet its initializer still runs
 * right after the super call, before invalidateAll sets it to 0x1. With no variables or
 * expressions, each rebind only resets the flag.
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
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds fragment_yz_system_message, the layout of the notice lists: title bar, the red packet
 * settings icon, and the list in its pull-to-refresh layout. No variables.
 */
public class FragmentYzSystemMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.yziv_hongbao_setting, 2);
        sViewsWithIds.put(R.id.tk_refresh, 3);
        // Slots 1 to 4 follow the order of the casts in the constructor, and the root keeps slot
        // 0.
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;
    /**
     * Declared as a plain ImageView, so the cast of slot 2 needs the layout's view to be an
     * ImageView or a subclass.
     */
    @NonNull
    public final ImageView yzivHongbaoSetting;
    @NonNull
    public final TwinklingRefreshLayout tkRefresh;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static FragmentYzSystemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws, so bind only accepts a root inflated from this layout
        // and not yet bound.
        if (!"layout/fragment_yz_system_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentYzSystemMessageBinding(bindingComponent, view);
    }

    public FragmentYzSystemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root and four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout marker is what makes a repeated bind on this root fail.
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzivHongbaoSetting = (ImageView) bindings[2];
        this.tkRefresh = (TwinklingRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        // The root now refers back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind runs later, and hasPendingBindings reports true in between.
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
        // Returns false for every id, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero local fields, so nothing can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
