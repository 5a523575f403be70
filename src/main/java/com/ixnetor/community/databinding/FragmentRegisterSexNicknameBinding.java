/*
 * Wraps an inflated view tree rooted at a LinearLayout and exposes an ImageView, an EditText and
 * three TextView fields. The constructor maps the tree once, casts the five id slots, registers
 * the binding on the root and marks it dirty. executeBindings sets nothing and only clears the
 * flag. The static bind method checks the root's tag before wrapping it.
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
 * Binds fragment_register_sex_nickname: the nickname field, the two sex choices and the done button.
 */
public class FragmentRegisterSexNicknameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 5 in table order, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.edt_nickname, 2);
        sViewsWithIds.put(R.id.tv_sex_male, 3);
        sViewsWithIds.put(R.id.tv_sex_female, 4);
        sViewsWithIds.put(R.id.btn_register_done, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final EditText edtNickname;
    @NonNull
    public final TextView tvSexMale;
    @NonNull
    public final TextView tvSexFemale;
    @NonNull
    public final TextView btnRegisterDone;

    /**
     * Holds -1 at first, 0x1 after the constructor's invalidateAll, and 0 once executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentRegisterSexNicknameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 is the root plus five ids, so R.id.btn_register_done lands in bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.edtNickname = (EditText) bindings[2];
        this.tvSexMale = (TextView) bindings[3];
        this.tvSexFemale = (TextView) bindings[4];
        // btnRegisterDone is typed as a plain TextView, so the cast accepts any TextView subclass
        // at that id.
        this.btnRegisterDone = (TextView) bindings[5];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    }

    @NonNull
    public static FragmentRegisterSexNicknameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws before any of the five casts.
        if (!"layout/fragment_register_sex_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterSexNicknameBinding(bindingComponent, view);
    }
}
