/*
 * Wraps an inflated view tree rooted at a RelativeLayout and exposes a PullToZoomScrollViewEx, a
 * plain View and a title bar as typed fields. The constructor maps the tree once, casts the three
 * id slots, registers the binding on the root and marks it dirty. executeBindings has nothing to
 * set and only clears the flag, and bind checks the root's tag first.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixnetor.community.R;

/**
 * Binds fragment_my_zone_page (MyZonePageFragment): no variables, only the views the page uses by id.
 */
public class FragmentMyZonePageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 3, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zone_scrollbar, 1);
        sViewsWithIds.put(R.id.status_bar_height, 2);
        sViewsWithIds.put(R.id.zone_title_bar, 3);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.ecloud.pulltozoomview.PullToZoomScrollViewEx zoneScrollbar;
    @NonNull
    public final android.view.View statusBarHeight;
    @NonNull
    public final com.ixnetor.community.ui.widget.YZTitleBar zoneTitleBar;
    private long mDirtyFlags = -1L;

    public FragmentMyZonePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus three ids, so R.id.zone_title_bar is read from bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.zoneScrollbar = (com.ecloud.pulltozoomview.PullToZoomScrollViewEx) bindings[1];
        // The field is typed as a plain View, so any view class at this id passes the cast.
        this.statusBarHeight = (android.view.View) bindings[2];
        this.zoneTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the instance lock, like every other access to it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyZonePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws on a null or mismatched tag rather than casting another layout's views.
        if (!"layout/fragment_my_zone_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyZonePageBinding(bindingComponent, view);
    }
}
