/*
 * Binds one incoming voice-message row of a single-chat list. It maps the inflated views to
 * fields, holds three variables (message, position, view model) and pushes their values into the
 * views. Setters set a bit in a shared dirty mask and request a rebind. executeBindings later
 * copies and clears that mask under the object lock, then updates only the views whose inputs
 * changed. Message fields decide which bubble and which status views are visible and set the
 * duration text, the view model supplies the avatar image, and clicks are routed back to the view
 * model with the current message and position.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;

public class ItemSinglechatMessageVoiceFromBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView animationVoice;
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final RelativeLayout bubbleNone;
    @Nullable
    public final LayoutSinglechatMessageCommonBinding common;
    @NonNull
    public final ImageView ivResendIcon;
    @NonNull
    public final YzImageView ivUserhead;
    @NonNull
    public final ImageView ivVoicePlay;
    @NonNull
    public final YzImageView progressBar;
    @NonNull
    public final RelativeLayout rlPrivate;
    @NonNull
    public final TextView tvLength;
    // views
    @NonNull
    private final TextView textView7;
    @NonNull
    private final TextView textView8;
    @NonNull
    private final TextView textView9;
    // variables
    @Nullable
    private SingleVoiceMessage mMessage;
    @Nullable
    private int mPosition;
    @Nullable
    private SingleChatMessageAdapterViewModel mViewModel;
    // listeners: long click on the bubble (id 1), click on play (id 2), click on resend (id 3)
    @Nullable
    private final View.OnLongClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;

    /**
     * Bit mask of inputs that need a rebind: 0x1 means the included common binding changed, 0x2
     * message, 0x4 position, 0x8 view model, 0x10 everything. It starts at -1 (all bits set) until
     * invalidateAll in the constructor replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, includes the common message layout, whose binding is stored at index
        // 12 of the 13-entry array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{12}, new int[]{R.layout.layout_singlechat_message_common});
        // No view is looked up by id alone; every view field below is taken from a tagged index in
        // the bindings array.
        sViewsWithIds = null;
    }

    public ItemSinglechatMessageVoiceFromBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange receives as id 0 for the
        // included common binding.
        super(bindingComponent, root, 1);
        // Each array index follows the layout's binding tags: 0 is the root RelativeLayout and 12
        // is the included binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.animationVoice = (ImageView) bindings[6];
        this.animationVoice.setTag(null);
        this.bubble = (RelativeLayout) bindings[3];
        this.bubble.setTag(null);
        this.bubbleNone = (RelativeLayout) bindings[2];
        this.bubbleNone.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[12];
        setContainedBinding(this.common);
        this.ivResendIcon = (ImageView) bindings[10];
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.ivVoicePlay = (ImageView) bindings[4];
        this.ivVoicePlay.setTag(null);
        this.textView7 = (TextView) bindings[7];
        this.textView7.setTag(null);
        this.textView8 = (TextView) bindings[8];
        this.textView8.setTag(null);
        this.textView9 = (TextView) bindings[9];
        this.textView9.setTag(null);
        this.progressBar = (YzImageView) bindings[11];
        this.progressBar.setTag(null);
        this.rlPrivate = (RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvLength = (TextView) bindings[5];
        this.tvLength.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        mCallback13 = new OnLongClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Marks every input dirty, so the first executeBindings sets all views and attaches the
        // listeners, which are set only under the 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone already meets every mask tested in
            // executeBindings (0x12, 0x18 and 0x10).
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the common
        // layout.
        common.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any dirty bit or the included common binding still has
     * work, so the answer covers both.
     */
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

    /**
     * Routes a generic variable id to the typed setter and returns false for ids this layout does
     * not declare. A value of the wrong type fails the cast, and a null position fails when the
     * Integer is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((SingleVoiceMessage) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SingleChatMessageAdapterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter stores the value first, then marks its bit under the lock, notifies property
     * observers and schedules a rebind. The views change only when executeBindings runs.
     */
    public void setMessage(@Nullable SingleVoiceMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    /**
     * Position sets only 0x4, which no mask in executeBindings tests, so it updates no view; the
     * click handlers read mPosition at the moment of the click.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * The view model bit 0x8 falls inside mask 0x18, which reloads the avatar image.
     */
    public void setViewModel(@Nullable SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local id 0 is the included common binding; any other id is not observed here and reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x1; changes to single fields are ignored and
     * return false.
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

    /**
     * Applies pending changes in one pass. Message-derived values are computed only under mask
     * 0x12 (message or all), the avatar URL only under 0x18 (view model or all), and listeners
     * only under 0x10. A position or common bit alone triggers nothing here except the final
     * executeBindingsOn(common).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter that runs on another thread
        // after this point marks a fresh bit for the next pass and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageResidualDuration = null;
        int messageReadState = 0;
        int messageSendState = 0;
        boolean messageIsReal = false;
        int messageReadStateOneViewVISIBLEViewGONE = 0;
        int messageIsRealViewGONEViewVISIBLE = 0;
        int messageIsRealViewVISIBLEViewGONE = 0;
        int messageSendStateOneViewVISIBLEViewGONE = 0;
        int messageSendStateTwoViewVISIBLEViewGONE = 0;
        int messageSendStateThreeViewVISIBLEViewGONE = 0;
        int messageSendStateFourViewVISIBLEViewGONE = 0;
        // Fields are read into locals once, so every view in this pass sees the same values.
        SingleVoiceMessage message = mMessage;
        String viewModelMineFace = null;
        int position = mPosition;
        SingleChatMessageAdapterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x12L) != 0) {
            // A null message keeps the defaults: null duration, states 0 and isReal false. This
            // shows bubbleNone, hides bubble and every status view, and clears the length text.
            if (message != null) {
                // read message.residualDuration
                messageResidualDuration = message.getResidualDuration();
                // read message.readState
                messageReadState = message.readState;
                // read message.sendState
                messageSendState = message.sendState;
                // read message.isReal
                messageIsReal = message.isReal;
            }
            // The bits ORed from here on live only in the local copy and record which side of each
            // condition was taken; the view updates below test only 0x10, 0x12 and 0x18.
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageIsReal) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }
            }

            // read message.readState == 1
            boolean messageReadStateOne = (messageReadState) == (1) ? true : false;
            // read message.sendState == 2
            boolean messageSendStateTwo = (messageSendState) == (2) ? true : false;
            // read message.sendState == 1
            boolean messageSendStateOne = (messageSendState) == (1) ? true : false;
            // read message.sendState == 3
            boolean messageSendStateThree = (messageSendState) == (3) ? true : false;
            // read message.sendState == 4
            boolean messageSendStateFour = (messageSendState) == (4) ? true : false;

            // read message.isReal ? View.VISIBLE : View.GONE
            messageIsRealViewVISIBLEViewGONE = (messageIsReal) ? (View.VISIBLE) : (View.GONE);
            // read message.isReal ? View.GONE : View.VISIBLE
            messageIsRealViewGONEViewVISIBLE = (messageIsReal) ? (View.GONE) : (View.VISIBLE);

            if ((dirtyFlags & 0x12L) != 0) {
                if (messageReadStateOne) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageSendStateTwo) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageSendStateOne) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageSendStateThree) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (messageSendStateFour) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // read message.readState == 1 ? View.VISIBLE : View.GONE
            messageReadStateOneViewVISIBLEViewGONE = (messageReadStateOne) ? (View.VISIBLE) : (View.GONE);
            // read message.sendState == 2 ? View.VISIBLE : View.GONE
            messageSendStateTwoViewVISIBLEViewGONE = (messageSendStateTwo) ? (View.VISIBLE) : (View.GONE);
            // read message.sendState == 1 ? View.VISIBLE : View.GONE
            messageSendStateOneViewVISIBLEViewGONE = (messageSendStateOne) ? (View.VISIBLE) : (View.GONE);
            // read message.sendState == 3 ? View.VISIBLE : View.GONE
            messageSendStateThreeViewVISIBLEViewGONE = (messageSendStateThree) ? (View.VISIBLE) : (View.GONE);
            // read message.sendState == 4 ? View.VISIBLE : View.GONE
            messageSendStateFourViewVISIBLEViewGONE = (messageSendStateFour) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // With a null view model the avatar URL stays null and that null is passed to
            // loadImage.
            if (viewModel != null) {
                // read viewModel.MineFace()
                viewModelMineFace = viewModel.MineFace();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The same message drives both the animation image and the play icon through the same
            // adapter method.
            ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.animationVoice, message);
            ViewBindingAdapter.setVisibility(this.bubble, messageIsRealViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.bubbleNone, messageIsRealViewGONEViewVISIBLE);
            // Hands the message to the included binding; its own views update when
            // executeBindingsOn(common) runs at the end.
            this.common.setMessage(message);
            // Send-state views exclude each other: sendState 1 shows only the resend icon, 2 only
            // textView7, 3 only textView8, 4 only the progress image, and 0 or any other value
            // shows none of them. textView9 depends on readState == 1 alone, so it can show next
            // to one of them.
            ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateOneViewVISIBLEViewGONE);
            ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.ivVoicePlay, message);
            ViewBindingAdapter.setVisibility(this.textView7, messageSendStateTwoViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.textView8, messageSendStateThreeViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.textView9, messageReadStateOneViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.progressBar, messageSendStateFourViewVISIBLEViewGONE);
            // Visibility is set first, then the animation adapter receives the message for the
            // progress image.
            ChatVoiceBindingAdapter.setAnimation(this.progressBar, message);
            TextViewBindingAdapter.setText(this.tvLength, messageResidualDuration);
        }
        // The listeners are fixed objects built in the constructor, so they are attached once per
        // full invalidation and not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bubble.setOnLongClickListener(mCallback13);
            this.ivResendIcon.setOnClickListener(mCallback15);
            this.ivVoicePlay.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs after common.setMessage above, so the include binds the new message in this same
        // pass.
        executeBindingsOn(common);
    }

    /**
     * Handles ids 2 (play) and 3 (resend). Both make the same onItemClick call, and the clicked
     * view passed in is the only difference between them. Reading the fields into locals keeps one
     * consistent set of values, and with no view model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                SingleChatMessageAdapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                int position = mPosition;
                SingleVoiceMessage message = mMessage;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SingleChatMessageAdapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                int position = mPosition;
                SingleVoiceMessage message = mMessage;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }

    /**
     * Serves id 1, the bubble; sourceId is not checked. Returns the view model's result, or false
     * (event not consumed) when there is no view model.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        int position = mPosition;
        SingleVoiceMessage message = mMessage;
        boolean viewModelJavaLangObjectNull = false;
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        boolean result = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            result = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return result;
    }

    /**
     * Wraps a view that has already been inflated. The root tag must name variant 0 of this
     * layout, which keeps views from another layout from being cast into these fields. A null tag
     * also fails, because equals on the literal then returns false.
     */
    @NonNull
    public static ItemSinglechatMessageVoiceFromBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is a string ID calculated from the layout variation.
        if (!"layout/item_singlechat_message_voice_from_0".equals(view.getTag())) {
            // The message includes the tag that was found, to show which layout the view actually
            // came from.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVoiceFromBinding(bindingComponent, view);
    }
}
