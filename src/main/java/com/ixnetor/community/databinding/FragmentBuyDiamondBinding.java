/*
 * Resolves the views of fragment_buy_diamond into fields once, in the constructor: the title bar,
 * the balance text, the pay-type radio group with its two buttons, the product recycler and the
 * empty tip. Nothing is bound by expression, so the dirty flag is the only state. invalidateAll
 * sets it to 1, hasPendingBindings reads it, and executeBindings clears it and leaves the views
 * alone. bind builds an instance only for a root that carries this layout's tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Binds fragment_buy_diamond: the balance, the way to pay and the product list, found by id; no variables.
 */
public class FragmentBuyDiamondBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot table for mapBindings. Slot 0 is the root, so the ids run from 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.tv_diamond_count, 2);
        sViewsWithIds.put(R.id.rg_pay_type, 3);
        sViewsWithIds.put(R.id.rb_wechat, 4);
        sViewsWithIds.put(R.id.rb_alipay, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_empty, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;
    @NonNull
    public final YzTextView tvDiamondCount;
    @NonNull
    public final RadioGroup rgPayType;
    @NonNull
    public final RadioButton rbWechat;
    @NonNull
    public final RadioButton rbAlipay;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final YzTextView tvEmpty;
    /**
     * Starts at -1 with every bit set, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    public FragmentBuyDiamondBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 8 slots: the root plus seven ids. Each cast fails with ClassCastException if
        // the view type in the layout differs.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's plain layout tag once mapping is done.
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.tvDiamondCount = (YzTextView) bindings[2];
        this.rgPayType = (RadioGroup) bindings[3];
        this.rbWechat = (RadioButton) bindings[4];
        this.rbAlipay = (RadioButton) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        this.tvEmpty = (YzTextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class; here that call only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized with the reset in executeBindings so that the two don't interleave.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBuyDiamondBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag throws, with the tag in the message.
        if (!"layout/fragment_buy_diamond_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBuyDiamondBinding(bindingComponent, view);
    }
}
