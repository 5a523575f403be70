/*
 * Binds one chat-list row that shows a received picture message. The row has an avatar, the
 * picture, a resend icon, three status text views, a progress icon and an included common layout.
 * Each setter stores its value, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and refreshes only the views whose inputs changed. The click
 * listeners are attached on the first full pass; when clicked, they pass the current message and
 * position to the view model.
 */
package com.ixnetor.community.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

/**
 * Holds the row's views and bound variables, and receives every click and long click made through
 * the four callback objects.
 */
public class ItemSinglechatMessagePictureFromBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots, one per view found in the layout: slots 0 to 7 are this layout's own
        // views and slot 8 is the included common layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // The root (slot 0) includes the common layout, which takes slot 8 in the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {8},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        // No view here is looked up by id outside the binding expressions, so the id map is empty.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    @NonNull
    public final android.widget.ImageView ivResendIcon;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.ixnetor.common.ui.widget.YzImageView progressBar;
    @NonNull
    public final com.ixnetor.community.ui.widget.ChatPictureImageView picImageView;
    /**
     * The included common layout binding; it is observed as local field 0 and gets the same
     * message through setMessage.
     */
    @Nullable
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    // variables
    @Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    @Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    /**
     * Read only by the click callbacks at click time, never by executeBindings.
     */
    @Nullable
    private int mPosition;
    /**
     * Drives the send and read state views, the picture, the progress animation and the common
     * layout.
     */
    @Nullable
    private com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage mMessage;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wraps an inflated row root. The fields start all-ones, then invalidateAll narrows them to
     * the full-rebind bit 0x20.
     */
    public ItemSinglechatMessagePictureFromBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 1 reserves a single observable local field slot, used by common as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        // Collects the tagged views into an array of nine, indexed as the static include table
        // describes.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[8];
        // Registers common as a child so its own pending bindings run from executeBindingsOn at
        // the end of each pass.
        setContainedBinding(this.common);
        this.ivResendIcon = (android.widget.ImageView) bindings[6];
        // Each bound view's binding tag is cleared once the view has been captured, and setRootTag
        // then marks the root with this binding.
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.picImageView = (com.ixnetor.community.ui.widget.ChatPictureImageView) bindings[2];
        this.picImageView.setTag(null);
        this.progressBar = (com.ixnetor.common.ui.widget.YzImageView) bindings[7];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback156 = new OnClickListener(this, 3);
        // Source ids name the trigger: 1 picture click, 2 picture long click, 3 picture
        // failed-click, 4 resend icon click; the same ids come back in the callback switches.
        mCallback157 = new OnClickListener(this, 4);
        mCallback154 = new OnClickListener(this, 1);
        mCallback155 = new OnLongClickListener(this, 2);
        // Schedules the first pass, which sets every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Sets only 0x20, which every mask in executeBindings includes, so the next pass redoes all
     * views and listeners; the included layout is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        common.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit set or the included layout still
     * has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id and returns false for an id this layout doesn't declare, letting
     * callers try other handling.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.ixnetor.community.BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage) variable);
        }
        else if (com.ixnetor.community.BR.adapter == variableId) {
            setAdapter((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) variable);
        }
        else if (com.ixnetor.community.BR.position == variableId) {
            // The value is cast to Integer and unboxed, so a null position throws
            // NullPointerException here.
            setPosition((java.lang.Integer) variable);
        }
        else if (com.ixnetor.community.BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which makes the next pass recompute all message-driven visibility and the
     * picture views.
     */
    public void setMessage(@Nullable com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ixnetor.community.BR.message);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit, no property notification and no rebind request.
     */
    public void setAdapter(@Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    /**
     * Sets bit 0x8; since no binding expression reads position, this just makes sure later clicks
     * report the new index.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.ixnetor.community.BR.position);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10, which selects the avatar reload on the next pass.
     */
    public void setViewModel(@Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.ixnetor.community.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only local field 0 (common) is observed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the whole included binding (BR._all) counts; it sets bit 0x1 and returns
     * true so a rebind follows.
     */
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        if (fieldId == com.ixnetor.community.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called on the UI thread to push bound values into the views; the dirty-bit masks decide
     * which groups run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter racing with this pass leaves
        // its bit set for the following pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mMessageReadStateInt1ViewVISIBLEViewGONE = 0;
        int mMessageSendStateInt3ViewVISIBLEViewGONE = 0;
        int mMessageSendStateInt4ViewVISIBLEViewGONE = 0;
        int mMessageSendStateInt1ViewVISIBLEViewGONE = 0;
        int mMessageSendStateInt2ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelMineFace = null;
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        int messageSendState = 0;
        int messageReadState = 0;
        boolean MessageReadStateInt1 = false;
        boolean MessageSendStateInt1 = false;
        boolean MessageSendStateInt2 = false;
        boolean MessageSendStateInt3 = false;
        boolean MessageSendStateInt4 = false;

        // Mask 0x22 is message (0x2) or full rebind (0x20). A null message leaves both states at
        // 0, so every status view below becomes GONE.
        if ((dirtyFlags & 0x22L) != 0) {
            if(message != null) {
                // read message.sendState
                messageSendState = message.sendState;
            }
            if(message != null) {
                // read message.readState
                messageReadState = message.readState;
            }


            // read message.sendState == 1
            MessageSendStateInt1 = (messageSendState) == (1);
            // read message.sendState == 2
            MessageSendStateInt2 = (messageSendState) == (2);
            // read message.sendState == 3
            MessageSendStateInt3 = (messageSendState) == (3);
            // read message.sendState == 4
            MessageSendStateInt4 = (messageSendState) == (4);
            // read message.readState == 1
            MessageReadStateInt1 = (messageReadState) == (1);
            // Each comparison also ORs one of a pair of bits into the local copy only, for example
            // sendState 1 adds 0x800 and any other value adds 0x400.
            if((dirtyFlags & 0x22L) != 0) {
                if(MessageSendStateInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(MessageSendStateInt2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(MessageSendStateInt3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(MessageSendStateInt4) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(MessageReadStateInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read message.sendState == 1 ? View.VISIBLE : View.GONE
            mMessageSendStateInt1ViewVISIBLEViewGONE = ((MessageSendStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read message.sendState == 3 ? View.VISIBLE : View.GONE
            mMessageSendStateInt3ViewVISIBLEViewGONE = ((MessageSendStateInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read message.sendState == 4 ? View.VISIBLE : View.GONE
            mMessageSendStateInt4ViewVISIBLEViewGONE = ((MessageSendStateInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read message.sendState == 2 ? View.VISIBLE : View.GONE
            mMessageSendStateInt2ViewVISIBLEViewGONE = ((MessageSendStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read message.readState == 1 ? View.VISIBLE : View.GONE
            mMessageReadStateInt1ViewVISIBLEViewGONE = ((MessageReadStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x30 is view model (0x10) or full rebind; with a null view model the avatar URL
        // stays null.
        if ((dirtyFlags & 0x30L) != 0) {
            if(viewModel != null) {
                // read viewModel.MineFace()
                viewModelMineFace = viewModel.MineFace();
            }
        }
        // Example: sendState 2 and readState 1 make mboundView3 and mboundView5 VISIBLE, while the
        // resend icon, mboundView4 and the progress icon are GONE. At most one of the four
        // sendState views can be visible at a time.
        if ((dirtyFlags & 0x22L) != 0) {
            this.common.setMessage(message);
            ViewBindingAdapter.setVisibility(this.ivResendIcon, mMessageSendStateInt1ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView3, mMessageSendStateInt2ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView4, mMessageSendStateInt3ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView5, mMessageReadStateInt1ViewVISIBLEViewGONE);
            // The picture adapter gets a null list adapter, not mAdapter; the progress icon's
            // animation is set before its visibility.
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.update(this.picImageView, message, (com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) null);
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setAnimation(this.progressBar, message);
            ViewBindingAdapter.setVisibility(this.progressBar, mMessageSendStateInt4ViewVISIBLEViewGONE);
        }
        // Listeners never change, so they are attached only on a full rebind; the failed-click
        // callback (id 3) goes through a custom adapter on the picture view.
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivResendIcon.setOnClickListener(mCallback157);
            this.picImageView.setOnClickListener(mCallback154);
            this.picImageView.setOnLongClickListener(mCallback155);
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mCallback156);
        }
        // Reloads the avatar from the view model's MineFace value whenever the view model changes
        // or all views are refreshed.
        if ((dirtyFlags & 0x30L) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs the included layout's pending bindings after this layout's own, every pass,
        // whatever bits were set.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        // position
        int position = mPosition;


        // Ids 1, 3 and 4 all forward to onItemClick with the clicked view, so the view model tells
        // them apart by that view; a null view model makes the click a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }
    /**
     * Handles only id 2, the picture long click, and returns the view model's answer; with no view
     * model it returns false, so the long click is not consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;
        // position
        int position = mPosition;


        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }
    /**
     * The four callbacks are created once in the constructor and shared across every rebind of
     * this row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback156;
    @Nullable
    private final android.view.View.OnClickListener mCallback157;
    @Nullable
    private final android.view.View.OnClickListener mCallback154;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback155;

    /**
     * Accepts only a root whose tag marks it as this layout; any other tag, including null, throws
     * RuntimeException.
     */
    @NonNull
    public static ItemSinglechatMessagePictureFromBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_picture_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessagePictureFromBinding(bindingComponent, view);
    }
}
