/*
 * Binds a private-live notice row of a single chat to its views: an image, a title text, a content
 * text and the included common message layout, with the whole row clickable. Each setter stores
 * the message, position or view model, sets a dirty bit and requests a rebind. executeBindings
 * clears the bits and fills the views from the message only when the message changed or a full
 * invalidate is pending. A tap on the row layout passes the current message and position to the
 * view model's onItemClick. The included common binding gets the same message and is rebound on
 * every pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.ui.bindingadapter.PrivateLiveNoticeBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.YzTextView;

public class ItemSinglechatMessagePrivateLiveFromBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final RelativeLayout rlPrivate;
    @NonNull
    public final YzTextView yztvTitle;
    /**
     * Dirty bits are 0x1 for common changed, 0x2 for message, 0x4 for position, 0x8 for view model
     * and 0x10 for full invalidate.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private SinglePrivateLiveMessage mMessage;
    /**
     * Read only by the click callback, because bit 0x4 drives no view update.
     */
    @Nullable
    private int mPosition;
    /**
     * Also read only at click time. No executeBindings mask includes bit 0x8, so setting only the
     * view model changes no view.
     */
    @Nullable
    private SingleChatMessageAdapterViewModel mViewModel;
    @NonNull
    private final YzImageView mboundView1;
    @NonNull
    private final YzTextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback95;

    static {
        // Five slots; the common message layout is included under root index 0 and placed in slot
        // 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{4}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }

    public ItemSinglechatMessagePrivateLiveFromBinding(@NonNull DataBindingComponent bindingComponent,
                                                       @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slots are 0 for the row layout, 1 the image, 2 the title, 3 the content text and 4 the
        // included common binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[4];
        setContainedBinding(this.common);
        this.mboundView1 = (YzImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (YzTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.yztvTitle = (YzTextView) bindings[2];
        this.yztvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback95 = new OnClickListener(this, 1);
        // Starts the first full pass, which is the pass that attaches the row listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks in executeBindings include 0x10, so this bit alone refreshes every view
            // and re-attaches the listener.
            mDirtyFlags = 16;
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
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((SinglePrivateLiveMessage) variable);
        } else if (BR.position == variableId) {
            // A null Integer throws NullPointerException when it is unboxed.
            setPosition((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SingleChatMessageAdapterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the message, sets bit 0x2 under the lock, notifies listeners, then schedules a
     * rebind. The other setters follow the same order with 0x4 and 0x8.
     */
    public void setMessage(@Nullable SinglePrivateLiveMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        // Only a whole-object change of common sets bit 0x1. No mask below tests that bit, and
        // executeBindingsOn(common) runs on every pass anyway.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits that setters set during this pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SinglePrivateLiveMessage message = mMessage;
        final int position = mPosition;
        final SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // Mask 0x12 means the message changed or a full invalidate is pending. A null message
        // gives a null title and null content, and both are still passed to the text views.
        final String messageTitle = (dirtyFlags & 0x12L) != 0 && message != null ? message.title : null;
        final String messageContent = (dirtyFlags & 0x12L) != 0 && message != null ? message.content : null;

        if ((dirtyFlags & 0x12L) != 0) {
            common.setMessage(message);

            // The image is loaded from the whole message object, not from a single field.
            PrivateLiveNoticeBindingAdapter.loadPrivateMessage(this.mboundView1, message);
            TextViewBindingAdapter.setText(this.mboundView3, messageContent);
            TextViewBindingAdapter.setText(this.yztvTitle, messageTitle);
        }
        // The row listener is set only on a full invalidate, because the callback reads the
        // current fields at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rlPrivate.setOnClickListener(mCallback95);
        }
        // Runs the included binding's pending work after this row's views are set.
        executeBindingsOn(common);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        // position
        final int position = mPosition;
        // viewModel
        final SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // message
        final SinglePrivateLiveMessage message = mMessage;



        // Without a view model the click does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(view, message, position);
        }
    }

    @NonNull
    public static ItemSinglechatMessagePrivateLiveFromBinding bind(@NonNull View view,
                                                                   @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag. Any other tag, or a null tag, throws
        // RuntimeException.
        if (!"layout/item_singlechat_message_private_live_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessagePrivateLiveFromBinding(bindingComponent, view);
    }
}
