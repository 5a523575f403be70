/*
 * Wires the LinearLayout root, a TabUnderlineIndicatorView, two image views and a
 * NoScrollViewPager into typed fields, using a four-entry table of view id to slot in a single
 * mapBindings traversal. The constructor casts each slot, clears the root's layout tag, registers
 * the binding on the root and invalidates it, so a rebind is scheduled. executeBindings then does
 * nothing but reset the dirty flag. bind is the public way in and rejects roots without this
 * layout's tag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.NoScrollViewPager;
import com.ixnetor.community.ui.widget.TabUnderlineIndicatorView;

/**
 * Binds fragment_zhai_related_main: the tab strip, the search and friends buttons and the pager.
 */
public class FragmentZhaiRelatedMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_indicator_zhai_related, 1);
        sViewsWithIds.put(R.id.yziv_search_my_friend, 2);
        sViewsWithIds.put(R.id.iv_zhai_you, 3);
        // The pager is slot 4, and the constructor casts slots 1 to 4 in this same order.
        sViewsWithIds.put(R.id.vp_zhai_related, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TabUnderlineIndicatorView tabIndicatorZhaiRelated;
    /**
     * This field is a YzImageView while the next one is a plain ImageView. Each cast must match
     * the view type in the layout.
     */
    @NonNull
    public final YzImageView yzivSearchMyFriend;
    @NonNull
    public final ImageView ivZhaiYou;
    @NonNull
    public final NoScrollViewPager vpZhaiRelated;

    /**
     * All bits are set until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentZhaiRelatedMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the root plus four ids. Growing the table without raising this count leaves the new
        // slot outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the tag cleared, bind throws if it is called again on this root.
        this.mboundView0.setTag(null);
        this.tabIndicatorZhaiRelated = (TabUnderlineIndicatorView) bindings[1];
        this.yzivSearchMyFriend = (YzImageView) bindings[2];
        this.ivZhaiYou = (ImageView) bindings[3];
        this.vpZhaiRelated = (NoScrollViewPager) bindings[4];
        setRootTag(root);
        // Ensures one executeBindings pass after construction, which resets the flag.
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
            // Pending from construction until that pass runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentZhaiRelatedMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact marker string passes. A null tag or another layout's tag throws, with the
        // tag in the message.
        if (!"layout/fragment_zhai_related_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZhaiRelatedMainBinding(bindingComponent, view);
    }
}
