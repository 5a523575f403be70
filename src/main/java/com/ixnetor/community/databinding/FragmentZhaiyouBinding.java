/*
 * Resolves a PullToRefreshStickyExpandableListView and three TextViews, plus the LinearLayout
 * root, from the inflated tree in one mapBindings pass guided by a four-entry table from id to
 * slot. bind checks the root's layout tag and then constructs. The constructor casts the slots
 * into fields, clears the root tag, stores the binding on the root and requests a rebind. There
 * are no variables or expressions, so executeBindings only clears the dirty flag that
 * invalidateAll set.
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
 * Binds the fragment_zhaiyou layout: no variables, only the views the screen looks up by id.
 */
public class FragmentZhaiyouBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_friends, 1);
        sViewsWithIds.put(R.id.zhaiyou_add_friend, 2);
        sViewsWithIds.put(R.id.zhaiyou_apply_msg, 3);
        // Slots 1 to 4 follow the casts in the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.zhaiyou_contacts, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.ixnetor.community.ui.widget.PullToRefreshStickyExpandableListView lvFriends;
    @NonNull
    public final android.widget.TextView zhaiyouAddFriend;
    @NonNull
    public final android.widget.TextView zhaiyouApplyMsg;
    @NonNull
    public final android.widget.TextView zhaiyouContacts;
    /**
     * -1L sets every bit, and the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentZhaiyouBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: one root and four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker so a second bind on this view fails.
        this.mboundView0.setTag(null);
        this.lvFriends = (com.ixnetor.community.ui.widget.PullToRefreshStickyExpandableListView) bindings[1];
        this.zhaiyouAddFriend = (android.widget.TextView) bindings[2];
        this.zhaiyouApplyMsg = (android.widget.TextView) bindings[3];
        this.zhaiyouContacts = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // executeBindings runs on a later pass, not within this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until that pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist, so false is returned for all.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observed fields, so false is the only answer.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentZhaiyouBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against views from other layouts and views with no tag.
        if (!"layout/fragment_zhaiyou_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZhaiyouBinding(bindingComponent, view);
    }
}
