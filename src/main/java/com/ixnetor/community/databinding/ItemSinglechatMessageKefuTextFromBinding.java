/*
 * Binds one text-message row of a chat list. The message text goes into a link-aware text view and
 * into an included common layout binding. The avatar image is loaded from the string
 * viewModel.MineFace() returns. Clicks, long clicks and link clicks go back to the view model with
 * the current message and position. Setters store a variable, set its dirty bit and request a
 * rebind, and executeBindings later snapshots and clears those bits and refreshes only the views
 * they cover.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.LinkTextView;

public class ItemSinglechatMessageKefuTextFromBinding extends ViewDataBinding implements OnClickListener.Listener, OnLinkClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: root 0, avatar 1, text 2, included common layout 3 and tvTextBg 4;
        // the include sits under the root at index 0 and fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{3}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = new SparseIntArray();
        // tvTextBg has no binding expression, so it is located by id rather than by tag.
        sViewsWithIds.put(R.id.tv_text_bg, 4);
    }

    /**
     * Dirty bits are 0x1 for the included binding, 0x2 for message, 0x4 for position, 0x8 for
     * viewModel and 0x10 for a full refresh, which is also the only bit that attaches listeners;
     * the constructor's invalidateAll replaces the -1 start value with 0x10.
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
    public final LinearLayout tvTextBg;

    public ItemSinglechatMessageKefuTextFromBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which is the included binding that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.ivUserhead = (YzImageView) bindings[1];
        // mapBindings finds bound views through their tags; once a view is captured, its tag is
        // cleared.
        this.ivUserhead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageContent = (LinkTextView) bindings[2];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (LinearLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback23 = new OnLongClickListener(this, 2);
        // Each callback object forwards to one _internalCallback method below; the ids 1 to 3 come
        // back as sourceId, but those methods do not read it.
        mCallback25 = new OnLinkClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 1);
        // Schedules the first binding pass, which is the one that attaches the listeners built
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any partial bits, but 0x10 alone passes every mask in
                // executeBindings, so no update is lost.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views.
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
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it through executeBindingsOn.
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
            // The value is unboxed, so a null position throws NullPointerException.
            setPosition((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((KefuMessageAdapterViewModel) variable);
        }
        else {
            // Unknown ids return false, so a caller can tell that this layout declares no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x2 is set. From a clean state, 0x2 & 0x12 = 0x2, so the text and the common layout
     * update. 0x2 & 0x18 = 0, so the avatar is skipped, and 0x2 & 0x10 = 0, so the listeners stay
     * as they are.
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
     * Bit 0x4 is in no mask of executeBindings, so a new position changes no view; the callbacks
     * read mPosition only when an event fires.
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
     * Bit 0x8 passes the 0x18 mask, so the avatar reloads; the callbacks pick up the new view
     * model at their next event.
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
     * Only BR._all sets bit 0x1; a notice for a single property returns false. No mask here tests
     * 0x1, because the included layout rebinds itself through executeBindingsOn.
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
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a later rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleTextMessage message = mMessage;
        String mineFace = null;
        String messageContent = null;
        int position = mPosition;
        KefuMessageAdapterViewModel viewModel = mViewModel;
        // Mask 0x12 is the message bit or a full refresh; when message is null, messageContent
        // stays null and that null goes to the text adapter.
        if ((dirtyFlags & 0x12L) != 0) {
            if (message != null) {
                // read message.content
                messageContent = message.content;
            }
        }
        // Mask 0x18 is the viewModel bit or a full refresh; with no view model, loadImage receives
        // null.
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                // read viewModel.MineFace
                mineFace = viewModel.MineFace();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            common.setMessage(message);
            LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            YzImageViewBindingAdapter.loadImage(this.ivUserhead, mineFace);
        }
        // The listeners read the fields when they fire, so they are attached once and later
        // variable changes need no reattaching.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvMessageContent.setOnClickListener(mCallback22);
            this.tvMessageContent.setOnLongClickListener(mCallback23);
            LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mCallback25);
        }
        // Runs the included layout's pending bindings after this one's, including the message
        // passed to it above.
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

        // The fields are copied at event time; with no view model the long click returns false and
        // is not consumed.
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

        // The String that the link listener supplies is passed through, together with the
        // position; the message is not sent.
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

        // With no view model the click is ignored.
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
    private final View.OnLongClickListener mCallback23;
    @Nullable
    private KefuMessageAdapterViewModel mViewModel;
    @Nullable
    private final LinkTextView.OnLinkClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback22;
    @NonNull
    public static ItemSinglechatMessageKefuTextFromBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws a RuntimeException
        // naming the tag found.
        if (!"layout/item_singlechat_message_kefu_text_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageKefuTextFromBinding(bindingComponent, view);
    }
}
