/*
 * Binds a photo-sending panel layout to a ChatSendPicFragment, whose only state here is the
 * fragment reference and two dirty bits: 0x1 for a new fragment and 0x2 for a full invalidation.
 * executeBindings attaches three click listeners only on a full invalidation. Each click is routed
 * by source id through _internalCallbackOnClick to the fragment set when the click happens.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.chat.fragment.ChatSendPicFragment;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentChatSendPicBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recyclerView is bound by id only, in slot 4, so it keeps its tag while the other views
        // have theirs cleared.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    @NonNull
    public final LinearLayout fragmentView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final YzTextView tvAlbum;
    @NonNull
    public final YzTextView tvSend;
    @NonNull
    public final YzTextView tvTakePhoto;
    @Nullable
    private final View.OnClickListener mCallback162;
    @Nullable
    private final View.OnClickListener mCallback163;
    @Nullable
    private final View.OnClickListener mCallback161;
    private long mDirtyFlags = -1;
    @Nullable
    private ChatSendPicFragment mViewModel;

    public FragmentChatSendPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are reserved, so onFieldChange never has a slot to handle and always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragmentView = (LinearLayout) bindings[0];
        this.fragmentView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvAlbum = (YzTextView) bindings[1];
        this.tvAlbum.setTag(null);
        this.tvSend = (YzTextView) bindings[3];
        this.tvSend.setTag(null);
        this.tvTakePhoto = (YzTextView) bindings[2];
        this.tvTakePhoto.setTag(null);
        setRootTag(root);
        // listeners
        mCallback162 = new OnClickListener(this, 2);
        mCallback163 = new OnClickListener(this, 3);
        mCallback161 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 0x2 alone selects the only block in
            // executeBindings.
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
            setViewModel((ChatSendPicFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which no block in executeBindings tests, so the requested pass changes no
     * view; the listeners read mViewModel at click time, so the new fragment still gets clicks.
     */
    public void setViewModel(@Nullable ChatSendPicFragment ViewModel) {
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
        final ChatSendPicFragment viewModel = mViewModel;
        // Bit 0x2 is set only by invalidateAll, which the constructor calls, so the listeners are
        // attached on the first pass and not again on later view-model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvAlbum.setOnClickListener(mCallback161);
            this.tvSend.setOnClickListener(mCallback163);
            this.tvTakePhoto.setOnClickListener(mCallback162);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final ChatSendPicFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        
        
        
        // A click while no fragment is set does nothing rather than failing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(sourceId) {
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.takePhoto();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.send();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.clickSelectPhotoFromAlbum();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentChatSendPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding fails with RuntimeException unless the view carries this layout's tag string.
        if (!"layout/fragment_chat_send_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatSendPicBinding(bindingComponent, view);
    }
}
