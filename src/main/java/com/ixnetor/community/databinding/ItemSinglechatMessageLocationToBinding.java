/*
 * Binds one location chat message to a simpler row layout: address and detail text, a map image
 * drawn by ChatLocationMessageBindingAdapter.locationMessage, and an avatar loaded from
 * viewModel.FriendFace(), with no status or resend views. Setters OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, refreshes only the
 * affected views and then runs the included common layout's bindings. A click and a long click on
 * the bubble go through two shared callback objects to the view model's onItemClick and
 * onLongClick, along with the current message and position.
 */
package com.ixnetor.community.databinding;

import android.view.View;
import com.ixnetor.community.BR;

public class ItemSinglechatMessageLocationToBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the included layout hangs off the root (slot 0) and its binding
        // sits in slot 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {6},
            new int[] { com.ixnetor.community.R.layout.layout_singlechat_message_common});
        // Null because every view is reached through its tag in mapBindings.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.Nullable
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout chatLocationMessage;
    @android.support.annotation.NonNull
    public final com.ixnetor.common.ui.widget.YzImageView iconMap;
    @android.support.annotation.NonNull
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    @android.support.annotation.NonNull
    public final com.ixnetor.community.ui.widget.YzTextView locationAddress;
    @android.support.annotation.NonNull
    public final com.ixnetor.community.ui.widget.YzTextView locationDetail;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @android.support.annotation.Nullable
    private com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage mMessage;
    @android.support.annotation.Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    /**
     * Passed to the view model on clicks; its bit 0x8 is tested by no block in executeBindings.
     */
    @android.support.annotation.Nullable
    private int mPosition;
    @android.support.annotation.Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback152;
    /**
     * Given ids 1 (click) and 2 (long click) in the constructor; the click callback does not look
     * at the id.
     */
    private final android.view.View.OnLongClickListener mCallback153;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSinglechatMessageLocationToBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills seven entries by tag index; the casts below rely on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chatLocationMessage = (android.widget.RelativeLayout) bindings[2];
        this.chatLocationMessage.setTag(null);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[6];
        // Links the included layout's binding to this one as its child.
        setContainedBinding(this.common);
        this.iconMap = (com.ixnetor.common.ui.widget.YzImageView) bindings[5];
        this.iconMap.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.locationAddress = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.locationAddress.setTag(null);
        this.locationDetail = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.locationDetail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback152 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback153 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        // Sets 0x20 so the first pass fills every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since every mask tested in executeBindings contains 0x20.
            mDirtyFlags = 0x20L;
        }
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this binding or the included one still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a null position fails when the
        // Integer is unboxed.
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@android.support.annotation.Nullable com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        // Bits accumulate with OR, so several setter calls before the pass are served by one
        // executeBindings.
        super.requestRebind();
    }
    public void setAdapter(@android.support.annotation.Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter Adapter) {
        // Only stored: no dirty bit and no rebind.
        this.mAdapter = Adapter;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setViewModel(@android.support.annotation.Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the common binding, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        // Only a change of all properties on common marks 0x1; single-property changes return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the setters' lock so bits set during the pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageAddress = null;
        java.lang.String messageLocationDetail = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
        int position = mPosition;
        java.lang.String viewModelFriendFace = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // 0x22 means the message changed or a full refresh; a null message leaves both strings
        // null, so both texts are set to null.
        if ((dirtyFlags & 0x22L) != 0) {



                if (message != null) {
                    // read message.address
                    messageAddress = message.address;
                    // read message.location_detail
                    messageLocationDetail = message.location_detail;
                }
        }
        // 0x30 means the view model changed or a full refresh; without a view model loadImage
        // receives null.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.FriendFace()
                    viewModelFriendFace = viewModel.FriendFace();
                }
        }
        // Final listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.chatLocationMessage.setOnClickListener(mCallback152);
            this.chatLocationMessage.setOnLongClickListener(mCallback153);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The included layout receives the same message so its shared parts match this item.
            this.common.setMessage(message);
            com.ixnetor.community.ui.bindingadapter.ChatLocationMessageBindingAdapter.locationMessage(this.iconMap, message);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationAddress, messageAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationDetail, messageLocationDetail);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Runs on every pass, including one caused only by 0x1 or 0x8.
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        int position = mPosition;
        boolean viewModelJavaLangObjectNull = false;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the click is dropped.
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        int position = mPosition;
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
        boolean viewModelOnLongClickCallbackArg0MessagePositionViewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelOnLongClickCallbackArg0MessagePositionViewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model it returns false, leaving the long click unconsumed.
        if (viewModelOnLongClickCallbackArg0MessagePositionViewModelJavaLangObjectNull) {

            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }

    @android.support.annotation.NonNull
    public static ItemSinglechatMessageLocationToBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag gets a RuntimeException naming the tag it actually has.
        if (!"layout/item_singlechat_message_location_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ixnetor.community.databinding.ItemSinglechatMessageLocationToBinding(bindingComponent, view);
    }
}
