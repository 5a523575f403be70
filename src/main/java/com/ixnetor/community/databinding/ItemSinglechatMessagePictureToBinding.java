/*
 * Binds one picture-message row of a single chat to its views: a user head image, a chat picture
 * view and an included common message layout. Each setter stores its value (message, adapter,
 * position or view model), sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * reads and clears those bits and updates only the views whose inputs changed. Clicks, failed-load
 * clicks and long clicks on the picture go through numbered callbacks to the view model, which
 * read the current fields when the event fires. The included common binding gets the same message
 * and is rebound at the end of every pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter;
import com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

public class ItemSinglechatMessagePictureToBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    /**
     * Declares one included layout under root index 0, the common message layout, which is placed
     * in slot 3 of the four-entry bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings collects views only through their binding tags and not by view id.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final YzImageView ivUserhead;
    @NonNull
    public final ChatPictureImageView picImageView;
    /**
     * Dirty bits are 0x1 for common changed, 0x2 for message, 0x4 for adapter, 0x8 for position,
     * 0x10 for view model and 0x20 for full invalidate. The constructor's invalidateAll replaces
     * the starting -1 with 0x20.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private SinglePictureMessage mMessage;
    @Nullable
    private SingleChatMessageAdapter mAdapter;
    /**
     * Read only by the click callbacks. Bit 0x8 appears in none of the executeBindings masks, so
     * changing the position alone updates no view.
     */
    @Nullable
    private int mPosition;
    @Nullable
    private SingleChatMessageAdapterViewModel mViewModel;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The three listeners carry source ids 1 (picture click), 2 (failed-load click) and 3 (long
     * click), and the _internalCallback methods branch on these ids.
     */
    @Nullable
    private final View.OnLongClickListener mCallback94;
    @Nullable
    private final View.OnClickListener mCallback92;
    @Nullable
    private final View.OnClickListener mCallback93;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{3}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }

    public ItemSinglechatMessagePictureToBinding(@NonNull DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        // The 1 reserves one local field slot, id 0, which onFieldChange uses for the included
        // common binding.
        super(bindingComponent, root, 1);
        // Collects the tagged views under root into four slots: 0 is the root layout, 1 the head
        // image, 2 the picture view and 3 the included common binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[3];
        // Registers common as a contained child binding of this one.
        setContainedBinding(this.common);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picImageView = (ChatPictureImageView) bindings[2];
        this.picImageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new OnLongClickListener(this, 3);
        mCallback92 = new OnClickListener(this, 1);
        mCallback93 = new OnClickListener(this, 2);
        // Schedules the first full pass. The listener fields must already be assigned, because
        // that pass attaches them under bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone selects every branch in executeBindings:
            // each mask there includes it.
            mDirtyFlags = 32;
        }
        // Common keeps its own dirty state, so it has to be invalidated separately.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any local bit is set, and otherwise while the included
            // common binding still has pending work.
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
        // An unknown id returns false, which tells the caller this layout does not declare that
        // variable.
        if (BR.message == variableId) {
            setMessage((SinglePictureMessage) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((SingleChatMessageAdapter) variable);
        } else if (BR.position == variableId) {
            // Unboxes the Integer, so a null position throws NullPointerException here.
            setPosition((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SingleChatMessageAdapterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify
     * property listeners, then schedule a rebind. The message uses bit 0x2.
     */
    public void setMessage(@Nullable SinglePictureMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public void setAdapter(@Nullable SingleChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included common binding.
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true; other field ids are ignored.
        // No mask below tests 0x1, and executeBindingsOn(common) runs on every pass regardless.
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
        // Takes a snapshot of the bits and resets them under the lock, so a setter called during
        // binding sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SinglePictureMessage message = mMessage;
        final SingleChatMessageAdapter adapter = mAdapter;
        final int position = mPosition;
        final SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // Fetched only when the view model or a full invalidate is pending; otherwise it stays
        // null and no branch reads it.
        final String viewModelFriendFace = (dirtyFlags & 0x30L) != 0 && viewModel != null ? viewModel.FriendFace() : null;

        // Mask 0x22 means the message changed or a full invalidate is pending. For example,
        // setMessage alone leaves 0x2, which runs this branch and the 0x26 branch but not the 0x30
        // or 0x20 branches.
        if ((dirtyFlags & 0x22L) != 0) {
            common.setMessage(message);

            ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
        }
        // Mask 0x30 means the view model changed or a full invalidate is pending. When this branch
        // and the message branch both run, this face-URL load is the later of the two calls on
        // ivUserhead.
        if ((dirtyFlags & 0x30L) != 0) {

            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Listeners are attached only on a full invalidate, because they read the current fields
        // at event time rather than holding captured values.
        if ((dirtyFlags & 0x20L) != 0) {

            this.picImageView.setOnClickListener(mCallback92);
            ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mCallback93);
            this.picImageView.setOnLongClickListener(mCallback94);
        }
        // Mask 0x26 covers message, adapter or full invalidate, since update takes both the
        // message and the adapter.
        if ((dirtyFlags & 0x26L) != 0) {

            ChatPictureImageViewBindingAdapter.update(this.picImageView, message, adapter);
        }
        // Runs the included binding's pending work after this layout's own views are set.
        executeBindingsOn(common);
    }

    /**
     * Only source id 3 uses this method, so sourceId is not checked. Without a view model the
     * method returns false, and the long click is not consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View view) {
        // localize variables for thread safety
        // message
        final SinglePictureMessage message = mMessage;
        // position
        final int position = mPosition;
        // viewModel
        final SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



        boolean viewModelOnLongClickViewMessagePosition = false;
        if (viewModelJavaLangObjectNull) {



            viewModelOnLongClickViewMessagePosition = viewModel.onLongClick(view, message, position);
        }
        return viewModelOnLongClickViewMessagePosition;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Ids 1 and 2 make the same view-model call, so a normal tap and a tap on a failed picture
        // both reach onItemClick.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // message
                final SinglePictureMessage message = mMessage;
                // position
                final int position = mPosition;
                // viewModel
                final SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



                // With a null view model the click does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(view, message, position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // message
                final SinglePictureMessage message = mMessage;
                // position
                final int position = mPosition;
                // viewModel
                final SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(view, message, position);
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemSinglechatMessagePictureToBinding bind(@NonNull View view,
                                                             @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag. A null or different tag throws before any
        // construction happens.
        if (!"layout/item_singlechat_message_picture_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessagePictureToBinding(bindingComponent, view);
    }
}
