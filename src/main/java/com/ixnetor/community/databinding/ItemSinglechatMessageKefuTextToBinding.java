/*
 * Binds one text-message row of a chat list. The message text goes into a link-aware text view and
 * into an included common layout binding, and the avatar is set from the message itself through
 * ChatByCustomerBindingAdapter.setCustomerFace. Clicks, long clicks and link clicks are forwarded
 * to the view model with the message and position read at event time. A setter marks a dirty bit
 * and requests a rebind, and executeBindings snapshots the bits and refreshes only the matching
 * views. Listeners are attached on full refreshes only, and the first of these follows
 * construction.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLinkClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter;
import com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.LinkTextView;

public class ItemSinglechatMessageKefuTextToBinding extends ViewDataBinding implements OnClickListener.Listener, OnLinkClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots: root 0, avatar 1, text 2, included layout 3, tvTextBg 4; the include under root
        // index 0 lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{3}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = new SparseIntArray();
        // tvTextBg has no binding expression and is found by its id.
        sViewsWithIds.put(R.id.tv_text_bg, 4);
    }

    /**
     * Bits are 0x1 for the included binding, 0x2 for message, 0x4 for position, 0x8 for viewModel
     * and 0x10 for a full refresh; the constructor's invalidateAll overwrites the -1 start value
     * with 0x10.
     */
    private long mDirtyFlags = -1;
    @Nullable
    public final LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final YzImageView ivUserhead;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinkTextView tvMessageContent;
    @NonNull
    public final RelativeLayout tvTextBg;

    public ItemSinglechatMessageKefuTextToBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved, id 0, which is the included binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[3];
        // Makes this binding the container of the included one, whose own bindings run at the end
        // of executeBindings.
        setContainedBinding(this.common);
        this.ivUserhead = (YzImageView) bindings[1];
        // mapBindings locates views through their tags, and each captured view has its tag
        // cleared.
        this.ivUserhead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageContent = (LinkTextView) bindings[2];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (RelativeLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback20 = new OnLongClickListener(this, 2);
        // The ids 1 to 3 return as sourceId to the _internalCallback methods, which ignore it and
        // are told apart by the method called.
        mCallback24 = new OnLinkClickListener(this, 3);
        mCallback21 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting is safe because 0x10 passes every mask that executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, so a full refresh covers its views.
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
        // Pending bindings of the included layout count as pending here, since executeBindingsOn
        // runs them.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: message, 21: position, 28: viewModel
        if (BR.message == variableId) {
            setMessage((SingleTextMessage) variable);
        }
        else if (BR.position == variableId) {
            // The Integer is unboxed, so passing null throws NullPointerException.
            setPosition((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((KefuMessageAdapterViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 passes the 0x12 mask, so the next pass updates the text, the avatar and the common
     * layout, but not the listeners.
     */
    public void setMessage(@Nullable SingleTextMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    /**
     * No mask tests 0x4, so changing the position redraws nothing and only affects what the
     * callbacks send.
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
     * No mask tests 0x8, so a new view model triggers no view update; it takes effect at the next
     * click or link event.
     */
    public void setViewModel(@Nullable KefuMessageAdapterViewModel ViewModel) {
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
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets 0x1, and no mask here tests 0x1, because the included layout refreshes
     * through executeBindingsOn.
     */
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        // 0: any property of the included binding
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
        // The flags are read and reset under the lock, so a setter called mid-pass schedules
        // another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleTextMessage message = mMessage;
        String messageContent = null;
        int position = mPosition;
        KefuMessageAdapterViewModel viewModel = mViewModel;

        // Mask 0x12 is the message bit or a full refresh. For example, after setMessage alone, 0x2
        // & 0x12 = 0x2 and this branch runs, while 0x2 & 0x10 = 0 skips the listeners.
        if ((dirtyFlags & 0x12L) != 0) {
            if (message != null) {
                // read message.content
                messageContent = message.content;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            common.setMessage(message);
            // Unlike the text, the avatar adapter receives the whole message, null included.
            ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
            LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        // A full refresh attaches the listeners; they read the current fields when they fire, so
        // later setters need not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvMessageContent.setOnClickListener(mCallback21);
            this.tvMessageContent.setOnLongClickListener(mCallback20);
            LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mCallback24);
        }
        // The included layout's pending bindings run after its message has been set above.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        int position = mPosition;
        // viewModel
        KefuMessageAdapterViewModel viewModel = mViewModel;
        // message
        SingleTextMessage message = mMessage;

        // Without a view model, the long click returns false and the event is not consumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.onLongClick(callbackArg_0, message, position);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick1(int sourceId , View callbackArg_0, String callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        int position = mPosition;
        // viewModel
        KefuMessageAdapterViewModel viewModel = mViewModel;

        // Only the link String and the position are passed; the message is not.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onLinkClick(callbackArg_0, callbackArg_1, position);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        int position = mPosition;
        // viewModel
        KefuMessageAdapterViewModel viewModel = mViewModel;
        // message
        SingleTextMessage message = mMessage;

        // Without a view model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    @Nullable
    private SingleTextMessage mMessage;
    @Nullable
    private int mPosition;
    @Nullable
    private final View.OnLongClickListener mCallback20;
    @Nullable
    private KefuMessageAdapterViewModel mViewModel;
    @Nullable
    private final LinkTextView.OnLinkClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback21;
    @NonNull
    public static ItemSinglechatMessageKefuTextToBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag makes bind throw a RuntimeException that shows
        // the tag it found.
        if (!"layout/item_singlechat_message_kefu_text_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageKefuTextToBinding(bindingComponent, view);
    }
}
