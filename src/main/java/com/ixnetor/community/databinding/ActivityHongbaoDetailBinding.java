/*
 * Maps the inflated activity_hongbao_detail view tree onto typed fields once, in the constructor,
 * and the caller fills those views by hand. The layout has no variables, so the dirty flag is the
 * only state. invalidateAll sets the flag, hasPendingBindings reports it, and executeBindings
 * clears it without writing to any view. bind checks the root's layout tag before it builds an
 * instance.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of activity_hongbao_detail: the detail of a red packet: sender, greeting, and who grabbed how much.
 */
public class ActivityHongbaoDetailBinding extends ViewDataBinding {

    /**
     * Always null, because the layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its slot in the array that mapBindings fills; slot 0 is kept for
     * the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_back, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_face, 2);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_name, 3);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_msg, 4);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_summary, 5);
        sViewsWithIds.put(com.ixnetor.community.R.id.list_view, 6);
    }

    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView ivBack;
    public final com.ixnetor.common.ui.widget.YzImageView ivFace;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvMsg;
    public final android.widget.TextView tvSummary;
    public final android.widget.ListView listView;
    /**
     * Starts at -1 with all bits set, so the binding reads as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityHongbaoDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 7 slots: the root at 0 and the six ids above at 1 to 6. Each cast below throws
        // ClassCastException if the layout has another view type at that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivFace = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvMsg = (android.widget.TextView) bindings[4];
        this.tvSummary = (android.widget.TextView) bindings[5];
        this.listView = (android.widget.ListView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Asks the base class to schedule a rebind, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, because the layout declares none.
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

    public static ActivityHongbaoDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root inflated from another layout fails this check and throws instead of being mapped.
        if (!"layout/activity_hongbao_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHongbaoDetailBinding(bindingComponent, view);
    }
}
