/*
 * Holds the message list of the customer-service chat: the root and a RecyclerView found by id.
 * The KeFu fragment can be stored as view model and read back. A rebind only clears the dirty
 * flags; the RecyclerView is a public field for whatever code holds this binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of layout_chat_kefu_main: the message list of the customer-service chat.
 */
public class LayoutChatKefuMainBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The recycler view id maps to slot 1 of the two-slot array, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.recycler_view, 1);
    }

    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment mViewModel;
    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatKefuMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh; requestRebind schedules the pass that clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the fragment, sets bit 2, notifies the viewModel property and schedules a rebind.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this runs, hasPendingBindings returns false until the next setter or invalidateAll
        // call.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static LayoutChatKefuMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind accepts only a root tagged for this layout; any other tag throws.
        if (!"layout/layout_chat_kefu_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuMainBinding(bindingComponent, view);
    }
}
