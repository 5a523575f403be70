/*
 * Holds the views of the video call offer bar above a chat: the call text and the diamond price
 * text, both found by id. The view model, which is the single chat fragment, can be set and read
 * back. A rebind only clears the dirty flags; the two text views are public fields for whatever
 * code holds this binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.ixnetor.community.BR;

/**
 * Binding of layout_chat_call_video_top: the video call offer above a chat (the partner's price).
 */
public class LayoutChatCallVideoTopBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two view ids to slots 1 and 2 of the three-slot array, where slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_call_video, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.video_diamond, 2);
    }

    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView tvCallVideo;
    public final com.ixnetor.community.ui.widget.YzTextView videoDiamond;
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mViewModel;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatCallVideoTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.tvCallVideo = (com.ixnetor.community.ui.widget.YzTextView) bindings[1];
        this.videoDiamond = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh, and requestRebind schedules the pass that clears it.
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
        // This layout includes no child binding, so only its own flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the fragment, sets bit 2, notifies the viewModel property and schedules a rebind.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind here only clears the flags, so hasPendingBindings turns false afterwards;
        // neither text view gets a value from this binding.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static LayoutChatCallVideoTopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout and throws, showing the tag found, for
        // anything else.
        if (!"layout/layout_chat_call_video_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatCallVideoTopBinding(bindingComponent, view);
    }
}
