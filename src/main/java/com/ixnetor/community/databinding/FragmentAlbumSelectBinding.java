/*
 * Binds an album picker layout to an AlbumSelectActivity and two adapters. The setters and two
 * observable fields of the activity record what changed as bits in mDirtyFlags and request a
 * rebind; executeBindings later reads and clears those bits and pushes only the affected values
 * into the views. Bit 0x1 is the title field, 0x2 the list visibility field, 0x4 the list adapter,
 * 0x8 the activity, 0x10 the photo adapter and 0x20 a full invalidation. Clicks on the two text
 * views and the title bar come back through numbered callbacks that forward to whatever activity
 * is set at that moment.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentAlbumSelectBinding extends ViewDataBinding implements OnClickListener.Listener, OnTitlebarClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id that no expression binds are listed with their slot in the bindings
        // array; bottom_view lands in slot 6, which is why bottomView is read from index 6 and
        // keeps its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_view, 6);
    }

    @NonNull
    public final RelativeLayout bottomView;
    @NonNull
    public final ListView listView;
    @NonNull
    public final RecyclerView recyclePicture;
    @NonNull
    public final YzTextView tvPreview;
    @NonNull
    public final YzTextView tvSending;
    @NonNull
    public final YZTitleBar yzTitleBar;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final YZTitleBar.OnTitlebarClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback29;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x20 before any
     * pass runs.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private AlbumItemAdapter mListAdapter;
    @Nullable
    private AlbumSelectActivity mFragment;
    @Nullable
    private AlbumImageGridAdapter mPhotosAdapters;

    public FragmentAlbumSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves two observed-field slots: slot 0 for the activity's title and
        // slot 1 for its list visibility, matching the ids used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the 7 views of the layout into an array indexed by binding slot; the tags
        // cleared below only served as markers for that lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomView = (RelativeLayout) bindings[6];
        this.listView = (ListView) bindings[5];
        this.listView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclePicture = (RecyclerView) bindings[2];
        this.recyclePicture.setTag(null);
        this.tvPreview = (YzTextView) bindings[3];
        this.tvPreview.setTag(null);
        this.tvSending = (YzTextView) bindings[4];
        this.tvSending.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 3);
        mCallback28 = new OnTitlebarClickListener(this, 1);
        mCallback29 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 alone selects every block in executeBindings.
            mDirtyFlags = 32;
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
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type fails the cast.
        if (BR.listAdapter == variableId) {
            setListAdapter((AlbumItemAdapter) variable);
        } else if (BR.fragment == variableId) {
            setFragment((AlbumSelectActivity) variable);
        } else if (BR.photosAdapters == variableId) {
            setPhotosAdapters((AlbumImageGridAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListAdapter(@Nullable AlbumItemAdapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized (this) {
            // Only the list adapter block (mask 0x24) tests this bit; the view changes on the next
            // pass, not here.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listAdapter);
        super.requestRebind();
    }

    public void setFragment(@Nullable AlbumSelectActivity Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x8 is in both the 0x29 and 0x2a masks, so a new activity rereads its title and
            // visibility fields and moves the listener registrations onto them.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    public void setPhotosAdapters(@Nullable AlbumImageGridAdapter PhotosAdapters) {
        this.mPhotosAdapters = PhotosAdapters;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.photosAdapters);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change; slot 0 is the title field, slot 1
        // the visibility field, and any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentMTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFragmentMListViewVisible((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentMTitle(ObservableField<String> FragmentMTitle, int fieldId) {
        // Only a whole-object change marks the bit; returning true lets the base class schedule a
        // rebind, false leaves the views alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentMListViewVisible(ObservableInt FragmentMListViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AlbumItemAdapter listAdapter = mListAdapter;
        java.lang.String fragmentMTitle = null;
        final AlbumSelectActivity fragment = mFragment;
        final AlbumImageGridAdapter photosAdapters = mPhotosAdapters;
        int fragmentMListViewVisible = 0;
        ObservableField<java.lang.String> fragmentMTitleField = null;
        ObservableInt fragmentMListViewVisibleField = null;

        // Example: a title change sets 0x1; 0x1 & 0x29 is nonzero, so this block and the title
        // update run, while 0x1 & 0x2a is zero, so visibility is untouched.
        if ((dirtyFlags & 0x29L) != 0) {


                if (fragment != null) {
                    // read fragment.mTitle
                    fragmentMTitleField = fragment.mTitle;
                }
                // Passing null when there is no activity drops the listener on any previous title
                // field, so a replaced activity no longer triggers rebinds.
                updateRegistration(0, fragmentMTitleField);


            if (fragmentMTitleField != null) {
                // read fragment.mTitle.get()
                fragmentMTitle = fragmentMTitleField.get();
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {


                if (fragment != null) {
                    // read fragment.mListViewVisible
                    fragmentMListViewVisibleField = fragment.mListViewVisible;
                }
                updateRegistration(1, fragmentMListViewVisibleField);


            // With no activity or no field the value stays 0, so the list view gets visibility 0,
            // which is View.VISIBLE.
            if (fragmentMListViewVisibleField != null) {
                // read fragment.mListViewVisible.get()
                fragmentMListViewVisible = fragmentMListViewVisibleField.get();
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            ViewBindingAdapter.setVisibility(this.listView, fragmentMListViewVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.kelin.mvvmlight.bindingadapter.abslistview.ViewBindingAdapter.setAdapter(this.listView, listAdapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.setAdapter(this.recyclePicture, photosAdapters);
        }
        // Only a full invalidation sets 0x20, so listeners are attached once; they read the
        // current activity when fired, so a later setFragment needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvPreview.setOnClickListener(mCallback29);
            this.tvSending.setOnClickListener(mCallback30);
            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback28);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, fragmentMTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final AlbumSelectActivity fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // Id 3 comes from tvSending and id 2 from tvPreview; the title bar has its own method, so
        // id 1 never reaches this switch. With no activity set, the click is dropped.
        switch(sourceId) {
            case 3: {
                if (fragmentJavaLangObjectNull) {
                    fragment.send();
                }
                break;
            }
            case 2: {
                if (fragmentJavaLangObjectNull) {
                    fragment.preview();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId, View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        final AlbumSelectActivity fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            // Only the int argument is forwarded to the activity; the clicked view is not.
            fragment.onTitleBarClick(callbackArg_1);
        }
    }
    @NonNull
    public static FragmentAlbumSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other view throws RuntimeException
        // instead of binding.
        if (!"layout/fragment_album_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumSelectBinding(bindingComponent, view);
    }
}
