/*
 * Holds the views of the inflated family zone layout, one typed field for each id in
 * sViewsWithIds. The constructor maps the view tree into a five-slot array, copies each slot into
 * its field with a cast, and then marks the binding dirty. The only state is the dirty flag, which
 * is guarded by synchronized. invalidateAll sets it and executeBindings clears it. The static bind
 * method accepts a view only if its tag names this layout.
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
import android.widget.TextView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Binds fragment_family_zone: the title bar, the member week rank under the zone data, and the action button. The zone's data views are bound by FamilyZoneFragment_ViewBinding. No variables.
 */
public class FragmentFamilyZoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run from 1 to 4 in the order the constructor reads them. The empty-rank
        // text and the rank list are separate slots, so the screen can switch between them
        // directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rv_family_week_rank, 2);
        sViewsWithIds.put(R.id.tv_family_week_rank_empty, 3);
        sViewsWithIds.put(R.id.tv_family_action, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar titleBar;
    @NonNull
    public final RecyclerView rvFamilyWeekRank;
    @NonNull
    public final TextView tvFamilyWeekRankEmpty;
    @NonNull
    public final TextView tvFamilyAction;
    /**
     * -1 makes hasPendingBindings report true before the first rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentFamilyZoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count is 5: root slot 0 plus four ids. If a new id in the map is not counted here,
        // it gets no slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so a later bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.titleBar = (YZTitleBar) bindings[1];
        this.rvFamilyWeekRank = (RecyclerView) bindings[2];
        this.tvFamilyWeekRankEmpty = (TextView) bindings[3];
        this.tvFamilyAction = (TextView) bindings[4];
        setRootTag(root);
        // Puts the flag at 1 and asks the runtime to rebind.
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
        // The layout observes nothing, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag goes back to 0 and hasPendingBindings turns false. The views themselves are
            // not touched.
            mDirtyFlags = 0;
        }
        // nothing to bind
    }

    @NonNull
    public static FragmentFamilyZoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag passes. Any other value, null included, throws a RuntimeException
        // that quotes it.
        if (!"layout/fragment_family_zone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFamilyZoneBinding(bindingComponent, view);
    }
}
