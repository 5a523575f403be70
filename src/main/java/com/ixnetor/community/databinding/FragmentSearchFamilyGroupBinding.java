/*
 * Ties the inflated fragment_search_family_group views to typed fields: the static id table tells
 * the library's mapBindings which array slot each view lands in, and the constructor casts those
 * slots into fields. The dirty-flag methods keep the library's rebind cycle working even though no
 * value is ever bound. Callers get an instance through bind, which checks the root tag first.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Binds fragment_search_family_group: the search field with its cancel button over the results and the hint or no-result text. No variables.
 */
public class FragmentSearchFamilyGroupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot the constructor reads. Slot 0 is always the root, so ids start
        // at 1, and mapBindings is given a size one above the highest slot (4 + 1 = 5).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.btn_cancel_search, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.yztv_empty_view, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final TextView btnCancelSearch;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final YzTextView yztvEmptyView;
    /**
     * All bits start set, so hasPendingBindings reports true until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1;

    public FragmentSearchFamilyGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root, so this clears the layout tag that bind checks; a second bind
        // on the same root then throws.
        this.mboundView0.setTag(null);
        this.etSearch = (EditText) bindings[1];
        this.btnCancelSearch = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.yztvEmptyView = (YzTextView) bindings[4];
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the only flag; executeBindings sets it back to 0.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
        // No observable field is registered, so a change notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // nothing to bind
    }

    @NonNull
    public static FragmentSearchFamilyGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag ending in _0. Any other view throws a
        // RuntimeException, and so does a root whose tag was cleared by an earlier bind; the
        // message shows the tag found.
        if (!"layout/fragment_search_family_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchFamilyGroupBinding(bindingComponent, view);
    }
}
