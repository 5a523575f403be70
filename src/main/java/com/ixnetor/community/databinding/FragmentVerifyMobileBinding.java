/*
 * Gives the phone-verification layout typed access to its LinearLayout root and five views (two
 * EditTexts, two TextViews and an ImageView), resolved by id in one walk of the inflated tree. The
 * static id table assigns each id an array slot, and the constructor casts the filled slots into
 * fields, attaches itself to the root and requests a first rebind. The layout has no variables or
 * expressions, so rebinding only clears the dirty flag. bind is the entry point and refuses any
 * view whose tag is not this layout's marker.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.community.R;

/**
 * Binds the fragment_verify_mobile layout: its root and the views the screen looks up by id (no variables).
 */
public class FragmentVerifyMobileBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvBind;
    @NonNull
    public final ImageView ivBack;
    /**
     * -1L sets every bit, and invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order of the casts in the constructor, and slot 0 is reserved
        // for the root.
        sViewsWithIds.put(R.id.edt_phone, 1);
        sViewsWithIds.put(R.id.edt_code, 2);
        sViewsWithIds.put(R.id.tv_get_code, 3);
        sViewsWithIds.put(R.id.tv_bind, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
    }

    public FragmentVerifyMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array length 6 is the root at index 0 plus the five ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker from the root, so calling bind on this same view afterwards
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.edtPhone = (EditText) bindings[1];
        this.edtCode = (EditText) bindings[2];
        this.tvGetCode = (TextView) bindings[3];
        this.tvBind = (TextView) bindings[4];
        this.ivBack = (ImageView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty so that a later pass runs executeBindings.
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
            // True from construction until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentVerifyMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view inflated from another layout, and the exception text
        // includes the tag actually found.
        if (!"layout/fragment_verify_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVerifyMobileBinding(bindingComponent, view);
    }
}
