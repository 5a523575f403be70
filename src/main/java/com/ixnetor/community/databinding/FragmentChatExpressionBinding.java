/*
 * Looks up the grid view of fragment_chat_expression once, in the constructor, so the caller can
 * fill it by hand. Its only state is the dirty flag: invalidateAll sets it, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of fragment_chat_expression: an expression or emoji panel of a chat.
 */
public class FragmentChatExpressionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // There is only one id: the grid at slot 1, while the root takes slot 0.
        sViewsWithIds.put(com.ixnetor.community.R.id.grid_view, 1);
    }

    private final android.widget.FrameLayout mboundView0;
    public final android.widget.GridView gridView;
    /**
     * -1 sets every bit, so the binding reads as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatExpressionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 2 slots: the root and the grid. A non-GridView at that id fails the cast
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.gridView = (android.widget.GridView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Stays true until executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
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

    public static FragmentChatExpressionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view that was not inflated from this layout.
        if (!"layout/fragment_chat_expression_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatExpressionBinding(bindingComponent, view);
    }
}
