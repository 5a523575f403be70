/*
 * Binds one text chat row from a layout with an avatar, the message text, three send-status views,
 * a read-status view and an included common layout. Each setter stores its value, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed, always ending by rebinding the included
 * layout. Clicks, long clicks and link taps are routed through numbered callback objects to the
 * view model. The message and position are read at the moment the event fires.
 */
package com.ixnetor.community.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLinkClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Implements the three listener interfaces so the callback objects built in the constructor can
 * call back into this instance, passing a source id that tells which view fired.
 */
public class ItemSinglechatMessageTextFromBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener, OnLinkClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots. Indices 0 to 6 are tagged views, 7 is the included common
        // layout placed inside the root at index 0, and 8 and 9 are found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {7},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views carry no bound values, so they are located by resource id and given
        // slots 8 and 9 rather than being found by tag.
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_text_bg, 8);
        sViewsWithIds.put(com.ixnetor.community.R.id.message_state, 9);
    }
    // views
    @Nullable
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final android.widget.ImageView ivResendIcon;
    @NonNull
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.RelativeLayout messageState;
    @NonNull
    public final com.ixnetor.community.ui.widget.LinkTextView tvMessageContent;
    @NonNull
    public final android.widget.LinearLayout tvTextBg;
    // variables
    @Nullable
    private com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage mMessage;
    @Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    /**
     * This is the row index handed to every view model callback. It is read when an event fires,
     * so changing it needs no view refresh.
     */
    @Nullable
    private int mPosition;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback72;
    @Nullable
    private final com.ixnetor.community.ui.widget.LinkTextView.OnLinkClickListener mCallback73;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    public ItemSinglechatMessageTextFromBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields. The included common binding is the only
        // one, arriving as local field id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the root view tree once and fills a 10-element array by slot index. The casts
        // below depend on the slot numbers fixed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[7];
        setContainedBinding(this.common);
        this.ivResendIcon = (android.widget.ImageView) bindings[5];
        // These views were found through their binding tags, and the tag is cleared once the view
        // is held in a field.
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.messageState = (android.widget.RelativeLayout) bindings[9];
        this.tvMessageContent = (com.ixnetor.community.ui.widget.LinkTextView) bindings[6];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (android.widget.LinearLayout) bindings[8];
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        mCallback71 = new OnClickListener(this, 2);
        mCallback72 = new OnLongClickListener(this, 3);
        mCallback73 = new OnLinkClickListener(this, 4);
        // Overwrites the -1L starting value with only the full-invalidation bit, so the first pass
        // refreshes every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both the 0x12 and 0x18 masks and is the only bit that attaches
                // listeners, so the next pass touches every view.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately, or its
        // views would keep stale values.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit of this binding counts first. Only when none is pending does the
            // answer come from the include.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage) variable);
        }
        else if (BR.position == variableId) {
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

    /**
     * Stores the message and marks bit 0x2. Views change only in the next executeBindings, not
     * here. A null message is allowed: every status view then becomes GONE and the content becomes
     * null.
     */
    public void setMessage(@Nullable com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4, but no mask in executeBindings includes that bit, so a new position updates
     * no view. The callbacks pick up the new value when they fire.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls only under the 0x18 mask, so a new view model affects just the avatar, which
     * is reloaded from MineFace().
     */
    public void setViewModel(@Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1 and returns true. Other field ids of
        // the include are left to the include itself.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // sets a fresh bit and schedules another pass instead of having its change lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageReadState1ViewVISIBLEViewGONE = 0;
        int messageReadState = 0;
        int messageSendState3ViewVISIBLEViewGONE = 0;
        int messageSendState1ViewVISIBLEViewGONE = 0;
        int messageSendState = 0;
        java.lang.String viewModelMineFace = null;
        // Fields are copied to locals once, so the whole pass works on one consistent set of
        // values even if a setter runs meanwhile.
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        java.lang.String messageContent = null;
        int mPosition = this.mPosition;
        int messageSendState2ViewVISIBLEViewGONE = 0;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // 0x12 is the message bit 0x2 or the full-invalidation bit 0x10. With a null message both
        // states stay 0 and the content stays null, so all four status views end up GONE.
        if ((dirtyFlags & 0x12L) != 0) {

                if (message != null) {
                    // read message.readState
                    messageReadState = message.readState;
                    // read message.sendState
                    messageSendState = message.sendState;
                    // read message.content
                    messageContent = message.content;
                }

                // read message.readState == 1
                boolean messageReadState1 = messageReadState == 1;
                // read message.sendState == 2
                boolean messageSendState2 = messageSendState == 2;
                // read message.sendState == 1
                boolean messageSendState1 = messageSendState == 1;
                // read message.sendState == 3
                boolean messageSendState3 = messageSendState == 3;
                if((dirtyFlags & 0x12L) != 0) {
                    if(messageReadState1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(messageSendState2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(messageSendState1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(messageSendState3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read message.readState == 1 ? View.VISIBLE : View.GONE
                messageReadState1ViewVISIBLEViewGONE = ((messageReadState1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 2 ? View.VISIBLE : View.GONE
                messageSendState2ViewVISIBLEViewGONE = ((messageSendState2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 1 ? View.VISIBLE : View.GONE
                messageSendState1ViewVISIBLEViewGONE = ((messageSendState1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read message.sendState == 3 ? View.VISIBLE : View.GONE
                messageSendState3ViewVISIBLEViewGONE = ((messageSendState3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18 is the view model bit 0x8 or the full-invalidation bit. With a null view model the
        // avatar is loaded with null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.MineFace()
                    viewModelMineFace = viewModel.MineFace();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The include receives the same message object, and it is rebound at the end of this
            // pass by executeBindingsOn.
            this.common.setMessage(message);
            // sendState 1 shows the resend icon, 2 shows mboundView2, 3 shows mboundView3, and
            // readState 1 shows mboundView4. For example, sendState 2 with readState 1 leaves
            // views 2 and 4 VISIBLE and the icon and view 3 GONE. At most one of the three send
            // views is visible at a time.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendState1ViewVISIBLEViewGONE);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView2, messageSendState2ViewVISIBLEViewGONE);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView3, messageSendState3ViewVISIBLEViewGONE);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView4, messageReadState1ViewVISIBLEViewGONE);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        // The callback objects are final and never change, so they are attached only on a full
        // invalidation, which invalidateAll sets.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivResendIcon.setOnClickListener(mCallback70);
            this.tvMessageContent.setOnClickListener(mCallback71);
            this.tvMessageContent.setOnLongClickListener(mCallback72);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mCallback73);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs on every pass, after the include's message was set above, so its pending changes
        // are applied together with this row's.
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;



        // Ids 1 (resend icon) and 2 (content) both reach onItemClick with the same arguments, so
        // the handler can tell them apart only by the view passed in. Nothing happens while no
        // view model is set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the long click returns false, leaving the event unconsumed.
        // Otherwise the view model's return value decides.
        if (viewModelJavaLangObjectNull) {
            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0, java.lang.String callbackArg_1) {
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A link tap passes the tapped link string and the position, but not the message. It is
        // ignored while no view model is set.
        if (viewModelJavaLangObjectNull) {
            viewModel.onLinkClick(callbackArg_0, callbackArg_1, position);
        }
    }
    @NonNull
    public static ItemSinglechatMessageTextFromBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not match this layout's tag. The exception text
        // includes the tag that was found.
        if (!"layout/item_singlechat_message_text_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageTextFromBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): common
    flag 1 (0x2L): message
    flag 2 (0x4L): position
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): null
    flag 5 (0x20L): message.readState == 1 ? View.VISIBLE : View.GONE
    flag 6 (0x40L): message.readState == 1 ? View.VISIBLE : View.GONE
    flag 7 (0x80L): message.sendState == 3 ? View.VISIBLE : View.GONE
    flag 8 (0x100L): message.sendState == 3 ? View.VISIBLE : View.GONE
    flag 9 (0x200L): message.sendState == 1 ? View.VISIBLE : View.GONE
    flag 10 (0x400L): message.sendState == 1 ? View.VISIBLE : View.GONE
    flag 11 (0x800L): message.sendState == 2 ? View.VISIBLE : View.GONE
    flag 12 (0x1000L): message.sendState == 2 ? View.VISIBLE : View.GONE
flag mapping end*/
}
