/*
 * Holds typed references to the eight id'd views of the live list container, from the top bar's
 * rank icon, tab strip and filter views down to the ViewPager. The constructor lets mapBindings
 * fill a nine-slot array using sViewsWithIds, then casts each slot into its field. The only state
 * is a dirty flag guarded by synchronized. invalidateAll raises it and executeBindings clears it,
 * because the layout declares no variables. The static bind method checks the root's tag before it
 * constructs anything.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.community.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds fragment_livelist_base_page, the live list container: the top bar (rank, tab strip, search or
 * nearby filter, open room) over the pager of list pages. No variables.
 */
public class FragmentLivelistBasePageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indexes 1 to 8 follow the constructor's casts. The top bar container takes slot 1 apart
        // from its children, so the screen can reach the whole bar as well as each item.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_homepage_topbar, 1);
        sViewsWithIds.put(R.id.icon_rank, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.ib_home_search_friend, 4);
        sViewsWithIds.put(R.id.filter_layout, 5);
        sViewsWithIds.put(R.id.tv_near_result, 6);
        sViewsWithIds.put(R.id.iv_open_room, 7);
        sViewsWithIds.put(R.id.module_live_view_pager, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout liveHomepageTopbar;
    @NonNull
    public final ImageView iconRank;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ImageView ibHomeSearchFriend;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final TextView tvNearResult;
    @NonNull
    public final ImageView ivOpenRoom;
    @NonNull
    public final ViewPager moduleLiveViewPager;
    /**
     * -1 sets every bit, so hasPendingBindings answers true from construction.
     */
    private long mDirtyFlags = -1;

    public FragmentLivelistBasePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: root slot 0 plus eight ids. A new id needs a higher index, a larger count
        // and a new cast. If a view's type in the layout changes, its cast throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so a second bind on this view throws.
        this.mboundView0.setTag(null);
        this.liveHomepageTopbar = (LinearLayout) bindings[1];
        this.iconRank = (ImageView) bindings[2];
        this.magicIndicator = (MagicIndicator) bindings[3];
        this.ibHomeSearchFriend = (ImageView) bindings[4];
        this.filterLayout = (LinearLayout) bindings[5];
        this.tvNearResult = (TextView) bindings[6];
        this.ivOpenRoom = (ImageView) bindings[7];
        this.moduleLiveViewPager = (ViewPager) bindings[8];
        setRootTag(root);
        // Puts the flag at 1 and schedules a rebind, which clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // A rebind is requested after the flag is set, so the executeBindings it triggers always
        // sees a nonzero flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Trace: -1 gives true, 1 gives true, and 0 after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a change never re-queues a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag goes to 0 and the views are left as they are.
            mDirtyFlags = 0;
        }
        // nothing to bind
    }

    @NonNull
    public static FragmentLivelistBasePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact layout tag passes. A null tag fails equals too and throws, with the tag
        // quoted.
        if (!"layout/fragment_livelist_base_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLivelistBasePageBinding(bindingComponent, view);
    }
}
