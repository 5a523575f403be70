/*
 * Gives the voice verification layout a typed handle on its LinearLayout root and its apply
 * button, a YzTextView, found through a single-entry id table in one mapBindings pass. The
 * constructor casts the two slots, clears the root's layout marker, attaches itself to the root
 * and schedules a first rebind. That rebind only resets the dirty flag because nothing is bound
 * from data. bind verifies the root's tag before it creates the binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Binds fragment_voice_verify_layout: the apply button, found by id; no variables.
 */
public class FragmentVoiceVerifyLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 in the bindings array, since index 0 is taken by the root.
        sViewsWithIds.put(R.id.apply_btn, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YzTextView applyBtn;
    /**
     * -1L means all bits are set until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentVoiceVerifyLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the root plus apply_btn.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the tag is cleared, the check in bind fails for this view, so each root is bound
        // only once.
        this.mboundView0.setTag(null);
        this.applyBtn = (YzTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings, and until it runs hasPendingBindings reports true.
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
        // Any variable id is accepted with true, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the super call registers zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentVoiceVerifyLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/fragment_voice_verify_layout_0" passes. Anything else, null
        // included, throws.
        if (!"layout/fragment_voice_verify_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVoiceVerifyLayoutBinding(bindingComponent, view);
    }
}
