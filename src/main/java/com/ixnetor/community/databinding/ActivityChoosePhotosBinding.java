/*
 * Connects the choose-photos layout to a ChoosePhotosActivity view model and two list adapters.
 * Setters and observable-field callbacks record what changed as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose mask
 * matches. Clicks on the preview and send texts, on an album list item and on the title bar go
 * through numbered callback objects to the _internalCallback methods, which forward to the view
 * model only when one is set. bind builds the binding from an existing view tree and refuses a
 * root with the wrong layout tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnItemClickListener;
import android.databinding.generated.callback.OnTitlebarClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.abslistview.ViewBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter;
import com.ixnetor.community.ui.biz.photo.activity.ChoosePhotosActivity;
import com.ixnetor.community.ui.biz.photo.adapter.ChooseAlbumAdapter;
import com.ixnetor.community.ui.biz.photo.adapter.ChoosePhotosAdapter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class ActivityChoosePhotosBinding extends ViewDataBinding implements OnClickListener.Listener, OnItemClickListener.Listener, OnTitlebarClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout bottomView;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final ListView listView;
    @NonNull
    public final YzTextView tvPreview;
    @NonNull
    public final YzTextView tvSending;
    @NonNull
    public final YZTitleBar yzTitleBar;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback118;
    @Nullable
    private final View.OnClickListener mCallback119;
    @Nullable
    private final AdapterView.OnItemClickListener mCallback120;
    @Nullable
    private final YZTitleBar.OnTitlebarClickListener mCallback117;
    @Nullable
    private ChooseAlbumAdapter mAlbumAdapter;
    @Nullable
    private ChoosePhotosAdapter mPhotosAdapter;
    @Nullable
    private ChoosePhotosActivity mViewModel;
    /**
     * Bit flags: 1 for ofAlbumVisible, 2 for ofTitle, 4 for the album adapter, 8 for the photos
     * adapter, 16 for the view model, and 32 for a full refresh including listeners. The field
     * starts at -1 (all bits set) until invalidateAll in the constructor replaces it with 32.
     */
    private long mDirtyFlags = -1L;

    public ActivityChoosePhotosBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable fields watched through updateRegistration: local id 0
        // for ofAlbumVisible and local id 1 for ofTitle.
        super(bindingComponent, root, 2);
        // Collects 7 views into an array by index. bottom_view is found through sViewsWithIds and
        // the others through their layout tags, which the following setTag(null) calls clear.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomView = (RelativeLayout) bindings[6];
        this.gridView = (GridView) bindings[2];
        this.gridView.setTag(null);
        this.listView = (ListView) bindings[5];
        this.listView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPreview = (YzTextView) bindings[3];
        this.tvPreview.setTag(null);
        this.tvSending = (YzTextView) bindings[4];
        this.tvSending.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back to the _internalCallback methods: 1 is
        // the title bar, 2 preview, 3 send and 4 the album item.
        this.mCallback118 = new OnClickListener(this, 2);
        this.mCallback119 = new OnClickListener(this, 3);
        this.mCallback120 = new OnItemClickListener(this, 4);
        this.mCallback117 = new OnTitlebarClickListener(this, 1);
        // Sets flag 32 so the first executeBindings runs every branch, including attaching the
        // listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 32 is part of every mask in executeBindings, so this bit
            // alone forces a full pass.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown variable id. A value of the wrong type fails at the cast
        // with a ClassCastException.
        boolean variableSet = true;
        if (BR.albumAdapter == variableId) {
            this.setAlbumAdapter((ChooseAlbumAdapter)variable);
        } else if (BR.photosAdapter == variableId) {
            this.setPhotosAdapter((ChoosePhotosAdapter)variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((ChoosePhotosActivity)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setAlbumAdapter(@Nullable ChooseAlbumAdapter AlbumAdapter) {
        // The field is written before the flag, so the next executeBindings reads the new adapter.
        // Bit 4 rebinds only the album list.
        this.mAlbumAdapter = AlbumAdapter;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.albumAdapter);
        super.requestRebind();
    }

    public void setPhotosAdapter(@Nullable ChoosePhotosAdapter PhotosAdapter) {
        this.mPhotosAdapter = PhotosAdapter;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.photosAdapter);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ChoosePhotosActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 16 makes executeBindings re-read ofAlbumVisible and ofTitle from the new view
            // model and re-register on them. Adapters and listeners are left alone, since the
            // masks 40, 36 and 32 do not contain 16.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // localFieldId is the id given to updateRegistration: 0 for ofAlbumVisible and 1 for
        // ofTitle.
        switch(localFieldId) {
            case 0:
                changed = this.onChangeViewModelOfAlbumVisible((ObservableInt)object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewModelOfTitle((ObservableField)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeViewModelOfAlbumVisible(ObservableInt ViewModelOfAlbumVisible, int fieldId) {
        boolean changed;
        markDirty:
        {
            // Only a whole-object change counts. ObservableInt.set notifies with BR._all, so a set
            // value lands here and marks bit 1. Any other fieldId returns false without marking.
            if (fieldId == BR._all) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    break markDirty;
                }
            }

            changed = false;
            return changed;
        }

        changed = true;
        return changed;
    }

    private boolean onChangeViewModelOfTitle(ObservableField<String> ViewModelOfTitle, int fieldId) {
        boolean changed;
        markDirty:
        {
            if (fieldId == BR._all) {
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    break markDirty;
                }
            }

            changed = false;
            return changed;
        }

        changed = true;
        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableInt viewModelOfAlbumVisible = null;
        int androidXVisibilityViewModelOfAlbumVisible = 0;
        ObservableField viewModelOfTitle = null;
        ChooseAlbumAdapter albumAdapter = this.mAlbumAdapter;
        String viewModelOfTitleGet = null;
        ChoosePhotosAdapter photosAdapter = this.mPhotosAdapter;
        ChoosePhotosActivity viewModel = this.mViewModel;
        // 51 is 32|16|2|1, covering any change that could affect the visibility or title values.
        if ((51L & dirtyFlags) != 0L) {
            if ((49L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    viewModelOfAlbumVisible = viewModel.ofAlbumVisible;
                } else {
                    viewModelOfAlbumVisible = null;
                }

                // Re-registering with id 0 moves the listener to the current view model's field.
                // With a null view model this drops the listener, and the visibility stays 0
                // (View.VISIBLE).
                this.updateRegistration(0, viewModelOfAlbumVisible);
                if (viewModelOfAlbumVisible != null) {
                    androidXVisibilityViewModelOfAlbumVisible = viewModelOfAlbumVisible.get();
                }
            }

            // Example: ofTitle.set(...) leaves dirtyFlags at 2. 50&2 is nonzero while 49&2 is 0,
            // so only the title is read and pushed, and the list visibility is untouched.
            if ((50L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    viewModelOfTitle = viewModel.ofTitle;
                } else {
                    viewModelOfTitle = null;
                }

                this.updateRegistration(1, viewModelOfTitle);
                if (viewModelOfTitle != null) {
                    viewModelOfTitleGet = (String)viewModelOfTitle.get();
                }
            }
        }

        // 40 is 32|8, so the grid gets the photos adapter on a full pass or after
        // setPhotosAdapter. Below, 36 (32|4) does the same for the list and the album adapter.
        if ((dirtyFlags & 40L) != 0L) {
            ViewBindingAdapter.setAdapter(this.gridView, photosAdapter);
        }

        if ((dirtyFlags & 36L) != 0L) {
            ViewBindingAdapter.setAdapter(this.listView, albumAdapter);
        }

        // Listeners are attached only on the full pass. They read mViewModel at click time, so a
        // later setViewModel needs no re-attach.
        if ((dirtyFlags & 32L) != 0L) {
            ViewBindingAdapter.setOnItemClickListener(this.listView, this.mCallback120);
            this.tvPreview.setOnClickListener(this.mCallback118);
            this.tvSending.setOnClickListener(this.mCallback119);
            YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, this.mCallback117);
        }

        if ((dirtyFlags & 49L) != 0L) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.listView, androidXVisibilityViewModelOfAlbumVisible);
        }

        if ((dirtyFlags & 50L) != 0L) {
            // A null view model or a null title field passes null as the title text.
            YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, viewModelOfTitleGet);
        }

    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ChoosePhotosActivity viewModel;
        boolean viewModelNotNull;
        switch(sourceId) {
            // Source id 2 is the preview text's callback and 3 the send text's; any other id does
            // nothing.
            case 2:
                viewModel = this.mViewModel;
                viewModelNotNull = false;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.clickPreviewPhotos();
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                viewModelNotNull = false;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.clickSend();
                }
        }

    }

    public final void _internalCallbackOnItemClick(int sourceId, AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        ChoosePhotosActivity viewModel = this.mViewModel;
        boolean viewModelNotNull = false;
        viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            // Forwards only the clicked position; the adapter view, item view and row id are
            // dropped.
            viewModel.onAlbumItemClick(callbackArg_2);
        }

    }

    public final void _internalCallbackOnTitlebarClick(int sourceId, View callbackArg_0, int callbackArg_1) {
        ChoosePhotosActivity viewModel = this.mViewModel;
        boolean viewModelNotNull = false;
        viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            // Passes on the int the title bar reports with the click.
            viewModel.onTitlebarClick(callbackArg_1);
        }

    }

    @NonNull
    public static ActivityChoosePhotosBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Anything else, including a null tag, throws
        // before any binding is made.
        if (!"layout/activity_choose_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityChoosePhotosBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Only bottom_view is looked up by id, at array index 6. It has no bindings, so the
        // constructor keeps its reference without clearing a tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_view, 6);
    }
}
