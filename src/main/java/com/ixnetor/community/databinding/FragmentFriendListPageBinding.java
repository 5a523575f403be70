/*
 * Gives typed access to the views of the friend list page layout: a title row with back, title and
 * state texts above a ListView. The constructor passes a six-slot array through mapBindings. The
 * id table decides which slot each view lands in, and the constructor then casts the slots into
 * the public fields. A dirty flag that is read and written under the object's lock marks when a
 * rebind is due, and each rebind just clears it. The static bind method refuses roots whose tag
 * does not match this layout.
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
 * Binds the fragment_friend_list_page layout: no variables, only the views the screen looks up by id.
 */
public class FragmentFriendListPageBinding extends ViewDataBinding {

    /**
     * Null means the layout includes no other layouts, so mapBindings only has to place the views
     * listed in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 line up with the casts in the constructor. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_page_title_bar, 1);
        sViewsWithIds.put(R.id.tv_page_back, 2);
        sViewsWithIds.put(R.id.tv_page_title, 3);
        sViewsWithIds.put(R.id.tv_page_state, 4);
        sViewsWithIds.put(R.id.lv_page_list, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout llPageTitleBar;
    @NonNull
    public final android.widget.TextView tvPageBack;
    @NonNull
    public final android.widget.TextView tvPageTitle;
    @NonNull
    public final android.widget.TextView tvPageState;
    @NonNull
    public final android.widget.ListView lvPageList;
    /**
     * All bits set, so the binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentFriendListPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. This count has to stay equal to the highest index
        // plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that bind checked, so this root cannot be bound a second time.
        this.mboundView0.setTag(null);
        this.llPageTitleBar = (android.widget.LinearLayout) bindings[1];
        this.tvPageBack = (android.widget.TextView) bindings[2];
        this.tvPageTitle = (android.widget.TextView) bindings[3];
        this.tvPageState = (android.widget.TextView) bindings[4];
        this.lvPageList = (android.widget.ListView) bindings[5];
        setRootTag(root);
        // The flag is set to 1 and a rebind is scheduled, which clears it again.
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
            // Trace: -1 gives true, 1 after invalidateAll gives true, 0 after executeBindings
            // gives false.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False rejects every variable id, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole rebind, since there are no expressions to run.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFriendListPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws, and the message names the tag that was found.
        if (!"layout/fragment_friend_list_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFriendListPageBinding(bindingComponent, view);
    }
}
