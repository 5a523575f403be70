/*
 * Binds one picture chat row with the same views as ItemSinglechatMessageKefuPictureFromBinding:
 * an avatar, a picture view and an included common-message layout held in common. Setters store
 * the message, position or view model, OR a bit into mDirtyFlags and request a rebind.
 * executeBindings clears those bits and updates views for the bits that were set. Here the avatar
 * is drawn from the message itself, so the view model matters only when a click arrives. Both the
 * picture click and its failed-state click end in the view model's onItemClick.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

/**
 * Both picture listeners call back into this object with source id 1 or 2.
 */
public class ItemSinglechatMessageKefuPictureToBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 included layout, 0x2 message, 0x8 position, 0x10 view model, 0x20 full rebind. The
     * -1 start value is overwritten with 0x20 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private KefuMessageAdapterViewModel mViewModel;
    @Nullable
    private SinglePictureMessage mMessage;
    @Nullable
    private KefuMessageAdapter mAdapter;
    @Nullable
    private int mPosition;
    @Nullable
    public final LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    @NonNull
    public final ChatPictureImageView picImageView;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback150;
    @Nullable
    private final android.view.View.OnClickListener mCallback151;

    public ItemSinglechatMessageKefuPictureToBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slot 3 holds the included layout's binding, slot 0 the root, 1 the avatar and 2 the
        // picture view.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = ((LayoutSinglechatMessageCommonBinding) bindings[3]);
        // Registering the included binding makes its changes arrive through onFieldChange with
        // local id 0.
        this.setContainedBinding(this.common);
        this.ivUserhead = ((com.ixnetor.common.ui.widget.YzImageView) bindings[1]);
        this.ivUserhead.setTag(null);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.picImageView = ((ChatPictureImageView) bindings[2]);
        this.picImageView.setTag(null);
        this.setRootTag(root);
        this.mCallback150 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback151 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 marks every binding for a full rebind
            mDirtyFlags = 0x20L;
        }
        // A full rebind here also forces the included layout to rebind on its next
        // executeBindingsOn.
        common.invalidateAll();
        requestRebind();
    }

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

    /**
     * Unknown ids return false. The adapter is kept without a dirty bit. A null position throws
     * NullPointerException when the Integer is unboxed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((SinglePictureMessage) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((KefuMessageAdapter) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((KefuMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable SinglePictureMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setAdapter(@Nullable KefuMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setViewModel(@Nullable KefuMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
     * Only BR._all from the included binding sets 0x1, which makes hasPendingBindings report work.
     */
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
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
        // Taking and clearing the flags under the lock means a setter racing with this pass
        // schedules a new pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        int bindingAdapterPosition = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;

        // Example: setViewModel alone gives 0x10. Both 0x10 & 0x22 and 0x10 & 0x20 are 0, so no
        // view changes and only executeBindingsOn(common) runs.
        if ((dirtyFlags & 0x22L) != 0) {

                this.common.setMessage(message);
                // The avatar follows the message, so it reloads whenever the message changes or on
                // a full rebind.
                com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
                com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.update(this.picImageView, message, (com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) null);
        }
        // Listeners go on only in a full pass, which the constructor triggers, and stay attached
        // afterwards.
        if ((dirtyFlags & 0x20L) != 0) {

                this.picImageView.setOnClickListener(mCallback150);
                com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mCallback151);
        }
        executeBindingsOn(common);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The message, position and view model are read when the click happens, so a reused row
        // reports its latest values. Without a view model the click is dropped.
        switch(sourceId) {
            case 1: {
                int position = mPosition;
                com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;

                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            // The failed-state click makes the same onItemClick call as an ordinary picture click.
            case 2: {
                int position = mPosition;
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
                com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemSinglechatMessageKefuPictureToBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must bear this layout's tag. Otherwise bind throws instead of mapping slots
        // onto unrelated views.
        if (!"layout/item_singlechat_message_kefu_picture_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageKefuPictureToBinding(bindingComponent, view);
    }
    static {
        // Four binding slots, with the root at 0 including the common message layout into slot 3.
        // No views are looked up by id, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {3},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
}
