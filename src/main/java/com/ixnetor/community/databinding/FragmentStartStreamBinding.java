/*
 * Finds the message text and action text of fragment_start_stream through mapBindings and keeps
 * them in fields. A dirty flag records whether a requested binding pass has run, and since nothing
 * is bound that pass only resets the flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.community.R;

/**
 * Binds the fragment_start_stream layout: its root and the views the screen looks up by id (no variables).
 */
public class FragmentStartStreamBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvStartStreamMessage;
    @NonNull
    public final TextView btnStartStreamAction;
    /**
     * All bits set at start, so the binding counts as pending until executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // The static block runs when the class is initialised, before any constructor, so
        // mapBindings always sees the filled table; slot 0 is the root, and the two ids take slots
        // 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_start_stream_message, 1);
        sViewsWithIds.put(R.id.btn_start_stream_action, 2);
    }

    public FragmentStartStreamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers the root and the two mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a later bind on the same root throws.
        this.mboundView0.setTag(null);
        this.tvStartStreamMessage = (TextView) bindings[1];
        this.btnStartStreamAction = (TextView) bindings[2];
        // Records this binding on the root view.
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only bit 1 is used; the request runs executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no rebind follows a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentStartStreamBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's _0 tag gets a RuntimeException that shows the tag it has.
        if (!"layout/fragment_start_stream_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStartStreamBinding(bindingComponent, view);
    }
}
