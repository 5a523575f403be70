/*
 * Binds the guide screen of fragment_user_guide: its logo and five sign-in texts (register, login
 * and three third-party logins) are read from the slot array that mapBindings fills using the id
 * table. The dirty flag is set at construction and by invalidateAll, and executeBindings clears it
 * without changing any view, because the layout has no variables.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.community.R;

/**
 * Binds fragment_user_guide: the logo and the register, login and third-party buttons.
 */
public class FragmentUserGuideBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 pair with the constructor's casts, and the root uses slot 0, so 7 slots are
        // mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.btn_register, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.btn_qq_login, 4);
        sViewsWithIds.put(R.id.btn_wechat_login, 5);
        sViewsWithIds.put(R.id.btn_sinaweibo_login, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView btnRegister;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnQqLogin;
    @NonNull
    public final TextView btnWechatLogin;
    @NonNull
    public final TextView btnSinaweiboLogin;

    /**
     * -1 sets every bit, so the binding is pending from construction until executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag; bind on this root afterwards throws.
        this.mboundView0.setTag(null);
        this.ivLogo = (ImageView) bindings[1];
        this.btnRegister = (TextView) bindings[2];
        this.btnLogin = (TextView) bindings[3];
        // The three third-party buttons have the same type, so only their slot numbers keep them
        // apart.
        this.btnQqLogin = (TextView) bindings[4];
        this.btnWechatLogin = (TextView) bindings[5];
        this.btnSinaweiboLogin = (TextView) bindings[6];
        // Stores this binding on the root for later lookup.
        setRootTag(root);
        // Requests the first pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 as the only flag, then asks for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass clears the flag and sets nothing on the views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUserGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's _0 tag; otherwise a RuntimeException shows the
        // tag found.
        if (!"layout/fragment_user_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserGuideBinding(bindingComponent, view);
    }
}
