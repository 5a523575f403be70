/*
 * Holds the views of an inflated warehouse layout without binding expressions: a title bar, a
 * ListView and an empty-state text. The constructor maps them once through the id table and queues
 * a bind that only clears the dirty flag. Filling the list and toggling the empty text are left to
 * whoever holds the fields. bind() refuses a root that is not tagged for this layout.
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
 * Binds fragment_zuojia_warehouse (the vehicle warehouse): no variables, only the views the screen uses by id.
 */
public class FragmentZuojiaWarehouseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 3 in the bindings array; the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.lv_zuojia, 2);
        sViewsWithIds.put(R.id.tv_zuojia_empty, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.ixnetor.community.ui.widget.YZTitleBar titleBar;
    @NonNull
    public final android.widget.ListView lvZuojia;
    @NonNull
    public final android.widget.TextView tvZuojiaEmpty;
    /**
     * -1 marks everything dirty; the constructor replaces it with 0x1 straight away.
     */
    private long mDirtyFlags = -1L;

    public FragmentZuojiaWarehouseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 4: the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.lvZuojia = (android.widget.ListView) bindings[2];
        this.tvZuojiaEmpty = (android.widget.TextView) bindings[3];
        // Attaches this binding to the root so it can later be found from that view.
        setRootTag(root);
        // Queues the first bind; executeBindings then drops the flag to 0.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentZuojiaWarehouseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares against the tag written when this layout is inflated; a mismatch throws before
        // any cast.
        if (!"layout/fragment_zuojia_warehouse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZuojiaWarehouseBinding(bindingComponent, view);
    }
}
