/*
 * Binds the call-voice top bar layout to a SingleChatFragment. The root container's visibility
 * follows the fragment's ofCallVoiceVisible observable int, and a click on the text view in slot 1
 * calls callVoice() on the fragment. Each change only sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and applies only what
 * they mark: 0x1 for the observable, 0x2 for the view model, and 0x4 for the one-time listener
 * setup that invalidateAll queues.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.kelin.mvvmlight.base.CustomObservableInt;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

public class LayoutChatCallVoiceTopBinding extends ViewDataBinding implements OnClickListener.Listener{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views that have ids are listed here, in slots 2 to 4 of the bindings array;
        // slots 0 and 1, the root and the clickable text view, are found by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_call_voice, 2);
        sViewsWithIds.put(R.id.tv_call_name, 3);
        sViewsWithIds.put(R.id.voice_diamond, 4);
    }
    // views
    @NonNull
    public final com.ixnetor.common.ui.widget.YzImageView ivCallVoice;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.ixnetor.community.ui.widget.YzTextView mboundView1;
    @NonNull
    public final com.ixnetor.community.ui.widget.YzTextView tvCallName;
    @NonNull
    public final com.ixnetor.community.ui.widget.YzTextView voiceDiamond;
    // variables
    @Nullable
    private SingleChatFragment mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    public LayoutChatCallVoiceTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding can watch, matching the single
        // local field id 0 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // The 5 is the size of the bindings array, with slots 0 to 4, and every cast below indexes
        // into it.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivCallVoice = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag was needed only to locate this view during mapping, so it is cleared once the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixnetor.community.ui.widget.YzTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCallName = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.voiceDiamond = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback54 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only 0x4 set, but the visibility check in
                // executeBindings tests 0x7, so a full invalidate recomputes visibility and also
                // attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((SingleChatFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable SingleChatFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read ofCallVoiceVisible from the new model and move the
            // observer registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfCallVoiceVisible((CustomObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfCallVoiceVisible(CustomObservableInt ViewModelOfCallVoiceVisible, int fieldId) {
        // Only a BR._all notification marks the observable dirty; any other field id returns false
        // and schedules nothing.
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
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a change that arrives during
            // the pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallVoiceVisible = null;
        int viewModelOfCallVoiceVisibleGet = 0;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofCallVoiceVisible
                    viewModelOfCallVoiceVisible = viewModel.ofCallVoiceVisible;
                }
                // Registering in slot 0 replaces any earlier observable, so switching view models
                // stops updates from the old one; passing null just drops the registration.
                updateRegistration(0, viewModelOfCallVoiceVisible);


                if (viewModelOfCallVoiceVisible != null) {
                    // read viewModel.ofCallVoiceVisible.get()
                    viewModelOfCallVoiceVisibleGet = viewModelOfCallVoiceVisible.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When the model or its observable is null, the value passed stays at its default of
            // 0.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.mboundView0, viewModelOfCallVoiceVisibleGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback54);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;



        // mViewModel is read once into a local, so the null check and the call use the same
        // reference even if setViewModel runs in between.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.callVoice();
        }
    }

    @NonNull
    public static LayoutChatCallVoiceTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException that shows the tag it had.
        if (!"layout/layout_chat_call_voice_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatCallVoiceTopBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ofCallVoiceVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
