/*
 * Binds the album preview layout to an AlbumPreviewActivity held in the fragment variable. The
 * title bar shows the text of the fragment's mTitle observable field. Clicks on the title bar,
 * taps on the sending text view and page selection in the view pager are forwarded to the
 * fragment. The constructor finds five views, builds three callback objects and schedules a first
 * pass. Three dirty bits, shared under the object lock, record a title change (0x1), a new
 * fragment (0x2) and a full rebind (0x4); executeBindings re-reads the title on any of them but
 * attaches listeners only on 0x4.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;

public class FragmentAlbumPreviewBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnPageSelectedListener.Listener, android.databinding.generated.callback.OnTitlebarClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only bottom_view is placed by id, in slot 4; it is exposed as a field but
        // executeBindings never binds it.
        sViewsWithIds.put(R.id.bottom_view, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout bottomView;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.ixnetor.community.ui.widget.YzTextView tvSending;
    @NonNull
    public final com.ixnetor.community.ui.widget.ViewPagerFixedView viewPager;
    @NonNull
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    // variables
    @Nullable
    private com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity mFragment;
    // listeners
    @Nullable
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageSelectedListener mCallback51;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAlbumPreviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable-field slot, local id 0, used for the fragment's mTitle.
        super(bindingComponent, root, 1);
        // Five slots: root, view pager, title bar, sending text view and bottom view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomView = (android.widget.RelativeLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSending = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvSending.setTag(null);
        this.viewPager = (com.ixnetor.community.ui.widget.ViewPagerFixedView) bindings[1];
        this.viewPager.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[2];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 2);
        mCallback53 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback51 = new android.databinding.generated.callback.OnPageSelectedListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves just 0x4, which still makes executeBindings re-read the
                // title because 0x4 lies inside the 0x7 mask.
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
        // Only BR.fragment is accepted; other ids return false.
        if (BR.fragment == variableId) {
            setFragment((com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 makes the next pass read mTitle from the new fragment and move the field
            // registration to it, without re-attaching listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMTitle(android.databinding.ObservableField<java.lang.String> FragmentMTitle, int fieldId) {
        // ObservableField reports a changed value with BR._all, so only that id marks the title
        // dirty; returning true lets the base class schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null if the fragment or its field is null, and the title bar then receives a
        // null title.
        android.databinding.ObservableField<java.lang.String> fragmentMTitle = null;
        java.lang.String fragmentMTitleGet = null;
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;

        // The 0x7 mask covers all three bits, so a title change, a new fragment or a full rebind
        // each re-read the title.
        if ((dirtyFlags & 0x7L) != 0) {


                // read fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {



                fragmentMTitle = fragment.mTitle;
            }

            // Registers slot 0 on the field just read, even when it is null, so later changes to
            // the current fragment's mTitle reach onFieldChange with id 0.
            updateRegistration(0, fragmentMTitle);


            if (fragmentMTitle != null) {
                // read fragment.mTitle.get()
                fragmentMTitleGet = fragmentMTitle.get();
            }
        }
        // Example: after setFragment the flags are 0x2; 0x2 & 0x7 is nonzero, so the title is
        // refreshed, but 0x2 & 0x4 is 0, so the listeners stay as first attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvSending.setOnClickListener(mCallback53);
            // Only the page-selected listener is set; the scroll and scroll-state listeners are
            // passed as null.
            com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.addOnPageChangeListener(this.viewPager,
                (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrolledListener)null,
                mCallback51,
                (com.kelin.mvvmlight.bindingadapter.viewpager.ViewBindingAdapter.OnPageScrollStateChangedListener)null);
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback52);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, fragmentMTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // With no fragment set the click does nothing; otherwise both the clicked view and the int
        // argument are passed on.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onTitleBarClick(callbackArg_0 , callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // A tap on tvSending calls send on the current fragment, if one is set.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.send();
        }
    }
    @Override
    public final void _internalCallbackOnPageSelected(int sourceId , int callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.ixnetor.community.ui.biz.album.fragment.AlbumPreviewActivity fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Forwards the selected page index unchanged.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onPageSelected(callbackArg_0);
        }
    }
    @NonNull
    public static FragmentAlbumPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's tag, including one with a null tag, by throwing a
        // RuntimeException.
        if (!"layout/fragment_album_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumPreviewBinding(bindingComponent, view);
    }
}
