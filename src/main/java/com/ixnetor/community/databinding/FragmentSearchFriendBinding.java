/*
 * Gives the friend search screen typed access to its back and go texts, keyword field, state text
 * and result list by reading them out of the slot array that mapBindings fills from the id table.
 * The layout has no variables, so the dirty flag only tracks whether a requested pass has run yet.
 * bind guards construction with a tag check on the root.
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
 * Binds the fragment_search_friend layout: no variables, only the views the screen looks up by id.
 */
public class FragmentSearchFriendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 follow this order, and the constructor casts the same indices; slot 0 is
        // the root, which makes 6 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_search_back, 1);
        sViewsWithIds.put(R.id.et_search_keyword, 2);
        sViewsWithIds.put(R.id.tv_search_go, 3);
        sViewsWithIds.put(R.id.tv_search_state, 4);
        sViewsWithIds.put(R.id.lv_search_result, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvSearchBack;
    @NonNull
    public final android.widget.EditText etSearchKeyword;
    @NonNull
    public final android.widget.TextView tvSearchGo;
    @NonNull
    public final android.widget.TextView tvSearchState;
    @NonNull
    public final android.widget.ListView lvSearchResult;
    /**
     * Starts with every bit set, so the binding counts as pending from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 must cover the highest slot (5) plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind relies on; calling bind again on this root
        // throws.
        this.mboundView0.setTag(null);
        this.tvSearchBack = (android.widget.TextView) bindings[1];
        this.etSearchKeyword = (android.widget.EditText) bindings[2];
        this.tvSearchGo = (android.widget.TextView) bindings[3];
        this.tvSearchState = (android.widget.TextView) bindings[4];
        this.lvSearchResult = (android.widget.ListView) bindings[5];
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // Requests the first binding pass; executeBindings then clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 as the only flag and then schedules a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is rejected, so the library treats it as unknown to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no notification leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag, which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must read exactly the layout tag with suffix _0; otherwise a
        // RuntimeException shows the tag found.
        if (!"layout/fragment_search_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchFriendBinding(bindingComponent, view);
    }
}
