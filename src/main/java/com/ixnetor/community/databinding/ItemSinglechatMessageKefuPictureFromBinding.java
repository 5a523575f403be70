/*
 * Binds one picture chat row: a root RelativeLayout holding an avatar, a picture view and an
 * included common-message layout whose binding is kept in common. Setters store the message,
 * position or view model, OR a bit into mDirtyFlags and request a rebind. executeBindings then
 * reads and clears those bits and updates only the views whose inputs changed. The avatar comes
 * from the view model, and the message feeds both the picture view and the included layout. A
 * picture click and a failed-state click both reach the view model's onItemClick with the message
 * and position current at click time.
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
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

/**
 * Acts as the listener for both picture callbacks, which report back by source id 1 or 2 to
 * _internalCallbackOnClick.
 */
public class ItemSinglechatMessageKefuPictureFromBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 0x1 included layout, 0x2 message, 0x8 position, 0x10 view model, 0x20
     * full rebind. The constructor's invalidateAll replaces the initial -1 with 0x20.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private KefuMessageAdapterViewModel mViewModel;
    @Nullable
    private SinglePictureMessage mMessage;
    @Nullable
    private KefuMessageAdapter mAdapter;
    /**
     * This is a primitive int despite the annotation, so it reads 0 until setPosition runs.
     */
    @Nullable
    private int mPosition;
    @Nullable
    public final LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final YzImageView ivUserhead;
    @NonNull
    public final ChatPictureImageView picImageView;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public ItemSinglechatMessageKefuPictureFromBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root, 1 the avatar, 2 the picture view and 3 the included layout's
        // binding, as the static block declares.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = ((LayoutSinglechatMessageCommonBinding) bindings[3]);
        // Registering the included binding routes its changes to onFieldChange under local id 0.
        this.setContainedBinding(this.common);
        this.ivUserhead = ((YzImageView) bindings[1]);
        this.ivUserhead.setTag(null);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.picImageView = ((ChatPictureImageView) bindings[2]);
        this.picImageView.setTag(null);
        this.setRootTag(root);
        this.mCallback47 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback48 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 marks every binding for a full rebind
            mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated as well, so a full pass refreshes it through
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
     * Returns false for an id with no slot here. The adapter is stored but sets no dirty bit.
     * Position must be a non-null Integer, because the cast unboxes it and null throws
     * NullPointerException.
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
     * Only a change to the whole included binding (BR._all) counts. Bit 0x1 then keeps
     * hasPendingBindings true until the next pass.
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
        // The flags are copied and zeroed under the lock. A setter called while views update
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMineFace = null;
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        int bindingAdapterPosition = mPosition;

        // 0x30 matches a view model change or a full rebind. With a null view model, the avatar is
        // loaded with a null face string.
        if ((dirtyFlags & 0x30L) != 0) {


                if (viewModel != null) {
                    viewModelMineFace = viewModel.MineFace();
                }
        }
        // Example: setMessage then setViewModel leaves 0x12. 0x12 & 0x22 is 0x2, so the message
        // rebinds. 0x12 & 0x30 is 0x10, so the avatar reloads. 0x12 & 0x20 is 0, so the listeners
        // are left alone.
        if ((dirtyFlags & 0x22L) != 0) {

                // The included layout gets the message before executeBindingsOn runs its own pass
                // at the end, so both show the same message in this pass.
                this.common.setMessage(message);
                com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.update(this.picImageView, message, (com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // Listeners are attached only on a full rebind, which the constructor triggers, so
                // later variable changes never replace them.
                this.picImageView.setOnClickListener(mCallback47);
                com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mCallback48);
        }
        executeBindingsOn(common);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time rather than at bind time, so a reused row reports its
        // current message and position. A click with no view model does nothing.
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
            // The failed-state listener ends in the same onItemClick call as a normal click, with
            // the same message and position.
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
    public static ItemSinglechatMessageKefuPictureFromBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including an untagged one, makes
        // bind throw rather than wrap the wrong views.
        if (!"layout/item_singlechat_message_kefu_picture_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageKefuPictureFromBinding(bindingComponent, view);
    }
    static {
        // The root at index 0 includes the common message layout, whose binding fills slot 3 of 4.
        // No further views are looked up by id, hence the null array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {3},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
}
