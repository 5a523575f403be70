/*
 * Holds the root frame, the live root frame and the broadcast start view of the anchor layout. The
 * constructor maps the tree into a three-slot array and casts each slot into its field. A dirty
 * flag marks pending work, and each rebind only clears it. bind checks the root's tag before
 * building.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.startlive.createlive.widget.StartBroadcastLiveView;

/**
 * Binds the fragment_live_anchor layout: its root and the views the screen looks up by id (no variables).
 */
public class FragmentLiveAnchorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final FrameLayout liveRoot;
    @NonNull
    public final StartBroadcastLiveView startBroadcastView;
    /**
     * -1 sets every bit, so hasPendingBindings answers true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // The static block runs when the class loads, so the table is filled before any
        // constructor reads it, even though it is declared below the fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_root, 1);
        sViewsWithIds.put(R.id.start_broadcast_view, 2);
    }

    public FragmentLiveAnchorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root slot 0, live_root at 1 and start_broadcast_view at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared, so a second bind on this view throws.
        this.mboundView0.setTag(null);
        this.liveRoot = (FrameLayout) bindings[1];
        this.startBroadcastView = (StartBroadcastLiveView) bindings[2];
        setRootTag(root);
        // The flag becomes 1 and a rebind is scheduled.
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
            // Nonzero means a rebind is due. Trace: -1 and 1 give true, and 0 after
            // executeBindings gives false.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLiveAnchorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws, with that tag in the message.
        if (!"layout/fragment_live_anchor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveAnchorBinding(bindingComponent, view);
    }
}
