/*
 * Holds typed references to the login layout's LinearLayout root and five id-bearing views, found
 * in one pass over the inflated tree. The static table gives each view id a slot in the array that
 * mapBindings fills, and the constructor copies those slots into the fields, tags the root with
 * this binding and marks it dirty. The layout has no variables or expressions, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one bit. Callers get an
 * instance through bind, which accepts only a root that still carries this layout's tag.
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
 * Binds fragment_user_login: phone and password fields, the login button and the register link.
 */
public class FragmentUserLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root, and each number must match its
        // cast in the constructor.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.edt_account, 2);
        sViewsWithIds.put(R.id.edt_password, 3);
        sViewsWithIds.put(R.id.btn_do_login, 4);
        sViewsWithIds.put(R.id.tv_to_register, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final EditText edtAccount;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final TextView btnDoLogin;
    @NonNull
    public final TextView tvToRegister;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the root slot plus the five mapped ids. A sixth id needs a count of 7, or
        // its slot falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind checks, so a second bind on
        // the same root view throws.
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.edtAccount = (EditText) bindings[2];
        this.edtPassword = (EditText) bindings[3];
        this.btnDoLogin = (TextView) bindings[4];
        this.tvToRegister = (TextView) bindings[5];
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here, and hasPendingBindings stays true
        // until that pass runs.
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
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUserLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, null included, fails here.
        if (!"layout/fragment_user_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserLoginBinding(bindingComponent, view);
    }
}
