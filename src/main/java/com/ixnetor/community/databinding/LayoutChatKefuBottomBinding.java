/*
 * Holds the bottom of the customer-service chat: a panel container found by id and the included
 * chat input binding. The KeFu fragment set as view model is stored here and handed straight to
 * the input binding. invalidateAll, hasPendingBindings and executeBindings each forward to the
 * child, so one rebind of this binding also brings the input part up to date.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of layout_chat_kefu_bottom: the input of the customer-service chat (layout_chat_input) and the panel under it.
 */
public class LayoutChatKefuBottomBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // Index 0 includes layout_chat_input into slot 2, and the panel container takes slot 1 by
        // its id.
        sIncludes.setIncludes(0, new String[]{"layout_chat_input"}, new int[]{2}, new int[]{com.ixnetor.community.R.layout.layout_chat_input});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.kefu_panel_container, 1);
    }

    private final android.widget.LinearLayout mboundView0;
    public final android.widget.FrameLayout panelContainer;
    public final LayoutChatInputBinding chatInput;
    private com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment mViewModel;
    private long mDirtyFlags = -1L;

    public LayoutChatKefuBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the LinearLayout root, 1 is the panel container and 2 is the input
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.panelContainer = (android.widget.FrameLayout) bindings[1];
        this.chatInput = (LayoutChatInputBinding) bindings[2];
        // Registering the input binding as a child links it to this binding's rebinds.
        setContainedBinding(this.chatInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child as well makes the next pass rebind the input part too.
        chatInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the input binding counts as pending here.
        if (chatInput.hasPendingBindings()) {
            return true;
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

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel) {
        this.mViewModel = viewModel;
        // The fragment reaches the input binding at once, without waiting for this binding's own
        // rebind.
        this.chatInput.setViewModel(viewModel);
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
        // This binding sets no view of its own, so it clears its flags and then runs the child's
        // pending bindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(chatInput);
    }

    public static LayoutChatKefuBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag makes bind throw, with the tag in the message.
        if (!"layout/layout_chat_kefu_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuBottomBinding(bindingComponent, view);
    }
}
