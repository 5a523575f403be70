/*
 * Holds the LinearLayout root, title bar and CheckBox of the notice-setting layout as typed
 * fields, filled from one mapBindings pass driven by a two-entry id table. bind checks the root's
 * tag and then calls the constructor, which casts the slots, clears the root tag, attaches the
 * binding and calls invalidateAll. The dirty flag is declared last, but its field initializer
 * still runs right after the super call, before the rest of the constructor body. So the
 * constructor's 0x1 replaces the all-ones start value. With no variables, executeBindings only
 * zeroes that flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Binds fragment_yb_hongbao_notice_setting: title bar and the no-disturb switch. No variables.
 */
public class FragmentYbHongbaoNoticeSettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        // The title bar sits in slot 1 and the CheckBox in slot 2, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.cb_no_disturb, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;
    @NonNull
    public final CheckBox cbNoDisturb;

    @NonNull
    public static FragmentYbHongbaoNoticeSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag means the view is not an unbound root of this layout, and the
        // RuntimeException carries the tag found.
        if (!"layout/fragment_yb_hongbao_notice_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentYbHongbaoNoticeSettingBinding(bindingComponent, view);
    }

    public FragmentYbHongbaoNoticeSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus the two table entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The cleared tag makes any later bind on this root fail its check.
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.cbNoDisturb = (CheckBox) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a deferred rebind rather than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the scheduled executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so false rejects each id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag ends the rebind. Nothing is pushed to the views, including the
            // CheckBox's checked state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
