/*
 * Wraps an inflated view tree rooted at a LinearLayout and exposes a YzImageView, a
 * TabUnderlineIndicatorView, a YzTextView and a FrameLayout as typed fields. The constructor maps
 * the tree once, casts the four id slots, registers the binding on the root and marks it dirty.
 * executeBindings sets nothing and only clears the flag. The static bind method checks the root's
 * tag before wrapping it.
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
 * Binds the fragment_ranklist_main_page layout: no variables, only the views the screen looks up by id.
 */
public class FragmentRanklistMainPageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 4 in table order, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yziv_back, 1);
        sViewsWithIds.put(R.id.tab_arrow_indicator_view, 2);
        sViewsWithIds.put(R.id.ytv_area, 3);
        sViewsWithIds.put(R.id.fl_fragment_container, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.ixnetor.common.ui.widget.YzImageView yzivBack;
    @NonNull
    public final com.ixnetor.community.ui.widget.TabUnderlineIndicatorView tabArrowIndicatorView;
    @NonNull
    public final com.ixnetor.community.ui.widget.YzTextView ytvArea;
    @NonNull
    public final android.widget.FrameLayout flFragmentContainer;
    /**
     * Holds -1 at first, 0x1 after the constructor's invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentRanklistMainPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four ids, so R.id.fl_fragment_container lands in bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapping read from the root.
        this.mboundView0.setTag(null);
        this.yzivBack = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.tabArrowIndicatorView = (com.ixnetor.community.ui.widget.TabUnderlineIndicatorView) bindings[2];
        this.ytvArea = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.flFragmentContainer = (android.widget.FrameLayout) bindings[4];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False tells the caller the variable id was not handled, since this layout declares no
        // variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRanklistMainPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws before any cast.
        if (!"layout/fragment_ranklist_main_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRanklistMainPageBinding(bindingComponent, view);
    }
}
