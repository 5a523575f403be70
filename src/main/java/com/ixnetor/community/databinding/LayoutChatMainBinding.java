/*
 * Binds a chat screen layout to a SingleChatFragment view model: a message RecyclerView, a
 * call-state panel holding two included call layouts, and a root view that hooks touches. Five
 * observables on the view model (adapter, layout manager, scroll position, pre-draw listener and
 * call visibility) and the two included bindings are watched as local fields 0 to 6. Each of these
 * owns one bit of mDirtyFlags, with 0x80 for a new view model and 0x100 for a full invalidation.
 * executeBindings snapshots the bits, reapplies only what they cover, then runs the included
 * bindings. Touch and scroll events from the views reach the view model only when one is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnScrollChangedListener;
import android.databinding.generated.callback.OnScrollStateChangedListener;
import android.databinding.generated.callback.OnTouchListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.base.CustomObservableInt;
import com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.bindingadapter.HookRelativeLayoutViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper;
import com.ixnetor.community.ui.widget.HookRelativeLayout;

public class LayoutChatMainBinding extends ViewDataBinding implements OnScrollChangedListener.Listener, OnScrollStateChangedListener.Listener, OnTouchListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five bound views; the one at index 2, the call-state panel, includes the voice and video
        // top layouts, which fill binding slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, new String[]{
                "layout_chat_call_voice_top",
                "layout_chat_call_video_top"
        }, new int[]{3, 4}, new int[]{R.layout.layout_chat_call_voice_top,
                R.layout.layout_chat_call_video_top});
        sViewsWithIds = null;
    }

    @Nullable
    public final LayoutChatCallVideoTopBinding chatCallVideoTop;
    @Nullable
    public final LayoutChatCallVoiceTopBinding chatCallVoiceTop;
    @NonNull
    public final RelativeLayout layoutCallState;
    @NonNull
    public final RecyclerView lvMessageRecord;
    // variables
    @Nullable
    private SingleChatFragment mViewModel;
    /**
     * Bits 0x1 to 0x40 follow onFieldChange's local ids 0 to 6 in order, 0x80 is a new view model
     * and 0x100 a full pass. The initial all-ones value is replaced by 0x100 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final HookRelativeLayout mboundView0;

    public LayoutChatMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven local fields: the two included bindings and the five view-model observables.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chatCallVideoTop = (LayoutChatCallVideoTopBinding) bindings[4];
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.chatCallVideoTop);
        this.chatCallVoiceTop = (LayoutChatCallVoiceTopBinding) bindings[3];
        setContainedBinding(this.chatCallVoiceTop);
        this.layoutCallState = (RelativeLayout) bindings[2];
        this.layoutCallState.setTag(null);
        this.lvMessageRecord = (RecyclerView) bindings[1];
        this.lvMessageRecord.setTag(null);
        this.mboundView0 = (HookRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new OnScrollStateChangedListener(this, 3);
        mCallback60 = new OnTouchListener(this, 1);
        mCallback61 = new OnScrollChangedListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // A full invalidation spreads to both included bindings so they also redo every step.
        chatCallVoiceTop.invalidateAll();
        chatCallVideoTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since executeBindings
        // runs them.
        if (chatCallVoiceTop.hasPendingBindings()) {
            return true;
        }
        if (chatCallVideoTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SingleChatFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SingleChatFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 is part of every view-model mask in executeBindings, so a new view model
            // rereads all five observables and is passed again to the included layouts and the
            // touch adapters.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the watched object: 0 and 3 are the video and voice top bindings,
        // and the other ids are the observables registered in executeBindings under the same
        // numbers.
        switch (localFieldId) {
            case 0:
                return onChangeChatCallVideoTop((LayoutChatCallVideoTopBinding) object, fieldId);
            case 1:
                return onChangeViewModelOfOnMessageRecycleViewPreDrawListener((ObservableField<SingleChatFragment.OnMessageRecycleViewPreDrawListener>) object, fieldId);
            case 2:
                return onChangeViewModelOfScrollPosition((CustomObservableInt) object, fieldId);
            case 3:
                return onChangeChatCallVoiceTop((LayoutChatCallVoiceTopBinding) object, fieldId);
            case 4:
                return onChangeViewModelOfLayoutManager((ObservableField<LinearLayoutManager>) object, fieldId);
            case 5:
                return onChangeViewModelOfAdapter((ObservableField<HeaderAndFooterWrapper>) object, fieldId);
            case 6:
                return onChangeViewModelOfCallVisible((CustomObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChatCallVideoTop(LayoutChatCallVideoTopBinding chatCallVideoTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Recorded in bit 0x1, which none of the masks in executeBindings test, so it only
                // keeps hasPendingBindings true until the next pass; the included binding is still
                // run at the end of every pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOfOnMessageRecycleViewPreDrawListener(ObservableField<SingleChatFragment.OnMessageRecycleViewPreDrawListener> viewModelOfOnMessageRecycleViewPreDrawListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOfScrollPosition(CustomObservableInt viewModelOfScrollPosition, int fieldId) {
        // As in the other handlers, only the whole-object change id marks the field dirty; other
        // ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChatCallVoiceTop(LayoutChatCallVoiceTopBinding chatCallVoiceTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOfLayoutManager(ObservableField<LinearLayoutManager> viewModelOfLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOfAdapter(ObservableField<HeaderAndFooterWrapper> viewModelOfAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOfCallVisible(CustomObservableInt viewModelOfCallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made while binding set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleChatFragment.OnMessageRecycleViewPreDrawListener viewModelOfOnMessageRecycleViewPreDrawListenerGet = null;
        LinearLayoutManager viewModelOfLayoutManagerGet = null;
        CustomObservableInt viewModelOfCallVisible = null;
        HeaderAndFooterWrapper viewModelOfAdapterGet = null;
        // The int results stay 0 when the view model or its observable is null, so visibility and
        // scroll position then receive 0.
        int viewModelOfCallVisibleGet = 0;
        ObservableField<LinearLayoutManager> viewModelOfLayoutManager = null;
        ObservableField<HeaderAndFooterWrapper> viewModelOfAdapter = null;
        int viewModelOfScrollPositionGet = 0;
        ObservableField<SingleChatFragment.OnMessageRecycleViewPreDrawListener> viewModelOfOnMessageRecycleViewPreDrawListener = null;
        CustomObservableInt viewModelOfScrollPosition = null;
        SingleChatFragment ViewModel = mViewModel;

        // 0x1f6 is every bit except 0x1 and 0x8, the included-binding changes, which need no
        // view-model reads.
        if ((dirtyFlags & 0x1f6) != 0) {


            // 0x182 combines the pre-draw listener change with a new view model or a full pass;
            // each block below pairs its own observable's bit with 0x180 the same way.
            if ((dirtyFlags & 0x182) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.ofOnMessageRecycleViewPreDrawListener
                        viewModelOfOnMessageRecycleViewPreDrawListener = ViewModel.ofOnMessageRecycleViewPreDrawListener;
                    }
                    // Re-points local field 1 at the current observable, or clears it when there
                    // is no view model, so only the present view model's field triggers
                    // onFieldChange.
                    updateRegistration(1, viewModelOfOnMessageRecycleViewPreDrawListener);


                    if (viewModelOfOnMessageRecycleViewPreDrawListener != null) {
                        // read viewModel.ofOnMessageRecycleViewPreDrawListener.get()
                        viewModelOfOnMessageRecycleViewPreDrawListenerGet = viewModelOfOnMessageRecycleViewPreDrawListener.get();
                    }
            }
            // For example, a new scroll position sets 0x4 through local field 2. 0x4 passes 0x1f6
            // and 0x184 but misses 0x182, 0x190, 0x1a0 and 0x1c0, so only the scroll position is
            // reread and only scrollToPosition runs below.
            if ((dirtyFlags & 0x184) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.ofScrollPosition
                        viewModelOfScrollPosition = ViewModel.ofScrollPosition;
                    }
                    updateRegistration(2, viewModelOfScrollPosition);


                    if (viewModelOfScrollPosition != null) {
                        // read viewModel.ofScrollPosition.get()
                        viewModelOfScrollPositionGet = viewModelOfScrollPosition.get();
                    }
            }
            if ((dirtyFlags & 0x190) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.ofLayoutManager
                        viewModelOfLayoutManager = ViewModel.ofLayoutManager;
                    }
                    updateRegistration(4, viewModelOfLayoutManager);


                    if (viewModelOfLayoutManager != null) {
                        // read viewModel.ofLayoutManager.get()
                        viewModelOfLayoutManagerGet = viewModelOfLayoutManager.get();
                    }
            }
            if ((dirtyFlags & 0x1a0) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.ofAdapter
                        viewModelOfAdapter = ViewModel.ofAdapter;
                    }
                    updateRegistration(5, viewModelOfAdapter);


                    if (viewModelOfAdapter != null) {
                        // read viewModel.ofAdapter.get()
                        viewModelOfAdapterGet = viewModelOfAdapter.get();
                    }
            }
            if ((dirtyFlags & 0x1c0) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.ofCallVisible
                        viewModelOfCallVisible = ViewModel.ofCallVisible;
                    }
                    updateRegistration(6, viewModelOfCallVisible);


                    if (viewModelOfCallVisible != null) {
                        // read viewModel.ofCallVisible.get()
                        viewModelOfCallVisibleGet = viewModelOfCallVisible.get();
                    }
            }
        }
        // Runs for a new view model or a full pass: both call layouts get the same view model, and
        // the touch adapters for the list and the root receive it directly.
        if ((dirtyFlags & 0x180) != 0) {
            this.chatCallVideoTop.setViewModel(ViewModel);
            this.chatCallVoiceTop.setViewModel(ViewModel);
            com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.onTouch(this.lvMessageRecord, ViewModel);
            com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.onTouch(this.mboundView0, ViewModel);
        }
        if ((dirtyFlags & 0x1c0) != 0) {
            // Receives the raw int from ofCallVisible, or 0 with no view model.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.layoutCallState, viewModelOfCallVisibleGet);
        }
        // On a full pass the adapter is applied before the layout manager, the pre-draw listener
        // and the scroll position, in that order.
        if ((dirtyFlags & 0x1a0) != 0) {
            ViewBindingAdapter.setAdapter(this.lvMessageRecord, viewModelOfAdapterGet);
        }
        if ((dirtyFlags & 0x190) != 0) {
            ViewBindingAdapter.setLayoutManager(this.lvMessageRecord, viewModelOfLayoutManagerGet);
        }
        if ((dirtyFlags & 0x182) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.onPreDrawListener(this.lvMessageRecord, viewModelOfOnMessageRecycleViewPreDrawListenerGet);
        }
        if ((dirtyFlags & 0x184) != 0) {
            ViewBindingAdapter.scrollToPosition(this.lvMessageRecord, viewModelOfScrollPositionGet);
        }
        // The scroll and hook-touch callbacks never change, so they are attached only on a full
        // pass.
        if ((dirtyFlags & 0x100) != 0) {
            ViewBindingAdapter.onScrollChange(this.lvMessageRecord, mCallback61, mCallback62);
            HookRelativeLayoutViewBindingAdapter.setOnHookTouchListener(this.mboundView0, mCallback60);
        }
        // The included bindings run last on every pass, after this pass has handed them the view
        // model, so they see it in the same pass.
        executeBindingsOn(chatCallVoiceTop);
        executeBindingsOn(chatCallVideoTop);
    }

    // Listener Callback
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId, View callbackArg_0, MotionEvent callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        SingleChatFragment viewModel = mViewModel;
        // viewModel.onHookTouch(event)
        boolean viewModelOnHookTouchEvent = false;


        // With no view model the touch returns false, leaving the event unconsumed; otherwise
        // onHookTouch's result decides.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnHookTouchEvent = viewModel.onHookTouch(callbackArg_1);
            return viewModelOnHookTouchEvent;
        } else {
            return false;
        }
    }

    @Override
    public final void _internalCallbackOnScrollStateChanged(int sourceId, int callbackArg_0) {
        // localize variables for thread safety
        SingleChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Forwards the new scroll state; with no view model the event is dropped.
            viewModel.onMessageRecyclerViewScrollStateChanged(callbackArg_0);
        }
    }

    @Override
    public final void _internalCallbackOnScroll(int sourceId, int callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        SingleChatFragment viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Forwards both scroll arguments in order; with no view model the event is dropped.
            viewModel.onMessageRecylerViewScroll(callbackArg_0, callbackArg_1);
        }
    }

    @NonNull
    public static LayoutChatMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; anything else throws before a binding is built.
        if (!"layout/layout_chat_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatMainBinding(bindingComponent, view);
    }

    // callback impls
    @Nullable
    private final ViewBindingAdapter.OnScrollStateChangedListener mCallback62;
    @Nullable
    private final View.OnTouchListener mCallback60;
    @Nullable
    private final ViewBindingAdapter.OnScrollChangedListener mCallback61;
}
