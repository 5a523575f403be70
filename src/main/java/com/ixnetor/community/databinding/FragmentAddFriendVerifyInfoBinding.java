/*
 * Binds the add-friend verify-info layout to an AddFriendVerifyInfoFragment held as the view
 * model. The constructor looks up four views, wraps this object in three callback objects and
 * schedules a first binding pass. That pass attaches the callbacks once, to the title bar and the
 * input EditText. Each later event passes through this class's _internalCallback methods to
 * whatever view model is set at that moment. Dirty bits, read and written under the object lock,
 * tell executeBindings which work is pending.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;

public class FragmentAddFriendVerifyInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.AfterTextChanged.Listener, android.databinding.generated.callback.OnTextChanged.Listener, android.databinding.generated.callback.OnTitlebarClickListener.Listener {

    /**
     * No included layouts; sViewsWithIds maps only info_count_tv to slot 3, so mapBindings can
     * place that view by id, while slots 0 to 2 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_count_tv, 3);
    }
    // views
    @NonNull
    public final com.ixnetor.community.ui.widget.YzTextView infoCountTv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ixnetor.community.ui.widget.YZTitleBar mboundView1;
    @NonNull
    public final android.widget.EditText verifyInfoInputEt;
    // variables
    @Nullable
    private com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment mViewModel;
    // listeners
    @Nullable
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback136;
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback137;
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback138;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddFriendVerifyInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root, title bar, input field and the count text view, in the order the casts
        // below read them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.infoCountTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.verifyInfoInputEt = (android.widget.EditText) bindings[2];
        this.verifyInfoInputEt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback136 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 1);
        mCallback137 = new android.databinding.generated.callback.OnTextChanged(this, 2);
        mCallback138 = new android.databinding.generated.callback.AfterTextChanged(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost because
                // executeBindings acts on 0x2 alone.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets 0x1, which executeBindings does not act on, so listeners are not re-attached;
            // the callbacks read mViewModel when an event fires, so the new view model is used
            // from then on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so a field change never
        // asks for a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then binds outside it; a setter running
        // meanwhile sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;

        // Example: after construction the flags are 0x2, so this block runs; after only
        // setViewModel they are 0x1, and 0x1 & 0x2 is 0, so nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {

            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.mboundView1, mCallback136);
            // No before-text or inverse listener is given, so the text is not written back to any
            // variable; only the view model's onTextChanged and afterTextChanged see edits.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyInfoInputEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback137, mCallback138, (InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With a null view model the click is ignored; only the int argument is forwarded, and the
        // clicked View is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onTitleBarClick(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {







            viewModel.onTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.afterTextChanged(callbackArg_0);
        }
    }
    @NonNull
    public static FragmentAddFriendVerifyInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag, fails
        // with a RuntimeException before any binding is built.
        if (!"layout/fragment_add_friend_verify_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddFriendVerifyInfoBinding(bindingComponent, view);
    }
}
