/*
 * Binds one chat-message row for a SingleInviteCallMessage: a single binding adapter fills the
 * tvMessageContent text view from the message together with the SingleChatFragment base view.
 * setBaseView and setMessage mark dirty bits and request a rebind, while setPosition and
 * setViewModel only store their value and schedule nothing. executeBindings reads and clears the
 * bits and calls the adapter when the message, the base view or a full invalidation is pending.
 */
package com.ixnetor.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;

public class ItemSinglechatMessageInviteCallToBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_text_bg has an id but no binding expression, so it is found by id and placed at index
        // 2 among the three mapped views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_text_bg, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvMessageContent;
    @NonNull
    public final android.widget.RelativeLayout tvTextBg;
    // variables
    @Nullable
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mBaseView;
    @Nullable
    private com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage mMessage;
    @Nullable
    private int mPosition;
    @Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageInviteCallToBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super means no observed fields, which is why onFieldChange never reports
        // a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageContent = (android.widget.TextView) bindings[1];
        this.tvMessageContent.setTag(null);
        // The background view's tag is not cleared, since it carries no binding tag to clear.
        this.tvTextBg = (android.widget.RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 base view, 0x2 message, 0x10 full invalidation. The field starts
                // as all ones, and this assignment replaces it with 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.baseView == variableId) {
            setBaseView((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage) variable);
        }
        else if (BR.position == variableId) {
            // The value must be a non-null Integer, because it is unboxed to call
            // setPosition(int).
            setPosition((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseView(@Nullable com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseView);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    /**
     * Stores the position without setting a bit or requesting a rebind, and executeBindings reads
     * neither this field nor mViewModel.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setViewModel(@Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter running during the pass
        // re-marks its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment baseView = mBaseView;
        com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage message = mMessage;

        // The mask 0x13 matches base view, message or full invalidation. For example, setMessage
        // alone sets 0x2, and the adapter then runs with the new message and the base view already
        // stored.
        if ((dirtyFlags & 0x13L) != 0) {
            com.ixnetor.community.ui.bindingadapter.ChatInviteCallMessageBindingAdapter.setInviteCallMessage(this.tvMessageContent, message, baseView);
        }
    }

    @NonNull
    public static ItemSinglechatMessageInviteCallToBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's generated tag, or binding fails with a
        // RuntimeException instead of mapping the wrong views.
        if (!"layout/item_singlechat_message_invite_call_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageInviteCallToBinding(bindingComponent, view);
    }
}
