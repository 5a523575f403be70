/*
 * Binds an incoming call-record chat row to a SingleCallVoiceMessage, a
 * SingleChatMessageAdapterViewModel and a list position through Android data binding. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later takes a snapshot
 * of the bits and updates only the affected views: call state and time texts, read state, the head
 * image and the included common layout. Clicks and long clicks on the voice bubble go through two
 * numbered callback objects to the view model, which receives the message and position current at
 * the moment of the event. Invalidation, pending checks and execution are all forwarded to the
 * included common binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Implements both callback listener interfaces, so one instance receives bubble clicks (source id
 * 1) and long clicks (source id 2).
 */
public class ItemSinglechatMessageVoiceCallFromBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots: slot 0 (the root) includes the common layout, and its binding lands
        // in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"layout_singlechat_message_common"},
                new int[]{6},
                new int[]{com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_voice has no bound expression, so it is located by id and stored in slot 7 only to
        // expose it as a field.
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_voice, 7);
    }

    @NonNull
    public final RelativeLayout bubbleVoice;
    @Nullable
    public final LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final YzImageView ivUserhead;
    @NonNull
    public final YzImageView ivVoice;
    @NonNull
    public final RelativeLayout rlPrivate;
    @NonNull
    public final YzTextView tvCallEndState;
    @NonNull
    public final YzTextView tvCallEndTime;
    @NonNull
    public final YzTextView tvMessageRead;
    @Nullable
    private SingleChatMessageAdapterViewModel mViewModel;
    @Nullable
    private SingleCallVoiceMessage mMessage;
    @Nullable
    private int mPosition;
    @Nullable
    private final View.OnClickListener mCallback164;
    @Nullable
    private final View.OnLongClickListener mCallback165;
    /**
     * Bits: 0x1 common changed, 0x2 message, 0x4 position, 0x8 view model, 0x10 full rebind
     * including listener setup; starts all set, but the constructor's invalidateAll replaces it
     * with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageVoiceCallFromBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the common binding is local field 0,
        // matching onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bubbleVoice = (RelativeLayout) bindings[2];
        // Clears the marker tag mapBindings used to locate this view.
        this.bubbleVoice.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[6];
        // Registers the included binding as a child so its changes and lifecycle follow this
        // binding.
        setContainedBinding(this.common);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);;
        this.ivVoice = (YzImageView) bindings[7];
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);;
        this.tvCallEndState = (YzTextView) bindings[3];
        this.tvCallEndState.setTag(null);;
        this.tvCallEndTime = (YzTextView) bindings[4];
        this.tvCallEndTime.setTag(null);;
        this.tvMessageRead = (YzTextView) bindings[5];
        this.tvMessageRead.setTag(null);;
        setRootTag(root);
        // listeners
        mCallback164 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback165 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: 0x10 is part of the masks 0x12 and 0x18 and the listener
            // check, so every section of the next pass runs.
            mDirtyFlags = 0x10L;
        }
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
        // A pending change in the included layout also counts as pending here.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((SingleCallVoiceMessage) variable);
        }
        else if (BR.position == variableId) {
            // Unboxes the Integer, so a null value throws NullPointerException.
            setPosition((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SingleChatMessageAdapterViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout does not declare the
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable SingleCallVoiceMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            // Bit 0x2 makes the next pass refresh both texts, the read state and the common
            // layout's message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Position is read only by the click handlers at event time, so bit 0x4 alone triggers
            // no view update in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        // Only a full-invalidate notification from the included binding sets bit 0x1; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage message = mMessage;
        java.lang.String messageLength = null;
        int mPosition = this.mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        java.lang.String messageContext = null;
        java.lang.String viewModelMineFace = null;
        // Mask 0x12 means message changed (0x2) or full rebind (0x10); with a null message both
        // strings stay null and the texts are cleared.
        if ((dirtyFlags & 0x12L) != 0) {
            if (message != null) {
                // read message.length
                messageLength = message.length;
                // read message.context
                messageContext = message.context;
            }
        }
        // Mask 0x18 means view model changed (0x8) or full rebind; a null view model passes null
        // to loadImage.
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                // read viewModel.MineFace()
                viewModelMineFace = viewModel.MineFace();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The message goes to the common binding before executeBindingsOn at the end, so the
            // included layout binds the same message in this pass.
            this.common.setMessage(message);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallEndState, messageContext);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallEndTime, messageLength);
            com.ixnetor.community.ui.bindingadapter.ChatCallMessageBindingAdapter.setCallMessageIsRead(this.tvMessageRead, message);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Listeners are attached only on a full rebind; they read the fields when fired, so
        // variable changes need no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bubbleVoice.setOnClickListener(mCallback164);
            this.bubbleVoice.setOnLongClickListener(mCallback165);
        }
        // Runs the included layout's pending bindings after this layout's own.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage message = mMessage;
        // position
        int position = mPosition;



        // Without a view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage message = mMessage;



        // Returns false without a view model, so the long click is left unconsumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }
    @NonNull
    public static ItemSinglechatMessageVoiceCallFromBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Checks the view was inflated from this layout; any other tag, null included, throws.
        if (!"layout/item_singlechat_message_voice_call_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVoiceCallFromBinding(bindingComponent, view);
    }
}
