/*
 * Binds one location chat message to its row layout: the address and detail text, a map image
 * drawn by ChatLocationMessageBindingAdapter.locationMessage, an avatar loaded from
 * viewModel.MineFace(), and the visibility of a resend icon and three status labels taken from the
 * message's sendState and readState. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, updates only the views whose
 * inputs changed, and finally runs the included common layout's own bindings. Clicks on the bubble
 * and the resend icon, and a long click on the bubble, arrive through shared callback objects and
 * are forwarded to the view model together with the current message and position.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.BR;

public class ItemSinglechatMessageLocationFromBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots; the one included layout is hosted by the root (slot 0) and its
        // binding is stored in slot 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {10},
            new int[] { com.ixnetor.community.R.layout.layout_singlechat_message_common});
        // Null because every view is found through its tag in mapBindings rather than by id.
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
    public final com.ixnetor.common.ui.widget.YzImageView ivResendIcon;
    @android.support.annotation.NonNull
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    @android.support.annotation.NonNull
    public final com.ixnetor.community.ui.widget.YzTextView locationAddress;
    @android.support.annotation.NonNull
    public final com.ixnetor.community.ui.widget.YzTextView locationDetail;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView6, 7 and 8 are the status labels, shown for sendState 2, sendState 3 and readState
     * 1 respectively.
     */
    @android.support.annotation.NonNull
    private final com.ixnetor.community.ui.widget.YzTextView mboundView6;
    @android.support.annotation.NonNull
    private final com.ixnetor.community.ui.widget.YzTextView mboundView7;
    @android.support.annotation.NonNull
    private final com.ixnetor.community.ui.widget.YzTextView mboundView8;
    // variables
    @android.support.annotation.Nullable
    private com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage mMessage;
    @android.support.annotation.Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    /**
     * Passed to the view model on every click; setPosition flags it, but no view reads it.
     */
    @android.support.annotation.Nullable
    private int mPosition;
    @android.support.annotation.Nullable
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mBaseView;
    @android.support.annotation.Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback113;
    private final android.view.View.OnLongClickListener mCallback114;
    private final android.view.View.OnClickListener mCallback115;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSinglechatMessageLocationFromBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the number of observed local fields; slot 0 is the common binding, handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the root and fills an array of 11 entries by tag index, which the
        // casts below depend on.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.chatLocationMessage = (android.widget.RelativeLayout) bindings[2];
        // Clears the tag that mapBindings used to locate this view.
        this.chatLocationMessage.setTag(null);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[10];
        setContainedBinding(this.common);
        this.iconMap = (com.ixnetor.common.ui.widget.YzImageView) bindings[5];
        this.iconMap.setTag(null);
        this.ivResendIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[9];
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.locationAddress = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.locationAddress.setTag(null);
        this.locationDetail = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.locationDetail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback113 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback114 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        mCallback115 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first pass sets every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x40 alone already selects every block: each mask
            // tested in executeBindings contains 0x40.
            mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated too, so the whole item is redrawn.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this binding has dirty bits or the included binding still has work.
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
        // Returns false for an id this layout does not declare. The position value is cast to
        // Integer and unboxed, so it must not be null.
        boolean variableSet = true;
        if (BR.baseView == variableId) {
            setBaseView((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
        }
        else if (BR.message == variableId) {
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

    public void setBaseView(@android.support.annotation.Nullable com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment BaseView) {
        // Only stored: no dirty bit and no rebind, so setting it alone changes no view; setAdapter
        // works the same way.
        this.mBaseView = BaseView;
    }
    public void setMessage(@android.support.annotation.Nullable com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // 0x4 selects the message blocks, which test 0x44.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        // Bits accumulate with OR, so several variables set before the pass are all handled by one
        // executeBindings.
        super.requestRebind();
    }
    public void setAdapter(@android.support.annotation.Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No block in executeBindings tests 0x10, so a position change only leads to the
            // common layout's bindings being run.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setViewModel(@android.support.annotation.Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 selects the avatar blocks, which test 0x60.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the common binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        // Only a change of all properties marks 0x1; a change to a single property of common
        // returns false here.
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
            // Snapshot and clear under the same lock the setters use, so a setter that runs during
            // the pass sets a fresh bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageReadStateInt1ViewVISIBLEViewGONE = 0;
        int messageReadState = 0;
        int messageSendStateInt3ViewVISIBLEViewGONE = 0;
        java.lang.String messageAddress = null;
        java.lang.String messageLocationDetail = null;
        int messageSendStateInt1ViewVISIBLEViewGONE = 0;
        boolean messageReadStateInt1 = false;
        boolean messageSendStateInt2 = false;
        boolean messageSendStateInt1 = false;
        boolean messageSendStateInt3 = false;
        java.lang.String viewModelMineFace = null;
        int messageSendState = 0;
        // Fields are copied into locals so the whole pass works on one consistent set of values.
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
        int position = mPosition;
        int messageSendStateInt2ViewVISIBLEViewGONE = 0;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // 0x44 means the message changed or a full refresh was requested.
        if ((dirtyFlags & 0x44L) != 0) {



                // With a null message both states stay 0 and both strings stay null, so all four
                // toggled views become GONE and both texts are set to null. Example: sendState 1
                // and readState 0 make the resend icon VISIBLE and mboundView6, 7 and 8 GONE.
                if (message != null) {
                    // read message.readState
                    messageReadState = message.readState;
                    // read message.address
                    messageAddress = message.address;
                    // read message.location_detail
                    messageLocationDetail = message.location_detail;
                    // read message.sendState
                    messageSendState = message.sendState;
                }


                // read message.readState == 1
                messageReadStateInt1 = (messageReadState) == (1);
                // read message.sendState == 2
                messageSendStateInt2 = (messageSendState) == (2);
                // read message.sendState == 1
                messageSendStateInt1 = (messageSendState) == (1);
                // read message.sendState == 3
                messageSendStateInt3 = (messageSendState) == (3);
            // Records on the local copy which outcome each comparison took: 0x100/0x80 for
            // readState, 0x4000/0x2000 for sendState 2, 0x1000/0x800 for 1, 0x400/0x200 for 3.
            if((dirtyFlags & 0x44L) != 0) {
                if(messageReadStateInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateInt2) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateInt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateInt3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read message.readState == 1 ? View.VISIBLE : View.GONE
                messageReadStateInt1ViewVISIBLEViewGONE = ((messageReadStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 2 ? View.VISIBLE : View.GONE
                messageSendStateInt2ViewVISIBLEViewGONE = ((messageSendStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 1 ? View.VISIBLE : View.GONE
                messageSendStateInt1ViewVISIBLEViewGONE = ((messageSendStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 3 ? View.VISIBLE : View.GONE
                messageSendStateInt3ViewVISIBLEViewGONE = ((messageSendStateInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x60 means the view model changed or a full refresh; with a null view model the avatar
        // URL stays null.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.MineFace()
                    viewModelMineFace = viewModel.MineFace();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are final objects and never change, so they are attached only on a full
            // refresh.
            this.chatLocationMessage.setOnClickListener(mCallback113);
            this.chatLocationMessage.setOnLongClickListener(mCallback114);
            this.ivResendIcon.setOnClickListener(mCallback115);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The included layout gets the same message so its shared parts match this item.
            this.common.setMessage(message);
            com.ixnetor.community.ui.bindingadapter.ChatLocationMessageBindingAdapter.locationMessage(this.iconMap, message);
            ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateInt1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationAddress, messageAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationDetail, messageLocationDetail);
            ViewBindingAdapter.setVisibility(this.mboundView6, messageSendStateInt2ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView7, messageSendStateInt3ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView8, messageReadStateInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Receives null when no view model is set.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs on every pass, including one triggered only by 0x1 or 0x10.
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



        // sourceId 1 is the bubble and 3 is the resend icon; both call onItemClick with the same
        // arguments, so the view model can only tell them apart by the view passed in.
        switch(sourceId) {
            case 3: {

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a view model the click does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 1: {

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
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
        // Returns false when there is no view model, so the long click is not consumed.
        if (viewModelOnLongClickCallbackArg0MessagePositionViewModelJavaLangObjectNull) {

            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }

    @android.support.annotation.NonNull
    public static ItemSinglechatMessageLocationFromBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; otherwise a RuntimeException naming the actual
        // tag is thrown.
        if (!"layout/item_singlechat_message_location_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ixnetor.community.databinding.ItemSinglechatMessageLocationFromBinding(bindingComponent, view);
    }
}
