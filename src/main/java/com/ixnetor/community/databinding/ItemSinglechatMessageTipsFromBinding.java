/*
 * Binds a tips row in a one-to-one chat: one line of message content under the shared header of
 * the included common layout. Setters for message, position, view model and base view each store
 * the value, set dirty bit 2 and request a rebind. executeBindings takes and clears the bits,
 * hands the message to the common binding, sets the text and then flushes the common binding. No
 * click or long-click handling is wired to this row.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of the chat row item_singlechat_message_tips_from: a tips line (deleted friend and the like).
 */
public class ItemSinglechatMessageTipsFromBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = new IncludedLayouts(3);
        // The include hangs under the root at index 0 and fills slot 2 of three.
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{2},
                new int[]{com.ixnetor.community.R.layout.layout_singlechat_message_common});
    }

    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvMessageContent;
    public final LayoutSinglechatMessageCommonBinding common;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage mMessage;
    private java.lang.Integer mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    private com.ixnetor.common.base.BaseView mBaseView;
    /**
     * Every bit set at start makes the row pending from construction. Later any nonzero value
     * means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageTipsFromBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, content text view and common binding. The casts below must follow
        // this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.tvMessageContent = (android.widget.TextView) bindings[1];
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[2];
        // Registering the child sends its rebind requests through this binding, so both refresh
        // together.
        setContainedBinding(this.common);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated along with the row so the header redraws as well.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unfinished work in the child keeps the row reported as pending.
        return common.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Four ids are accepted; any other returns false. A value of the wrong type makes its cast
        // throw.
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage) variable);
            return true;
        }
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
            return true;
        }
        if (BR.baseView == variableId) {
            setBaseView((com.ixnetor.common.base.BaseView) variable);
            return true;
        }
        return false;
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage message) {
        this.mMessage = message;
        // All four setters share bit 2, so changing any variable rebinds the whole row. The lock
        // orders this against the clear in executeBindings.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage getMessage() {
        return mMessage;
    }

    public void setPosition(java.lang.Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public java.lang.Integer getPosition() {
        return mPosition;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel getViewModel() {
        return mViewModel;
    }

    public void setBaseView(com.ixnetor.common.base.BaseView baseView) {
        this.mBaseView = baseView;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.baseView);
        super.requestRebind();
    }

    public com.ixnetor.common.base.BaseView getBaseView() {
        return mBaseView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under one lock keeps marks made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage message = mMessage;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        com.ixnetor.common.base.BaseView baseView = mBaseView;
        if (dirtyFlags != 0) {
            // The header receives the same message, null included, on every pass.
            common.setMessage(message);
            // A null message clears the line instead of leaving old text.
            tvMessageContent.setText(message == null ? null : message.content);
        }
        // Flushing after setMessage makes the header bind the message just given.
        executeBindingsOn(common);
    }

    public static ItemSinglechatMessageTipsFromBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's inflation tag throws before a binding is built.
        if (!"layout/item_singlechat_message_tips_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageTipsFromBinding(bindingComponent, view);
    }
}
