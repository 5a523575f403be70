/*
 * Binds a title bar layout to a KeFuFragment view model. The bar's text follows the view model's
 * ofTitle observable, and clicks on the bar are forwarded to the view model's onTitlebarClick.
 * setViewModel, invalidateAll and changes to ofTitle each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and reapplies
 * only the views the bits cover. Every path that reads the view model checks it for null first, so
 * the binding runs with no view model set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.BR;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class LayoutChatKefuTopBinding extends ViewDataBinding implements OnTitlebarClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;
    // variables
    @Nullable
    private KeFuFragment mViewModel;
    
    /**
     * Bit 0x1 marks an ofTitle change, 0x2 a new view model and 0x4 a full invalidation. Starting
     * at all ones keeps the binding dirty until the constructor's invalidateAll sets the value to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatKefuTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observables this binding can watch; only ofTitle, under local id
        // 0, is registered.
        super(bindingComponent, root, 1);
        // Collects the layout's two views, the root at index 0 and the title bar at index 1; no
        // included layouts or id-only views are declared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback158 = new OnTitlebarClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only the full-pass bit, which on its own
                // still selects every step of executeBindings.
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
            setViewModel((KeFuFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable KeFuFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfTitle(ObservableField<String> viewModelOfTitle, int fieldId) {
        // Only the whole-object change id counts; any other field id returns false and leaves the
        // flags unchanged.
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
            // Taking and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelOfTitle = null;
        String viewModelOfTitleGet = null;
        KeFuFragment ViewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (ViewModel != null) {
                // read viewModel.ofTitle
                viewModelOfTitle = ViewModel.ofTitle;
            }
            // Points local field 0 at the current ofTitle so that later changes to it reach
            // onFieldChange; with no view model it is given null and nothing is watched.
            updateRegistration(0, viewModelOfTitle);


            if (viewModelOfTitle != null) {
                // read viewModel.ofTitle.get()
                viewModelOfTitleGet = viewModelOfTitle.get();
            }
        }
        // The click listener is attached only on a full pass, since mCallback158 never changes.
        // For example, flags 0x2 from setViewModel pass the 0x7 test and refresh the title but
        // skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback158);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model or no ofTitle.
            YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, viewModelOfTitleGet);
        }
    }
    // Listener Callback 
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        KeFuFragment ViewModel = mViewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {




            // Forwards the integer argument of the click; with no view model the click is dropped.
            ViewModel.onTitlebarClick(callbackArg_1);
        }
    }
    @NonNull
    public static LayoutChatKefuTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, including none, throws before a
        // binding is built.
        if (!"layout/layout_chat_kefu_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuTopBinding(bindingComponent, view);
    }
    // callback impls
    @Nullable
    private final YZTitleBar.OnTitlebarClickListener mCallback158;
}
