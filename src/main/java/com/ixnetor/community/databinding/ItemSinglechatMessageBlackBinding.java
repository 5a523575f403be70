/*
 * Binds a one-line notice row in a one-to-one chat, built from a notice message and a friend. Each
 * setter stores its value, sets dirty bit 2 and asks for a rebind. executeBindings later takes the
 * dirty bits and clears them under the lock. If any bit was set, it rewrites the whole text from
 * the current message and friend. The layout includes no other binding, so this class alone holds
 * the pending state. bind checks the root view's layout tag before it builds an instance.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of the chat row item_singlechat_message_black: the notice at the top of a chat with someone who is no friend (the chat may be refused).
 */
public class ItemSinglechatMessageBlackBinding extends ViewDataBinding {

    /**
     * The layout has no includes, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }

    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvMessageContent;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage mMessage;
    private java.lang.Integer mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    private com.ixnetor.community.entity.biz.Friend mFriend;
    private com.ixnetor.common.base.BaseView mBaseView;
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs. Bit 1 marks a full invalidation and bit 2 a changed
     * variable, but executeBindings treats any nonzero value the same way.
     */
    private long mDirtyFlags = -1L;

    public ItemSinglechatMessageBlackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root RelativeLayout and index 1 the text view. The count must
        // match the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.tvMessageContent = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Marks the row dirty so the first pass sets the text even if no variable is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so any bit 2 set earlier is replaced; a full rebind covers
            // it anyway.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each BR id is compared in turn. An id this layout does not declare returns false, and a
        // value of the wrong type makes the cast throw ClassCastException.
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage) variable);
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
        if (BR.friend == variableId) {
            setFriend((com.ixnetor.community.entity.biz.Friend) variable);
            return true;
        }
        if (BR.baseView == variableId) {
            setBaseView((com.ixnetor.common.base.BaseView) variable);
            return true;
        }
        return false;
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage message) {
        this.mMessage = message;
        // Every setter uses the same bit 2, so changing any one variable rebinds the whole row.
        // The lock keeps this OR from interleaving with the read-and-clear in executeBindings.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage getMessage() {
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

    public void setFriend(com.ixnetor.community.entity.biz.Friend friend) {
        this.mFriend = friend;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.friend);
        super.requestRebind();
    }

    public com.ixnetor.community.entity.biz.Friend getFriend() {
        return mFriend;
    }

    public void setBaseView(com.ixnetor.common.base.BaseView baseView) {
        this.mBaseView = baseView;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.baseView);
        super.requestRebind();
    }

    public com.ixnetor.common.base.BaseView getBaseView() {
        return mBaseView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observed fields, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen together under the lock. A setter that runs during the
            // rebind then leaves its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage message = mMessage;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        com.ixnetor.community.entity.biz.Friend friend = mFriend;
        com.ixnetor.common.base.BaseView baseView = mBaseView;
        if (dirtyFlags != 0) {
            // A null friend formats as an empty name, so the literal text null never appears in
            // the notice.
            String name = friend == null ? "" : friend.getDisplayName();
            // noticeType 1 picks the not-friend string and any other value picks the blacklist
            // string, with the name as the format argument. For example, noticeType 2 with display
            // name X gives the blacklist text filled with X. A null message clears the text
            // instead.
            tvMessageContent.setText(message == null ? null : tvMessageContent.getResources().getString(
                    message.noticeType == 1 ? com.ixnetor.community.R.string.chat_notice_not_friend : com.ixnetor.community.R.string.chat_notice_blacklist, name));
        }
    }

    public static ItemSinglechatMessageBlackBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag set when this layout is inflated. Any other view, including
        // an untagged one, throws before a binding is created.
        if (!"layout/item_singlechat_message_black_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageBlackBinding(bindingComponent, view);
    }
}
