/*
 * Holds the four text views of fragment_add_friend, found by id once in the constructor, so the
 * caller can wire them by hand. The dirty flag is the only state. It starts nonzero, invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings sets it to 0 without writing to any
 * view. hasPendingBindings reports which of these states the flag is in.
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
 * Binds the fragment_add_friend layout: no variables, only the views the screen looks up by id.
 */
public class FragmentAddFriendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings: back is 1, search 2, my id 3 and contacts 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_friend_back, 1);
        sViewsWithIds.put(R.id.tv_add_friend_search, 2);
        sViewsWithIds.put(R.id.tv_add_friend_my_id, 3);
        sViewsWithIds.put(R.id.tv_add_friend_contacts, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAddFriendBack;
    @NonNull
    public final android.widget.TextView tvAddFriendSearch;
    @NonNull
    public final android.widget.TextView tvAddFriendMyId;
    @NonNull
    public final android.widget.TextView tvAddFriendContacts;
    /**
     * All bits are set, so the binding reads as pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentAddFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 5 slots: the root at 0 plus the four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain layout tag after mapping.
        this.mboundView0.setTag(null);
        this.tvAddFriendBack = (android.widget.TextView) bindings[1];
        this.tvAddFriendSearch = (android.widget.TextView) bindings[2];
        this.tvAddFriendMyId = (android.widget.TextView) bindings[3];
        this.tvAddFriendContacts = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is scheduled.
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
        // Rejects every variable id, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAddFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against a root inflated from another layout.
        if (!"layout/fragment_add_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddFriendBinding(bindingComponent, view);
    }
}
