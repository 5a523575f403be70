/*
 * Binds one chat-message row for a SingleHongBaoMessage. The message type decides whether the
 * hongbao view or the tvAniContent text line is visible, and the text highlights the nickname
 * inside the content when there is a nickname. Each setter stores its variable, sets a dirty bit
 * and asks for a rebind. executeBindings later reads and clears those bits, then pushes values
 * into the views and into the included common layout. A click on the hongbao view goes through a
 * generated callback, which hands the current message and position to the view model.
 */
package com.ixnetor.community.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import com.ixnetor.community.BR;

public class ItemSinglechatMessageHongbaoToBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four bound views in all; the root at index 0 includes
        // layout_singlechat_message_common, and that included binding lands at index 3, which
        // becomes the common field.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"layout_singlechat_message_common"},
                new int[] {3},
                new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final com.ixnetor.community.ui.widget.HongBaoMessageRecordView hongbaoView;
    @NonNull
    public final RelativeLayout rlPrivate;
    @NonNull
    public final com.ixnetor.community.ui.widget.YzTextView tvAniContent;
    // variables
    @Nullable
    private com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage mMessage;
    /**
     * The position is read only by the click callback; executeBindings copies it into a local but
     * pushes it to no view.
     */
    @Nullable
    private int mPosition;
    @Nullable
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the number of observed local fields: only the included common
     * binding, under local field id 0, which onFieldChange dispatches on.
     */
    public ItemSinglechatMessageHongbaoToBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[3];
        // Registering common as a contained binding lets its changes reach onFieldChange and lets
        // its bindings run inside this binding's pass.
        setContainedBinding(this.common);
        this.hongbaoView = (com.ixnetor.community.ui.widget.HongBaoMessageRecordView) bindings[1];
        // Clearing the tags the layout inflater left on bound views keeps them from being mistaken
        // for binding tags later; setRootTag then ties the root to this binding.
        this.hongbaoView.setTag(null);
        this.rlPrivate = (android.widget.RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvAniContent = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.tvAniContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass, and with it the click listener, which is attached
        // only on full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Dirty bits: 0x1 common layout changed, 0x2 message, 0x4 position, 0x8 viewModel, 0x10
        // full invalidation. Higher bits are set only on the local copy inside executeBindings to
        // pick branches. The field starts as all ones, and this assignment replaces it with 0x10
        // rather than OR-ing.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidates the included layout as well, so both bindings refresh in the same pass.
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
        // Work pending in the included layout also counts as pending for this row.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage) variable);
        }
        else if (BR.position == variableId) {
            // The value must be a non-null Integer, because it is unboxed to call
            // setPosition(int).
            setPosition((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage Message) {
        this.mMessage = Message;
        // The lock pairs with the snapshot-and-clear in executeBindings, so a bit set during a
        // pass survives for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    /**
     * Marks 0x4 and requests a rebind, yet executeBindings updates no view for this bit; the new
     * position takes effect at the next click.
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
     * Like the position, the view model marks its own bit (0x8) that no view update checks; it is
     * read only when the hongbao view is clicked.
     */
    public void setViewModel(@Nullable com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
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
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1; a change to one property of common
        // returns false and schedules nothing here.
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
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, and the pass then works only on the
        // local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean nicknameEmpty = false;
        int state = 0;
        android.text.SpannableString coloredContent = null;
        int hongbaoVisibility = 0;
        java.lang.String nickname = null;
        boolean isNotType2 = false;
        java.lang.CharSequence aniContent = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage message = mMessage;
        java.lang.String content = null;
        boolean isType1 = false;
        int aniContentVisibility = 0;
        int position = mPosition;
        int type = 0;
        boolean isNotType1 = false;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        boolean isType2 = false;

        // The mask 0x12 matches a new message (0x2) or a full invalidation (0x10); only then are
        // message-derived values recomputed.
        if ((dirtyFlags & 0x12L) != 0) {
                if (message != null) {
                    state = message.state;
                    nickname = message.nickname;
                    content = message.content;
                    type = message.type;
                }
                nicknameEmpty = com.ixnetor.common.util.StringUtils.isEmpty(nickname);
                isType1 = type == 1;
                isNotType1 = type != 1;
                // These branch bits let later steps compute only what the chosen path needs:
                // 0x800/0x1000 for a non-empty or empty nickname, 0x100/0x80 for type 1 or not,
                // 0x40/0x20 for type not 1 or 1.
                if((dirtyFlags & 0x12L) != 0) {
                    if(nicknameEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(isType1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(isNotType1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // The highlighted text is built only when the nickname is non-empty, since an empty
        // nickname shows the raw content instead.
        if ((dirtyFlags & 0x800L) != 0) {
                // highlight the nickname inside the content
                coloredContent = com.ixnetor.common.util.StringUtils.processColor(content, com.ixnetor.community.util.ColorUtils.getHongbaoColor(1), new String[] {nickname});
        }
        // Evaluated only for types other than 1; for type 1, isNotType2 stays false, which is
        // harmless because showText already short-circuits to false.
        if ((dirtyFlags & 0x40L) != 0) {
                isNotType2 = type != 2;
        }
        // Evaluated only when the type is not 1, because for type 1 showHongbao is already true.
        if ((dirtyFlags & 0x80L) != 0) {
                isType2 = type == 2;
        }
        // For example, type 1 gives showText false and showHongbao true; type 2 gives isNotType2
        // false and isType2 true, so again only the hongbao view shows; type 3 gives showText true
        // and showHongbao false.
        if ((dirtyFlags & 0x12L) != 0) {
                // the text line is shown for types other than 1 and 2, the hongbao view for types 1 and 2
                boolean showText = isNotType1 ? isNotType2 : false;
                boolean showHongbao = isType1 ? true : isType2;
                // With a nickname, the text view gets the highlighted SpannableString; without
                // one, it gets the plain content.
                aniContent = nicknameEmpty ? content : coloredContent;
                if((dirtyFlags & 0x12L) != 0) {
                    if(showText) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(showHongbao) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                aniContentVisibility = ((showText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                hongbaoVisibility = ((showHongbao) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Every view update here depends on the message, so a change of position or view model
        // alone leaves the views untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            this.common.setMessage(message);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.hongbaoView, hongbaoVisibility);
            // The hongbao view receives the type, content and state regardless of its visibility,
            // so it is always up to date once it is shown.
            com.ixnetor.community.ui.bindingadapter.HongBaoMessageRecordViewBindingAdapter.setMessage(this.hongbaoView, type, content, state, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAniContent, aniContent);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.tvAniContent, aniContentVisibility);
        }
        // The listener is set only on full invalidation, which the constructor triggers; it reads
        // the current fields at click time, so it never needs rebinding.
        if ((dirtyFlags & 0x10L) != 0) {
            this.hongbaoView.setOnClickListener(this.mCallback59);
        }
        // Runs the included layout's own pending bindings in the same pass, after its message has
        // been set above.
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }

    @NonNull
    public static ItemSinglechatMessageHongbaoToBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout compiler gives this layout; a view from any other
        // layout fails with a RuntimeException instead of a broken binding.
        if (!"layout/item_singlechat_message_hongbao_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageHongbaoToBinding(bindingComponent, view);
    }
}
