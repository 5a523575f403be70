/*
 * Binds one voice chat message row to its views. Setters store a message, a position and a view
 * model, set a bit in mDirtyFlags and request a rebind; executeBindings later reads those bits and
 * refreshes only the views whose inputs changed. The friend's head image comes from the view
 * model, and the remaining duration and the unclicked marker come from the message. The message is
 * also handed to an included common layout, whose own bindings run at the end of each pass. A
 * click on the play icon and a long press on the bubble go through _internalCallbackOnClick and
 * _internalCallbackOnLongClick to the view model, together with the message and position.
 */
package com.ixnetor.community.databinding;

import android.view.View;
import com.ixnetor.community.BR;

public class ItemSinglechatMessageVoiceToBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: the root in slot 0 includes layout_singlechat_message_common, and
        // that layout's binding is placed in slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {7},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        // No view is looked up by id; every slot is filled from the tagged views and the include.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView animationVoice;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout bubble;
    @android.support.annotation.Nullable
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    @android.support.annotation.NonNull
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivVoicePlay;
    @android.support.annotation.NonNull
    private final android.widget.ImageView ivUnclicked;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlPrivate;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLength;
    // variables
    @android.support.annotation.Nullable
    private int mPosition;
    @android.support.annotation.Nullable
    private com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage mMessage;
    @android.support.annotation.Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    /**
     * Bits: 0x1 included layout changed, 0x2 message, 0x4 position, 0x8 view model, 0x10 full
     * invalidation. The constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback144;
    private final android.view.View.OnLongClickListener mCallback143;

    public ItemSinglechatMessageVoiceToBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the number of observed local fields; the included layout is field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.animationVoice = (android.widget.ImageView) bindings[3];
        this.animationVoice.setTag(null);
        this.bubble = (android.widget.RelativeLayout) bindings[2];
        this.bubble.setTag(null);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[7];
        // Registers the include as a contained binding of this row.
        setContainedBinding(this.common);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.ivVoicePlay = (android.widget.ImageView) bindings[5];
        this.ivVoicePlay.setTag(null);
        this.ivUnclicked = (android.widget.ImageView) bindings[6];
        this.ivUnclicked.setTag(null);
        this.rlPrivate = (android.widget.RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvLength = (android.widget.TextView) bindings[4];
        this.tvLength.setTag(null);
        setRootTag(root);
        // listeners
        mCallback144 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback143 = new android.databinding.generated.callback.OnLongClickListener(this, 1);
        // Forces the first pass to bind every view and to attach the listeners, which are set only
        // under the 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x10 bit alone already matches every mask
                // in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated as well, so its views are rebuilt in the same pass through
        // executeBindingsOn.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this row.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage) variable);
        }
        else if (BR.position == variableId) {
            // The Object is unboxed to int, so a null position throws NullPointerException.
            setPosition((int) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else {
            // Unknown ids return false; nothing is stored and nothing is marked dirty.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@android.support.annotation.Nullable com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 makes the next pass redo the duration text, the unclicked marker, both voice
            // animation views and the include's message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 matches no mask in executeBindings; the position is read only when a click
            // or long press arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setViewModel(@android.support.annotation.Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reloads only the head image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included common layout registered in the constructor.
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding CommonObj, int fieldId) {
        // Only a whole-object change of the include sets bit 0x1; a change to a single field
        // returns false.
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
            // Snapshot and clear happen under the lock, so a setter called during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMessageResidualDuration = null;
        int mMessageIsClickViewVISIBLEViewGONE = 0;
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage mMessage = this.mMessage;
        int mPosition = this.mPosition;
        java.lang.String viewModelFriendFace = null;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel = this.mViewModel;
        int mMessageIsClick = 0;
        boolean mMessageIsClickInt0 = false;

        // 0x12 is message (0x2) or full invalidation (0x10). Example: after setMessage alone
        // dirtyFlags is 0x2, so this block and the message views run; 0x2 & 0x18 is 0, so the head
        // image is not reloaded.
        if ((dirtyFlags & 0x12L) != 0) {
                    // With a null message the duration stays null and isClick stays 0, so the
                    // length text is cleared and the unclicked marker is shown.
                    if (mMessage != null) {
                        // read message.residualDuration
                        mMessageResidualDuration = mMessage.getResidualDuration();
                        // read message.isClick
                        mMessageIsClick = mMessage.isClick;
                    }
                // read (message.isClick) == (0)
                mMessageIsClickInt0 = mMessageIsClick == 0;
            if((dirtyFlags & 0x12L) != 0) {
                if(mMessageIsClickInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read (message.isClick) == (0) ? View.VISIBLE : View.GONE
                mMessageIsClickViewVISIBLEViewGONE = ((mMessageIsClickInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
                    // Without a view model the head image is loaded with a null address.
                    if (mViewModel != null) {
                        // read viewModel.FriendFace
                        viewModelFriendFace = mViewModel.FriendFace();
                    }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Listeners are attached only on full invalidation. They read the current fields when
        // fired, so they never need rebinding.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bubble.setOnLongClickListener(mCallback143);
            this.ivVoicePlay.setOnClickListener(mCallback144);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The animation view and the play icon receive the same message.
            com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.animationVoice, mMessage);
            this.common.setMessage(mMessage);
            com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.ivVoicePlay, mMessage);
            // isClick of 0 makes the unclicked marker VISIBLE; any other value hides it with GONE.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.ivUnclicked, mMessageIsClickViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, mMessageResidualDuration);
        }
        // Runs the include's pending bindings now, so the common section and the voice views
        // change in one pass.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read when the event fires, so the view model gets the latest message and
        // position, not those of the last bind.
        int mPosition = this.mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel = this.mViewModel;
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage mMessage = this.mMessage;
        boolean viewModelNotNull = false;

        viewModelNotNull = mViewModel != null;
        // With no view model the click is dropped.
        if (viewModelNotNull) {
            mViewModel.onItemClick(callbackArg_0, mMessage, mPosition);
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        int mPosition = this.mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel = this.mViewModel;
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage mMessage = this.mMessage;
        boolean mViewModelOnLongClickCallbackArg_0MessageMPosition = false;
        boolean viewModelNotNull = false;

        viewModelNotNull = mViewModel != null;
        if (viewModelNotNull) {
            // read viewModel.onLongClick(callbackArg_0, message, mPosition)
            mViewModelOnLongClickCallbackArg_0MessageMPosition = mViewModel.onLongClick(callbackArg_0, mMessage, mPosition);
        }
        // Returns false when there is no view model, so the long press is not reported as
        // consumed.
        return mViewModelOnLongClickCallbackArg_0MessageMPosition;
    }
    @android.support.annotation.NonNull
    public static ItemSinglechatMessageVoiceToBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/item_singlechat_message_voice_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVoiceToBinding(bindingComponent, view);
    }
}
