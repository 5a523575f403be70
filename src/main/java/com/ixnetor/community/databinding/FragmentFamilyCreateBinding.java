/*
 * Maps the create-family form into typed fields once, in the constructor. mapBindings walks the
 * root and places each view whose id appears in sViewsWithIds at its slot, and the constructor
 * then casts slots 1 to 16 to the field types. No expression is bound, so executeBindings only
 * clears the dirty flag that invalidateAll sets to 1 and hasPendingBindings reports. This class
 * writes nothing into the views. bind builds an instance only for a root that carries this
 * layout's tag.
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
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Binds fragment_family_create: the create-family form's inputs, the SMS code button, the ID photo with its album and camera buttons, and submit. No variables.
 */
public class FragmentFamilyCreateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Filled at class load. The 16 ids map to slots 1 to 16 in the order listed, and slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.et_family_name, 2);
        sViewsWithIds.put(R.id.et_real_name, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.tv_get_code, 5);
        sViewsWithIds.put(R.id.et_verify_code, 6);
        sViewsWithIds.put(R.id.et_settlement, 7);
        sViewsWithIds.put(R.id.et_pay_account, 8);
        sViewsWithIds.put(R.id.et_account_name, 9);
        sViewsWithIds.put(R.id.et_bank, 10);
        sViewsWithIds.put(R.id.et_area, 11);
        sViewsWithIds.put(R.id.et_idcard, 12);
        sViewsWithIds.put(R.id.iv_id_photo, 13);
        sViewsWithIds.put(R.id.tv_id_photo_album, 14);
        sViewsWithIds.put(R.id.tv_id_photo_camera, 15);
        sViewsWithIds.put(R.id.tv_create_submit, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar titleBar;
    @NonNull
    public final CenterEditText etFamilyName;
    @NonNull
    public final CenterEditText etRealName;
    @NonNull
    public final CenterEditText etPhone;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final CenterEditText etVerifyCode;
    @NonNull
    public final CenterEditText etSettlement;
    @NonNull
    public final CenterEditText etPayAccount;
    @NonNull
    public final CenterEditText etAccountName;
    @NonNull
    public final CenterEditText etBank;
    @NonNull
    public final CenterEditText etArea;
    @NonNull
    public final CenterEditText etIdcard;
    @NonNull
    public final ImageView ivIdPhoto;
    @NonNull
    public final TextView tvIdPhotoAlbum;
    @NonNull
    public final TextView tvIdPhotoCamera;
    @NonNull
    public final TextView tvCreateSubmit;
    /**
     * -1 sets every bit, so the binding reads as pending before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1;

    public FragmentFamilyCreateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 17 slots: one root plus sixteen ids. This count must stay one above the
        // highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain layout tag once the views are mapped.
        this.mboundView0.setTag(null);
        this.titleBar = (YZTitleBar) bindings[1];
        // A view of another type at any of these ids makes its cast throw ClassCastException.
        this.etFamilyName = (CenterEditText) bindings[2];
        this.etRealName = (CenterEditText) bindings[3];
        this.etPhone = (CenterEditText) bindings[4];
        this.tvGetCode = (TextView) bindings[5];
        this.etVerifyCode = (CenterEditText) bindings[6];
        this.etSettlement = (CenterEditText) bindings[7];
        this.etPayAccount = (CenterEditText) bindings[8];
        this.etAccountName = (CenterEditText) bindings[9];
        this.etBank = (CenterEditText) bindings[10];
        this.etArea = (CenterEditText) bindings[11];
        this.etIdcard = (CenterEditText) bindings[12];
        this.ivIdPhoto = (ImageView) bindings[13];
        this.tvIdPhotoAlbum = (TextView) bindings[14];
        this.tvIdPhotoCamera = (TextView) bindings[15];
        this.tvCreateSubmit = (TextView) bindings[16];
        setRootTag(root);
        // Leaves the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The base class schedules the rebind, and executeBindings then only sets the flag to
        // zero.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings takes, so a reset can't interleave
            // with the check.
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
        // No observable is registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing to bind
    }

    @NonNull
    public static FragmentFamilyCreateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the offending tag when the root came from another layout.
        if (!"layout/fragment_family_create_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFamilyCreateBinding(bindingComponent, view);
    }
}
