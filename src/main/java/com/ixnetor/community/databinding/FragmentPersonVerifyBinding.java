/*
 * Wraps an inflated view tree and exposes twelve views as typed fields: a title bar, four EditText
 * inputs, two LinearLayout groups and five YzTextView fields. The constructor maps the tree once,
 * casts each of the twelve id slots, registers the binding on the root and marks it dirty.
 * executeBindings sets nothing and only clears the dirty flag. The static bind method checks the
 * root's tag before wrapping it.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Binds fragment_person_verify: the phone and identity steps with their forms, found by id; no variables.
 */
public class FragmentPersonVerifyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 12 in table order, and slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.tv_phone_state, 2);
        sViewsWithIds.put(R.id.layout_bind_phone, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.et_phone_code, 5);
        sViewsWithIds.put(R.id.btn_get_code, 6);
        sViewsWithIds.put(R.id.btn_bind_phone, 7);
        sViewsWithIds.put(R.id.tv_identity_state, 8);
        sViewsWithIds.put(R.id.layout_identity, 9);
        sViewsWithIds.put(R.id.et_real_name, 10);
        sViewsWithIds.put(R.id.et_id_number, 11);
        sViewsWithIds.put(R.id.btn_submit_identity, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;
    @NonNull
    public final YzTextView tvPhoneState;
    @NonNull
    public final LinearLayout layoutBindPhone;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPhoneCode;
    @NonNull
    public final YzTextView btnGetCode;
    @NonNull
    public final YzTextView btnBindPhone;
    @NonNull
    public final YzTextView tvIdentityState;
    @NonNull
    public final LinearLayout layoutIdentity;
    @NonNull
    public final EditText etRealName;
    @NonNull
    public final EditText etIdNumber;
    @NonNull
    public final YzTextView btnSubmitIdentity;
    /**
     * Starts at -1; the constructor's invalidateAll sets 0x1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 13 is the root plus twelve ids, so R.id.et_id_number lands in bindings[11] and
        // R.id.btn_submit_identity in bindings[12].
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapping read from the root.
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.tvPhoneState = (YzTextView) bindings[2];
        this.layoutBindPhone = (LinearLayout) bindings[3];
        this.etPhone = (EditText) bindings[4];
        this.etPhoneCode = (EditText) bindings[5];
        this.btnGetCode = (YzTextView) bindings[6];
        this.btnBindPhone = (YzTextView) bindings[7];
        this.tvIdentityState = (YzTextView) bindings[8];
        this.layoutIdentity = (LinearLayout) bindings[9];
        this.etRealName = (EditText) bindings[10];
        this.etIdNumber = (EditText) bindings[11];
        // Each cast throws ClassCastException if the view at that id has another type.
        this.btnSubmitIdentity = (YzTextView) bindings[12];
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that guards every write to it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPersonVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws before any of the twelve casts.
        if (!"layout/fragment_person_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonVerifyBinding(bindingComponent, view);
    }
}
