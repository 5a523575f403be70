/*
 * Binds a chat row showing a name card: the user's own avatar, then the card's friend face,
 * nickname, sex and age, under a shared header from the included common layout. Each setter stores
 * a value, sets dirty bit 2 and requests a rebind. executeBindings takes and clears the bits, then
 * passes the message to the common binding. It then refreshes the views from the current message
 * and view model and flushes the common binding. Clicks and long clicks on the card area go to the
 * view model, with the message and position read when the click happens.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of the chat row item_singlechat_message_card_from: a name card I sent.
 */
public class ItemSinglechatMessageCardFromBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = new IncludedLayouts(8);
        // The include hangs under the root at index 0, and its binding fills slot 7 of the
        // eight-slot array.
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{7},
                new int[]{com.ixnetor.community.R.layout.layout_singlechat_message_common});
    }

    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final android.widget.RelativeLayout chatCardMessage;
    public final com.ixnetor.common.ui.widget.YzImageView friendFaceIcon;
    public final android.widget.TextView tvFriendName;
    public final android.widget.TextView tvFriendSex;
    public final android.widget.TextView tvFriendAge;
    public final LayoutSinglechatMessageCommonBinding common;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage mMessage;
    private java.lang.Integer mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    /**
     * All bits start set, so the row counts as pending from construction. Any nonzero value later
     * makes executeBindings rebind everything.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageCardFromBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, six bound views and the included common binding at index 7. The
        // casts below must follow this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.chatCardMessage = (android.widget.RelativeLayout) bindings[2];
        this.friendFaceIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.tvFriendName = (android.widget.TextView) bindings[4];
        this.tvFriendSex = (android.widget.TextView) bindings[5];
        this.tvFriendAge = (android.widget.TextView) bindings[6];
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[7];
        // Registering the child routes its rebind requests through this binding, so parent and
        // child refresh in the same pass.
        setContainedBinding(this.common);
        this.chatCardMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    // The fields are read at click time, not at bind time, so the newest message
                    // and position are sent. A null position is sent as 0, and without a view
                    // model the click does nothing.
                    mViewModel.onItemClick(v, mMessage, mPosition == null ? 0 : mPosition);
                }
            }
        });
        this.chatCardMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a view model this returns false, so the long press is not consumed and
                // other handlers can still react.
                return mViewModel != null && mViewModel.onLongClick(v, mMessage, mPosition == null ? 0 : mPosition);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated as well; otherwise a full invalidation would leave the header
        // views stale.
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
        // Pending work in the child binding also counts as pending for the row.
        return common.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only message, position and viewModel are accepted. A message that is not a
        // SingleCardMessage makes the cast throw.
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage) variable);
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

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage message) {
        this.mMessage = message;
        synchronized (this) {
            // Sharing bit 2 with the other setters means any change rebinds all views of the row.
            // The lock orders this OR against the read-and-clear in executeBindings.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage getMessage() {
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
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step keeps a concurrent setter's mark for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage message = mMessage;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            // The common binding gets the same message on every pass, including null.
            common.setMessage(message);
            // The left avatar comes from the view model's MineFace, not from the card. With no
            // view model, null is passed to the image loader.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(ivUserhead, viewModel == null ? null : viewModel.MineFace());
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(friendFaceIcon, message == null ? null : message.friendface);
            tvFriendName.setText(message == null ? null : message.friendnickname);
            if (message != null) {
                // friendsex 0 selects the beauty string with the girl color, and any other value
                // selects male with the boy color. For example, friendsex 1 shows the male text in
                // the boy color. A null message skips this block, so the sex text and color keep
                // their last values.
                tvFriendSex.setText(message.friendsex != 0 ? com.ixnetor.community.R.string.male : com.ixnetor.community.R.string.beauty);
                tvFriendSex.setTextColor(getColorFromResource(tvFriendSex, message.friendsex != 0 ? com.ixnetor.community.R.color.boy_text_color : com.ixnetor.community.R.color.girl_text_color));
            }
            tvFriendAge.setText(message == null ? null : message.friendage);
        }
        // Runs after the parent has called setMessage on the child, so the header binds the
        // message just handed over.
        executeBindingsOn(common);
    }

    public static ItemSinglechatMessageCardFromBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's inflation tag is accepted; any other tag, or none,
        // throws.
        if (!"layout/item_singlechat_message_card_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageCardFromBinding(bindingComponent, view);
    }
}
