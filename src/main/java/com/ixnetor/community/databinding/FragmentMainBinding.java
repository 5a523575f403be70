/*
 * Wraps a view tree whose root is itself a SlidingMenu and exposes it as one typed field, with no
 * variables or expressions to bind. The constructor maps the tree, registers the binding and marks
 * it dirty; executeBindings only clears that flag, and bind checks the root's tag before wrapping
 * it.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.ixnetor.community.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Binds fragment_main: the sliding menu; the menu side holds R.id.slidingmenu_menu, the content is set in code.
 */
public class FragmentMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id table is empty, so only the root, in slot 0, is mapped.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    public final SlidingMenu slidingmenu;

    private long mDirtyFlags = -1L;

    public FragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 means the single slot is the root, which is why slidingmenu is read from
        // bindings[0].
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.slidingmenu = (SlidingMenu) bindings[0];
        // Clears the layout tag that the mapping step read.
        this.slidingmenu.setTag(null);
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
            // True from construction until executeBindings has run once.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws here.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
