/*
 * Turns the title bar, the application recycler and its empty text from
 * fragment_family_application_list into fields once, in the constructor, so the caller can set
 * them by hand. The dirty flag is the only state. invalidateAll sets it to 1 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings is true in between. bind checks the
 * root's layout tag first.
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
 * Binds fragment_family_application_list: the title bar over the applications and their empty text. No variables.
 */
public class FragmentFamilyApplicationListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids take slots 1 to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.tv_application_empty, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvApplicationEmpty;
    /**
     * -1 has every bit set, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1;

    public FragmentFamilyApplicationListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 4 slots: the root plus three ids. A type mismatch at any id throws at its
        // cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain layout tag after mapping.
        this.mboundView0.setTag(null);
        this.titleBar = (YZTitleBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.tvApplicationEmpty = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind runs later through the base class and only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings sets the flag to zero.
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
        // There are no observable fields, so no rebind comes from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // nothing to bind
    }

    @NonNull
    public static FragmentFamilyApplicationListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout fails here, with its tag in the message.
        if (!"layout/fragment_family_application_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFamilyApplicationListBinding(bindingComponent, view);
    }
}
