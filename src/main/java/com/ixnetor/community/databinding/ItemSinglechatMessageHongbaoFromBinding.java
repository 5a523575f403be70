/*
 * Binds a chat row for a red-packet message sent by the user, under a shared header from the
 * included common layout. The message type decides whether a packet record view or a plain text
 * view shows. Setters mark dirty bit 2 and request a rebind. executeBindings takes and clears the
 * bits, passes the message to the common binding, sets visibility and content, then flushes the
 * common binding. A click on the packet view forwards the current message and position to the view
 * model.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of the chat row item_singlechat_message_hongbao_from: a red packet I sent.
 */
public class ItemSinglechatMessageHongbaoFromBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = new IncludedLayouts(4);
        // The include sits under the root at index 0, and its binding lands in slot 3 of four.
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{3},
                new int[]{com.ixnetor.community.R.layout.layout_singlechat_message_common});
    }

    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.HongBaoMessageRecordView hongbaoView;
    public final com.ixnetor.community.ui.widget.YzTextView tvAniContent;
    public final LayoutSinglechatMessageCommonBinding common;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage mMessage;
    private java.lang.Integer mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    /**
     * All bits start set, so the row is pending before any variable arrives.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageHongbaoFromBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots in order: root, packet view, text view and the common binding. The casts
        // below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.hongbaoView = (com.ixnetor.community.ui.widget.HongBaoMessageRecordView) bindings[1];
        this.tvAniContent = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[3];
        // The child's rebind requests now go through this binding, so one pass refreshes both.
        setContainedBinding(this.common);
        this.hongbaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    // Message and position are read at click time. A null position becomes 0, and
                    // with no view model the click is ignored.
                    mViewModel.onItemClick(v, mMessage, mPosition == null ? 0 : mPosition);
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child too keeps the header in step with a full invalidation of the row.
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
        // The row stays pending while the child has unfinished bindings.
        return common.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A message of another class than SingleHongBaoMessage makes this cast throw.
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage) variable);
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
        return false;
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage message) {
        this.mMessage = message;
        // The lock keeps this OR from interleaving with the read-and-clear in executeBindings. Any
        // setter's bit rebinds the whole row.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage getMessage() {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields are registered, so nothing here reacts to field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter called during the pass keeps
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage message = mMessage;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            common.setMessage(message);
            // Types 1 and 2 count as a packet. For example, type 2 shows the record view and hides
            // the text, while type 3 does the reverse. A null message hides both.
            boolean packet = message != null && (message.type == 1 || message.type == 2);
            hongbaoView.setVisibility(packet ? View.VISIBLE : View.GONE);
            tvAniContent.setVisibility(message != null && !packet ? View.VISIBLE : View.GONE);
            if (message != null) {
                // Both views receive the content whichever one is visible, and the record view
                // also gets the type and state. A null message skips this block, leaving old
                // contents behind the hidden views.
                com.ixnetor.community.ui.bindingadapter.HongBaoMessageRecordViewBindingAdapter.setMessage(hongbaoView, message.type, message.content, message.state, true);
                tvAniContent.setText(message.content);
            }
        }
        // Runs after setMessage on the child, so the header binds the message just given.
        executeBindingsOn(common);
    }

    public static ItemSinglechatMessageHongbaoFromBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root without this layout's inflation tag by throwing before a binding
        // exists.
        if (!"layout/item_singlechat_message_hongbao_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageHongbaoFromBinding(bindingComponent, view);
    }
}
