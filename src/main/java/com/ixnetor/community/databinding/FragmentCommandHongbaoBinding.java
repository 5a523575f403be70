/*
 * Binds a command red-packet form to a CommandHongBaoFragment: three text fields report each
 * finished edit and a submit view reports clicks, all forwarded to the fragment set at that
 * moment. Dirty bit 0x1 marks a new fragment and 0x2 a full invalidation. Only 0x2 makes
 * executeBindings install the watchers and the click listener, which happens on the first pass
 * started by the constructor. Text callbacks arrive at _internalCallbackAfterTextChanged and
 * clicks at _internalCallbackOnClick, each routed by the numeric source id given when its callback
 * object was built.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.AfterTextChanged;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentCommandHongbaoBinding extends ViewDataBinding implements AfterTextChanged.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_count_container is bound only by id, in slot 5, so it keeps its tag while the bound
        // views have theirs cleared.
        sViewsWithIds.put(R.id.ll_count_container, 5);
    }

    @NonNull
    public final EditText edtChengzuanCount;
    @NonNull
    public final EditText edtCommand;
    @NonNull
    public final EditText edtRedPacketsCount;
    @NonNull
    public final LinearLayout llCountContainer;
    @NonNull
    public final YzTextView tvSubmit;
    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged mCallback148;
    @Nullable
    private final View.OnClickListener mCallback149;
    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged mCallback146;
    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged mCallback147;
    private long mDirtyFlags = -1;
    @Nullable
    private CommandHongBaoFragment mViewModel;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCommandHongbaoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are reserved, so onFieldChange always returns false and only
        // setViewModel or invalidateAll mark work.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edtChengzuanCount = (EditText) bindings[3];
        this.edtChengzuanCount.setTag(null);
        this.edtCommand = (EditText) bindings[1];
        this.edtCommand.setTag(null);
        this.edtRedPacketsCount = (EditText) bindings[2];
        this.edtRedPacketsCount.setTag(null);
        this.llCountContainer = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit = (YzTextView) bindings[4];
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new AfterTextChanged(this, 3);
        mCallback149 = new OnClickListener(this, 4);
        mCallback146 = new AfterTextChanged(this, 1);
        mCallback147 = new AfterTextChanged(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CommandHongBaoFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommandHongBaoFragment ViewModel) {
        // Bit 0x1 is tested by no block in executeBindings, so the requested pass leaves the views
        // as they are; the handlers read mViewModel when they fire, so the new fragment still
        // receives events.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CommandHongBaoFragment viewModel = mViewModel;
        // Only the after-change hook is supplied; the before-change and on-change hooks and the
        // inverse listener are null, so the fragment hears of an edit only once it is complete.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtChengzuanCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback148, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCommand, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback146, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtRedPacketsCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback147, (android.databinding.InverseBindingListener)null);
            this.tvSubmit.setOnClickListener(mCallback149);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0) {
        // localize variables for thread safety
        final CommandHongBaoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        
        
        
        // The Editable argument is not passed on: each handler is called with no arguments and
        // must read its field's text itself. With no fragment set, the edit is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Example: typing in edtRedPacketsCount fires the callback built with id 2, so case 2
        // calls afterRedCountTextChange.
        switch(sourceId) {
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.afterChengzuanTextChange();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.afterCommandInput();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.afterRedCountTextChange();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final CommandHongBaoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        
        
        
        // Only one click callback exists (id 4, the submit view), so the source id needs no check
        // here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.clickGiving();
        }
    }
    @NonNull
    public static FragmentCommandHongbaoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root view's tag is this layout's tag string.
        if (!"layout/fragment_command_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommandHongbaoBinding(bindingComponent, view);
    }
}
