/*
 * Holds typed references to the views of the online level rank layout and binds no data to them.
 * The constructor fills twelve slots from mapBindings and then calls invalidateAll. There are no
 * variables, observed fields or listeners, so executeBindings only clears the dirty flags. Callers
 * fill the views directly through the public fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.UpdateLevelView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.rank_list.CrownView;

public class FragmentOnlineLevelRankLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 are found by view id. Slot 0, the root LinearLayout, is not listed and is
        // found by its layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.level_header, 2);
        sViewsWithIds.put(R.id.my_level_rank_head, 3);
        sViewsWithIds.put(R.id.my_head_iv, 4);
        sViewsWithIds.put(R.id.update_level_view, 5);
        sViewsWithIds.put(R.id.my_rank_layout, 6);
        sViewsWithIds.put(R.id.rank_content, 7);
        sViewsWithIds.put(R.id.rank_count_tv, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recyclerview, 10);
        sViewsWithIds.put(R.id.empty_layout, 11);
    }
    @NonNull
    public final CommonEmptyView emptyLayout;
    @NonNull
    public final CrownView levelHeader;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YzImageView myHeadIv;
    @NonNull
    public final RichBgWithIconView myLevelRankHead;
    @NonNull
    public final LinearLayout myRankLayout;
    @NonNull
    public final YzTextView rankContent;
    @NonNull
    public final YzTextView rankCountTv;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final UpdateLevelView updateLevelView;
    @NonNull
    public final YZTitleBar yzTitleBar;

    // Static methods
    @NonNull
    public static FragmentOnlineLevelRankLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag belongs to any other layout, such as fragment_rank_list_base, is
        // rejected with a RuntimeException before any cast.
        if (!"layout/fragment_online_level_rank_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOnlineLevelRankLayoutBinding(bindingComponent, view);
    }

    public FragmentOnlineLevelRankLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observed local fields, so nothing in this layout reports changes back to
        // the binding.
        super(bindingComponent, root, 0);
        // Twelve slots cover indices 0 to 11. Each cast below must use the slot that its id was
        // given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.emptyLayout = (CommonEmptyView) bindings[11];
        this.levelHeader = (CrownView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping. The tag check in bind then fails on this
        // view unless the tag is set again.
        this.mboundView0.setTag(null);
        this.myHeadIv = (YzImageView) bindings[4];
        this.myLevelRankHead = (RichBgWithIconView) bindings[3];
        this.myRankLayout = (LinearLayout) bindings[6];
        this.rankContent = (YzTextView) bindings[7];
        this.rankCountTv = (YzTextView) bindings[8];
        this.recyclerview = (RecyclerView) bindings[10];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[9];
        this.updateLevelView = (UpdateLevelView) bindings[5];
        this.yzTitleBar = (YZTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit. It marks a pending pass, which executeBindings clears
                // without touching any view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so any variable passed in is
        // reported as set and then discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset only to end the pending state that hasPendingBindings
            // reports; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
