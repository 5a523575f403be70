/*
 * Resolves the views of fragment_diamond_hongbao into fields once, in the constructor: the back
 * button, the amount and count rows, the greeting input, the balance text and the send button.
 * Nothing is bound by expression. executeBindings only resets the dirty flag, which invalidateAll
 * sets and hasPendingBindings reports. bind accepts only a root tagged with this layout.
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
 * Binds the fragment_diamond_hongbao layout: its root and the views the screen looks up by id (no variables).
 */
public class FragmentDiamondHongbaoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llHongbaoSums;
    @NonNull
    public final LinearLayout llHongbaoNums;
    @NonNull
    public final EditText edtHongbaoTitle;
    @NonNull
    public final TextView tvHongbaoBalance;
    @NonNull
    public final TextView tvHongbaoSend;
    /**
     * -1 is nonzero, so hasPendingBindings is true even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Filled at class load, before any constructor reads it. The ids take slots 1 to 6 in the
        // order listed, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_hongbao_sums, 2);
        sViewsWithIds.put(R.id.ll_hongbao_nums, 3);
        sViewsWithIds.put(R.id.edt_hongbao_title, 4);
        sViewsWithIds.put(R.id.tv_hongbao_balance, 5);
        sViewsWithIds.put(R.id.tv_hongbao_send, 6);
    }

    public FragmentDiamondHongbaoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 7 slots: the root plus six ids. Each cast below must match the view type at
        // that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's plain layout tag after mapping.
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.llHongbaoSums = (LinearLayout) bindings[2];
        this.llHongbaoNums = (LinearLayout) bindings[3];
        this.edtHongbaoTitle = (EditText) bindings[4];
        this.tvHongbaoBalance = (TextView) bindings[5];
        this.tvHongbaoSend = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a rebind that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that executeBindings takes to clear it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so nothing requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDiamondHongbaoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Roots from other layouts throw here.
        if (!"layout/fragment_diamond_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiamondHongbaoBinding(bindingComponent, view);
    }
}
