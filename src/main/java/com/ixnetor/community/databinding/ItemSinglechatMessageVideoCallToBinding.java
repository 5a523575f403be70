/*
 * Binds one chat row that records a video call the partner made. Three variables (message,
 * position and view model) fill the avatar, the two call texts and the unread marker. The included
 * common part shows the time line. Each setter stores its value, marks the row dirty and asks for
 * a rebind. executeBindings then applies every view in one pass and hands the message to the
 * included binding before rebinding it. A click or long click on the bubble goes to the view model
 * with the message and position held at that moment.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of the chat row item_singlechat_message_video_call_to: the record of a video call the partner made.
 */
public class ItemSinglechatMessageVideoCallToBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    static {
        // Index 0 is the root, and it includes layout_singlechat_message_common; that binding
        // lands in slot 6 of the seven-slot array that mapBindings fills.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{6},
                new int[]{com.ixnetor.community.R.layout.layout_singlechat_message_common});
    }

    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final android.widget.RelativeLayout bubbleVoice;
    public final android.widget.TextView tvCallEndState;
    public final android.widget.TextView tvCallEndTime;
    public final android.widget.ImageView ivUnclicked;
    public final LayoutSinglechatMessageCommonBinding common;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage mMessage;
    private java.lang.Integer mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    /**
     * invalidateAll sets bit 1 and any of the three setters sets bit 2. executeBindings treats any
     * non-zero value the same way and refreshes every view.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageVideoCallToBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 5 hold this layout's own views and slot 6 holds the included binding, so the
        // casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.bubbleVoice = (android.widget.RelativeLayout) bindings[2];
        this.tvCallEndState = (android.widget.TextView) bindings[3];
        this.tvCallEndTime = (android.widget.TextView) bindings[4];
        this.ivUnclicked = (android.widget.ImageView) bindings[5];
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[6];
        // Registering the included binding as a child ties it to this one; invalidateAll and
        // hasPendingBindings below also reach into it.
        setContainedBinding(this.common);
        // The listeners read mViewModel, mMessage and mPosition when the click happens, so they
        // see the latest values set even before a rebind has run.
        this.bubbleVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    // A null position is passed as 0. With no view model the click does nothing.
                    mViewModel.onItemClick(v, mMessage, mPosition == null ? 0 : mPosition);
                }
            }
        });
        this.bubbleVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no view model this returns false, which leaves the long click unconsumed.
                return mViewModel != null && mViewModel.onLongClick(v, mMessage, mPosition == null ? 0 : mPosition);
            }
        });
        // Glide keeps its request in the image view's tag
        this.ivUserhead.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the first flag and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are only read and written under this lock, because setters may run on a different
        // thread from executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Pending work in the included time line counts as pending for this row.
        return common.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage) variable);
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

    /**
     * Stores the message, marks the row dirty, notifies listeners of the message property and
     * schedules a rebind. The views change only when executeBindings runs.
     */
    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage getMessage() {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setter that runs during the
        // view updates sets them again, and that causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage message = mMessage;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            // The message is handed to the included binding here so that executeBindingsOn below
            // draws the time line from the same message.
            common.setMessage(message);
            // The avatar comes from the view model, not from the message. A null view model passes
            // null to the loader.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(ivUserhead, viewModel == null ? null : viewModel.FriendFace());
            tvCallEndState.setText(message == null ? null : message.context);
            tvCallEndTime.setText(message == null ? null : message.length);
            // The marker shows only for a message with isClick 0 that is not from this user, and a
            // null message hides it. For example, isClick 0 with isFromMe false gives VISIBLE,
            // while isClick 1 gives GONE.
            ivUnclicked.setVisibility(message != null && message.isClick == 0 && !message.isFromMe() ? View.VISIBLE : View.GONE);
        }
        // Runs the child's pending bindings even when this row's own flags were already clear.
        executeBindingsOn(common);
    }

    public static ItemSinglechatMessageVideoCallToBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag set at inflation. Any other tag, or none, throws with
        // the tag that was found.
        if (!"layout/item_singlechat_message_video_call_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVideoCallToBinding(bindingComponent, view);
    }
}
