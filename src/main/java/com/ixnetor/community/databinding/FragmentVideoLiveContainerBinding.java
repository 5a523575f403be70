/*
 * Exposes the MagicIndicator and ViewPager of a LinearLayout-rooted layout as typed fields,
 * resolved in one mapBindings walk using a two-entry id table. The constructor fills the fields,
 * clears the root's layout tag, stores the binding on the root and calls invalidateAll, which
 * schedules a rebind. executeBindings does no view work and only resets the dirty flag, so
 * hasPendingBindings turns false once the scheduled pass has run. bind checks the root's tag
 * before it constructs anything.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.ixnetor.community.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds fragment_video_live_container: the tab strip over the pager of the one-to-one video lists. No
 * variables.
 */
public class FragmentVideoLiveContainerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The MagicIndicator takes slot 1 and the pager slot 2, and the casts in the constructor
        // rely on this order.
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    /**
     * The constructor's invalidateAll overwrites -1 (every bit set) with 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentVideoLiveContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two ids from the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root no longer carries its layout marker, so bind cannot be applied to it
        // again.
        this.mboundView0.setTag(null);
        this.magicIndicator = (MagicIndicator) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The framework runs executeBindings later rather than inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means invalidateAll ran and executeBindings has not yet cleared the
            // flag.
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
        // The super call registers zero observable fields, so there is never a change to act on.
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
    public static FragmentVideoLiveContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a null tag or another layout's tag with a RuntimeException that names the tag
        // found.
        if (!"layout/fragment_video_live_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoLiveContainerBinding(bindingComponent, view);
    }
}
