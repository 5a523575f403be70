/*
 * Keeps typed references to the title bar, the tips text and the two action texts of the
 * join-or-create layout. The constructor uses mapBindings and the sViewsWithIds table to fill a
 * five-slot array, then casts each slot into its field and marks the binding dirty. The long dirty
 * flag, guarded by synchronized, is the only state. invalidateAll raises it and executeBindings
 * clears it. The static bind method checks the root tag before it constructs anything.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Binds fragment_join_or_create_family_group: the title bar, the tips and the join and create buttons. No variables.
 */
public class FragmentJoinOrCreateFamilyGroupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot indexes from 1 to 4 match the order the constructor reads them in. Index 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_join_or_create_tips, 2);
        sViewsWithIds.put(R.id.tv_join_family, 3);
        sViewsWithIds.put(R.id.tv_create_family, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar titleBar;
    @NonNull
    public final TextView tvJoinOrCreateTips;
    @NonNull
    public final TextView tvJoinFamily;
    @NonNull
    public final TextView tvCreateFamily;
    /**
     * Starting at -1 means the binding reports pending bindings until its first rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentJoinOrCreateFamilyGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids. If a view under one of these ids changes type, the
        // matching cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag that bind matched is cleared, so binding this root again would throw.
        this.mboundView0.setTag(null);
        this.titleBar = (YZTitleBar) bindings[1];
        this.tvJoinOrCreateTips = (TextView) bindings[2];
        this.tvJoinFamily = (TextView) bindings[3];
        this.tvCreateFamily = (TextView) bindings[4];
        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings.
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
            // Trace: -1 gives true, 1 gives true, and 0 after executeBindings gives false.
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
        // The binding watches no fields, so it always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Since there is nothing to evaluate, the rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
        // nothing to bind
    }

    @NonNull
    public static FragmentJoinOrCreateFamilyGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws a RuntimeException that quotes the tag.
        if (!"layout/fragment_join_or_create_family_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJoinOrCreateFamilyGroupBinding(bindingComponent, view);
    }
}
