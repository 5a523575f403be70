/*
 * Binds a chat-card message item to its views: a friend's face image, nickname, age and a sex
 * label whose text and colour depend on the sex value, plus an included common sub-layout. Each
 * setter ORs a dirty bit and requests a rebind. executeBindings takes the bits under a lock,
 * clears them, and refreshes only the views whose inputs changed, then always runs the included
 * binding. Clicks and long clicks on the card container read the current message, position and
 * view model at event time and forward them to the view model.
 */
package com.ixnetor.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

public class ItemSinglechatMessageCardToBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 9 slots match the binding array from mapBindings; the root (index 0) includes the
        // common layout, which lands in slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{7}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = new android.util.SparseIntArray();
        // card_line has an id but no bound expression, so it is only looked up, in slot 8.
        sViewsWithIds.put(R.id.card_line, 8);
    }

    /**
     * Starting at -1 sets every bit; the constructor's invalidateAll then replaces this with the
     * single full-refresh bit 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View cardLine;
    @NonNull
    public final RelativeLayout chatCardMessage;
    @Nullable
    public final LayoutSinglechatMessageCommonBinding common;
    //Views
    @NonNull
    public final YzImageView friendFaceIcon;
    @NonNull
    public final YzImageView ivUserhead;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvFriendAge;
    @NonNull
    public final TextView tvFriendName;
    @NonNull
    public final TextView tvFriendSex;
    @Nullable
    private final View.OnLongClickListener mCallback49;
    @Nullable
    private final View.OnClickListener mCallback50;
    @Nullable
    private SingleChatMessageAdapter mAdapter;
    @Nullable
    private SingleCardMessage mMessage;
    /**
     * A primitive int, so it reads 0 until setPosition is called.
     */
    @Nullable
    private int mPosition;
    @Nullable
    private SingleChatMessageAdapterViewModel mViewModel;

    public ItemSinglechatMessageCardToBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields: only the common binding, handled as id 0
        // in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings finds the tagged views under root and returns them in an array indexed by
        // slot, using the include and id tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardLine = (View) bindings[8];
        this.chatCardMessage = (RelativeLayout) bindings[2];
        this.chatCardMessage.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[7];
        // Registering the child lets its changes reach onFieldChange and ties its lifecycle to
        // this binding.
        setContainedBinding(this.common);
        this.friendFaceIcon = (YzImageView) bindings[3];
        this.friendFaceIcon.setTag(null);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFriendAge = (TextView) bindings[6];
        this.tvFriendAge.setTag(null);
        this.tvFriendName = (TextView) bindings[4];
        this.tvFriendName.setTag(null);
        this.tvFriendSex = (TextView) bindings[5];
        this.tvFriendSex.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new android.databinding.generated.callback.OnLongClickListener(this, 1);
        mCallback50 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Called last so the first executeBindings pass applies every expression and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x20 is in every mask tested in executeBindings (0x22,
            // 0x30, 0x20), so one bit forces all sections to run.
            mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included one counts.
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
        // Returns false for a variable id this layout does not declare, so the caller can tell it
        // was ignored.
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((SingleCardMessage) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((SingleChatMessageAdapter) variable);
        } else if (BR.position == variableId) {
            // The value is cast to Integer and unboxed, so a null here throws
            // NullPointerException.
            setPosition((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SingleChatMessageAdapterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable SingleCardMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    /**
     * Unlike the other setters this sets no dirty bit and requests no rebind; the stored adapter
     * is not read by the binding or click code here.
     */
    public void setAdapter(@Nullable SingleChatMessageAdapter Adapter) {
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

    public void setViewModel(@Nullable SingleChatMessageAdapterViewModel ViewModel) {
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
            case 0:
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x1; any other field id returns false.
     */
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding CommonLayout, int fieldId) {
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
        String viewModelFriendFace = null;
        int tvFriendSexAndroidColorGirlsTextColor = 0;
        String messageFriendage = null;
        String messageFriendface = null;
        java.lang.String messageFriendnickname = null;
        java.lang.String tvFriendSexAndroidStringBeauty = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean messageFriendsexInt0 = false;
        int messageFriendsex = 0;
        int position = mPosition;
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        SingleCardMessage message = mMessage;

        // 0x22 covers the message bit (0x2) and full refresh (0x20). Example: after only
        // setMessage the flags are 0x2, so this section runs while the 0x30 view-model section is
        // skipped.
        if ((dirtyFlags & 0x22L) != 0) {

            // With a null message the strings stay null and friendsex stays 0, so the sex label
            // falls to the girl colour and the beauty string.
            if (message != null) {
                // read message.friendage
                messageFriendage = message.friendage;
                // read message.friendface
                messageFriendface = message.friendface;
                // read message.friendnickname
                messageFriendnickname = message.friendnickname;
                // read message.friendsex
                messageFriendsex = message.friendsex;
            }


            // read message.friendsex != 0
            messageFriendsexInt0 = (messageFriendsex) != (0);
            if ((dirtyFlags & 0x22L) != 0) {
                if (messageFriendsexInt0) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }


            // read message.friendsex != 0 ? @color/boy_text_color : @color/girl_text_color
            tvFriendSexAndroidColorGirlsTextColor = getColorFromResource(tvFriendSex, messageFriendsexInt0 ? R.color.boy_text_color : R.color.girl_text_color);
            // read message.friendsex != 0 ? @string/male : @string/beauty
            tvFriendSexAndroidStringBeauty = tvFriendSex.getResources().getString(messageFriendsexInt0 ? R.string.male : R.string.beauty);
        }
        // 0x30 covers the view-model bit (0x10) and full refresh. A position change (0x8) alone
        // updates no view, since position is read only by the click handlers.
        if ((dirtyFlags & 0x30L) != 0) {

            if (viewModel != null) {
                // read viewModel.FriendFace()
                viewModelFriendFace = viewModel.FriendFace();
            }
        }
        // Listeners are attached only on a full refresh; they read the fields when fired, so later
        // setter calls need no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.chatCardMessage.setOnLongClickListener(mCallback49);
            this.chatCardMessage.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The included layout receives the same message object, so it refreshes on the same
            // dirty bits.
            this.common.setMessage(message);
            YzImageViewBindingAdapter.loadImage(this.friendFaceIcon, messageFriendface);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendAge, messageFriendage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendName, messageFriendnickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendSex, tvFriendSexAndroidStringBeauty);
            this.tvFriendSex.setTextColor(tvFriendSexAndroidColorGirlsTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Runs unconditionally, so pending work in the included binding is flushed on every pass
        // even when this binding's flags were clear.
        executeBindingsOn(common);
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClickResult = false;
        // message
        SingleCardMessage message = mMessage;


        // With no view model the result stays false, so the long click is reported as not
        // consumed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelOnLongClickResult = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClickResult;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // position
        int position = mPosition;
        // message
        SingleCardMessage message = mMessage;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // With no view model the click does nothing; otherwise the clicked view, current
            // message and position are passed through.
            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }

    @NonNull
    public static ItemSinglechatMessageCardToBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag is written at inflation for this layout; a view inflated from any other layout
        // is rejected with a RuntimeException before construction.
        if (!"layout/item_singlechat_message_card_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageCardToBinding(bindingComponent, view);
    }
}
