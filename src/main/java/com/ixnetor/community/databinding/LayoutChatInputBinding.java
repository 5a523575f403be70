/*
 * Binds the chat input bar layout to a KeFuFragment. ofEtInputText holds the input text in both
 * directions; ofSendVisible and ofCaremaBtVisible drive the visibility of the send button and the
 * camera icon; obBtnInputEnable drives whether send is enabled; and ofHideSoftInput goes to a
 * soft-keyboard adapter. Clicks and the three text-watcher events are forwarded to fragment
 * methods. Each observable has a dirty bit from 0x1 to 0x10, the view model has 0x20, and one-time
 * listener setup has 0x40. Bits 0x80 and 0x100 exist only inside executeBindings, where they
 * choose between reading obBtnInputEnable and simply disabling send.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.AfterTextChanged;
import android.databinding.generated.callback.BeforeTextChanged;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;

public class LayoutChatInputBinding extends ViewDataBinding implements OnClickListener.Listener, OnTextChanged.Listener, AfterTextChanged.Listener, BeforeTextChanged.Listener{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only lineView, rlInput and svInput are found by id, in slots 5 to 7; the five bound
        // views in slots 0 to 4 are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_view, 5);
        sViewsWithIds.put(R.id.rl_input, 6);
        sViewsWithIds.put(R.id.sv_input, 7);
    }
    // views
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final io.github.rockerhieu.emojicon.EmojiconEditText etInput;
    @NonNull
    public final android.widget.ImageView ivCamera;
    @NonNull
    public final android.widget.ImageView ivFaceNormal;
    @NonNull
    public final android.view.View lineView;
    @NonNull
    public final android.widget.LinearLayout rlInput;
    @NonNull
    public final android.widget.RelativeLayout sendMsgLayout;
    @NonNull
    public final android.widget.ScrollView svInput;
    // variables
    @Nullable
    private KeFuFragment mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback132;
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged mCallback130;
    @Nullable
    private final TextViewBindingAdapter.BeforeTextChanged mCallback131;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs through the text watcher that executeBindings installs, on every edit of etInput.
        // It reads the current text as a String and stores it in ofEtInputText, and does nothing
        // when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.ofEtInputText.get()
            //         is viewModel.ofEtInputText.set((java.lang.String) ?)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
            // viewModel.ofEtInputText
            com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> viewModelOfEtInputText = null;
            // viewModel.ofEtInputText.set((java.lang.String) callbackArg_0)
            java.lang.String viewModelOfEtInputTextCallbackArg_0 = null;
            // viewModel.ofEtInputText != null
            boolean viewModelOfEtInputTextJavaLangObjectNull2 = false;



            // The view model is read once into a local, so a concurrent setViewModel cannot change
            // the reference between the null check and the set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfEtInputText = viewModel.ofEtInputText;

                viewModelOfEtInputTextCallbackArg_0 = ((java.lang.String) (callbackArg_0));

                viewModelOfEtInputTextJavaLangObjectNull2 = (viewModelOfEtInputText) != (null);
                if (viewModelOfEtInputTextJavaLangObjectNull2) {



                    // This writes the view's text into the model. Any notification it raises marks
                    // 0x1, and the following pass writes the same text back through setText.
                    viewModelOfEtInputText.set((java.lang.String) (viewModelOfEtInputTextCallbackArg_0));
                }
            }
        }
    };

    public LayoutChatInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots (0 to 4), which is the range of localFieldId in
        // onFieldChange and of the updateRegistration calls.
        super(bindingComponent, root, 5);
        // The 8 is the size of the bindings array; slots 0 to 4 are the tagged views and 5 to 7
        // come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSend = (android.widget.Button) bindings[4];
        this.btnSend.setTag(null);
        this.etInput = (io.github.rockerhieu.emojicon.EmojiconEditText) bindings[1];
        this.etInput.setTag(null);
        this.ivCamera = (android.widget.ImageView) bindings[3];
        this.ivCamera.setTag(null);
        this.ivFaceNormal = (android.widget.ImageView) bindings[2];
        this.ivFaceNormal.setTag(null);
        this.lineView = (android.view.View) bindings[5];
        this.rlInput = (android.widget.LinearLayout) bindings[6];
        this.sendMsgLayout = (android.widget.RelativeLayout) bindings[0];
        this.sendMsgLayout.setTag(null);
        this.svInput = (android.widget.ScrollView) bindings[7];
        setRootTag(root);
        // listeners
        mCallback134 = new OnClickListener(this, 5);
        mCallback135 = new OnClickListener(this, 6);
        mCallback132 = new OnTextChanged(this, 3);
        mCallback133 = new OnClickListener(this, 4);
        mCallback130 = new AfterTextChanged(this, 1);
        mCallback131 = new BeforeTextChanged(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, but every field mask in executeBindings (0x61, 0x62, 0x64,
                // 0x68, 0x70) contains 0x40. A full invalidate therefore re-reads every value and
                // also installs the listeners.
                mDirtyFlags = 0x40L;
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
            // 0x20 is part of every field mask, so a new view model, including null, causes all
            // five observables to be read again and their registrations moved.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration slots used in executeBindings; any
        // unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfEtInputText((CustomObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelOfSendVisible((CustomObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelObBtnInputEnable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelOfCaremaBtVisible((CustomObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelOfHideSoftInput((CustomObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * This and the next four handlers follow one rule: only a BR._all notification sets the
     * field's own bit (0x1, 0x2, 0x4, 0x8 or 0x10) and returns true. Any other field id leaves the
     * flags alone.
     */
    private boolean onChangeViewModelOfEtInputText(CustomObservableField<String> ViewModelOfEtInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfSendVisible(CustomObservableInt ViewModelOfSendVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObBtnInputEnable(ObservableBoolean ViewModelObBtnInputEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfCaremaBtVisible(CustomObservableInt ViewModelOfCaremaBtVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfHideSoftInput(CustomObservableBoolean ViewModelOfHideSoftInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the same lock the setters use, so a change made
        // while bindings run lands in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelObBtnInputEnableGet = false;
        boolean viewModelOfHideSoftInputGet = false;
        boolean viewModelJavaLangObjectNull = false;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfSendVisible = null;
        int viewModelOfCaremaBtVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> viewModelOfEtInputText = null;
        java.lang.String viewModelOfEtInputTextGet = null;
        ObservableBoolean viewModelObBtnInputEnable = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCaremaBtVisible = null;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfHideSoftInput = null;
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
        int viewModelOfSendVisibleGet = 0;

        // 0x7f covers bits 0 to 6. When none of them is set, the whole read phase is skipped; 0x80
        // and 0x100 can then never be raised, so the obBtnInputEnable read below is skipped as
        // well.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofEtInputText
                        viewModelOfEtInputText = viewModel.ofEtInputText;
                    }
                    updateRegistration(0, viewModelOfEtInputText);


                    if (viewModelOfEtInputText != null) {
                        // read viewModel.ofEtInputText.get()
                        viewModelOfEtInputTextGet = viewModelOfEtInputText.get();
                    }
            }
            // The send button's enabled state depends only on obBtnInputEnable (0x4), the model
            // (0x20) and a full invalidate (0x40). For example, a change to ofSendVisible alone
            // (0x2) does not match 0x64 and leaves the enabled state unchanged.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel == null
                    viewModelJavaLangObjectNull = (viewModel) == (null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelJavaLangObjectNull) {
                            // The null model is marked with 0x100 and a present model with 0x80,
                            // both on the local copy only; only 0x80 is tested later, to decide
                            // whether obBtnInputEnable should be read.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofSendVisible
                        viewModelOfSendVisible = viewModel.ofSendVisible;
                    }
                    updateRegistration(1, viewModelOfSendVisible);


                    if (viewModelOfSendVisible != null) {
                        // read viewModel.ofSendVisible.get()
                        viewModelOfSendVisibleGet = viewModelOfSendVisible.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofCaremaBtVisible
                        viewModelOfCaremaBtVisible = viewModel.ofCaremaBtVisible;
                    }
                    updateRegistration(3, viewModelOfCaremaBtVisible);


                    if (viewModelOfCaremaBtVisible != null) {
                        // read viewModel.ofCaremaBtVisible.get()
                        viewModelOfCaremaBtVisibleGet = viewModelOfCaremaBtVisible.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofHideSoftInput
                        viewModelOfHideSoftInput = viewModel.ofHideSoftInput;
                    }
                    updateRegistration(4, viewModelOfHideSoftInput);


                    if (viewModelOfHideSoftInput != null) {
                        // read viewModel.ofHideSoftInput.get()
                        viewModelOfHideSoftInputGet = viewModelOfHideSoftInput.get();
                    }
            }
        }

        // 0x80 is set only in the non-null branch above, so obBtnInputEnable is read and
        // registered in slot 2 only while a view model is present.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.obBtnInputEnable
                    viewModelObBtnInputEnable = viewModel.obBtnInputEnable;
                }
                updateRegistration(2, viewModelObBtnInputEnable);


                if (viewModelObBtnInputEnable != null) {
                    // read viewModel.obBtnInputEnable.get()
                    viewModelObBtnInputEnableGet = viewModelObBtnInputEnable.get();
                }
        }

        if ((dirtyFlags & 0x64L) != 0) {

                // read viewModel == null ? false : viewModel.obBtnInputEnable.get()
                viewModelObBtnInputEnableGet = viewModelJavaLangObjectNull ? false : viewModelObBtnInputEnableGet;
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.btnSend.setEnabled(viewModelObBtnInputEnableGet);
        }
        // 0x40 comes only from invalidateAll, so the click listeners and the text watcher are
        // attached once per full invalidate and not on every pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnSend.setOnClickListener(mCallback135);
            // The watcher gets the before, during and after callbacks plus the inverse listener,
            // so each edit reaches the fragment's text methods and is also copied into
            // ofEtInputText.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, mCallback131, mCallback132, mCallback130, etInputandroidTextAttrChanged);
            this.ivCamera.setOnClickListener(mCallback134);
            this.ivFaceNormal.setOnClickListener(mCallback133);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // If the model or ofSendVisible is null, the value passed stays at its default of 0.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.btnSend, viewModelOfSendVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The data-binding text adapter skips the write when the content is unchanged, so
            // echoing back text that came from the inverse listener does not re-fire the watcher
            // in a loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelOfEtInputTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The app's own adapter receives false when the model or ofHideSoftInput is null.
            com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.hideSoftInput(this.etInput, viewModelOfHideSoftInputGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.ivCamera, viewModelOfCaremaBtVisibleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;



        // The model is captured once; with no model attached, the text change is dropped silently.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            viewModel.onTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;



        // After-change events reach the fragment only while a view model is set; otherwise they
        // are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.afterTextChanged(callbackArg_0);
        }
    }
    public final void _internalCallbackBeforeTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            // Unlike the other forwarders, this one also passes etInput itself, so the fragment
            // can inspect or change the field before the edit is applied.
            viewModel.beforeTextChange(etInput, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids come from the constructor: 5 is the camera icon and calls showCamera, 6
        // is the send button and calls sendTextMessage, and 4 is the face icon and calls
        // showPanel. Each case does nothing while no view model is set.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showCamera();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendTextMessage();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showPanel();
                }
                break;
            }
        }
    }

    @NonNull
    public static LayoutChatInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other view causes a
        // RuntimeException that reports the tag it actually had.
        if (!"layout/layout_chat_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatInputBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ofEtInputText
        flag 1 (0x2L): viewModel.ofSendVisible
        flag 2 (0x4L): viewModel.obBtnInputEnable
        flag 3 (0x8L): viewModel.ofCaremaBtVisible
        flag 4 (0x10L): viewModel.ofHideSoftInput
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel == null ? false : viewModel.obBtnInputEnable.get()
        flag 8 (0x100L): viewModel == null ? false : viewModel.obBtnInputEnable.get()
    flag mapping end*/
}
