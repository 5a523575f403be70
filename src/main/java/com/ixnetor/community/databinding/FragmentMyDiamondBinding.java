/*
 * Wraps an inflated view tree and exposes a title bar, a RecyclerView and three YzTextView fields
 * as typed fields. The constructor maps the tree once, casts each of the five id slots, registers
 * the binding on the root and marks it dirty. executeBindings sets no values and only clears the
 * dirty flag. The static bind method checks the root's tag before wrapping it.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Binds fragment_my_diamond: the balance, the recharge button and the order list, found by id; no variables.
 */
public class FragmentMyDiamondBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 5 in table order, and slot 0 holds the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.tv_diamond_count, 2);
        sViewsWithIds.put(R.id.btn_recharge, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;
    @NonNull
    public final YzTextView tvDiamondCount;
    @NonNull
    public final YzTextView btnRecharge;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final YzTextView tvEmpty;
    /**
     * Holds -1 at first, 0x1 after the constructor's invalidateAll, and 0 once executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyDiamondBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 covers the root plus the five ids, so R.id.recycler_view ends up in bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.tvDiamondCount = (YzTextView) bindings[2];
        // Each cast throws ClassCastException if the view at that id is not a YzTextView.
        this.btnRecharge = (YzTextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvEmpty = (YzTextView) bindings[5];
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, since the super call registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyDiamondBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails equals and throws.
        if (!"layout/fragment_my_diamond_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyDiamondBinding(bindingComponent, view);
    }
}
