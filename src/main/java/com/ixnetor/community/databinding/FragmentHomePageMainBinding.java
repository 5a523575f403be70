/*
 * Provides typed fields for the views of the home page layout: a menu image, two title texts and
 * the frame that holds the lists. Building the binding runs mapBindings over the root into a
 * five-slot array, casts each slot into its field, and requests a first rebind. The dirty flag is
 * the only shared state, and synchronized guards it. The layout has no variables, so rebinding
 * only resets that flag. bind checks the root's tag first.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;

/**
 * Binds fragment_home_page_main: the bar with the menu (avatar) button and the two list titles, and the
 * container of the live lists or the one-to-one video lists.
 */
public class FragmentHomePageMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value gives the view's index in the bindings array. tv_home_title and
        // tv_home_single_live take separate slots 2 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_menu, 1);
        sViewsWithIds.put(R.id.tv_home_title, 2);
        sViewsWithIds.put(R.id.fl_home_container, 3);
        sViewsWithIds.put(R.id.tv_home_single_live, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YzImageView ivHomeMenu;
    @NonNull
    public final TextView tvHomeTitle;
    @NonNull
    public final FrameLayout flHomeContainer;
    @NonNull
    public final TextView tvHomeSingleLive;

    /**
     * -1 sets every bit, so work counts as pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomePageMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 5 covers root slot 0 and the four ids. If a view id is added, both the map
        // and this count must grow.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so a second bind on this view fails its tag check.
        this.mboundView0.setTag(null);
        this.ivHomeMenu = (YzImageView) bindings[1];
        this.tvHomeTitle = (TextView) bindings[2];
        this.flHomeContainer = (FrameLayout) bindings[3];
        this.tvHomeSingleLive = (TextView) bindings[4];
        setRootTag(root);
        // The flag becomes 1 and a rebind is requested.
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
            // True whenever the flag is nonzero, which is the state from construction until the
            // first rebind finishes.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag drops to 0 and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomePageMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws, and the message quotes it.
        if (!"layout/fragment_home_page_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomePageMainBinding(bindingComponent, view);
    }
}
