/*
 * Maps the fragment_simple_page views (back image, title, content text and action text) into
 * fields by slot number. The constructor, invalidateAll and executeBindings share one dirty flag:
 * the constructor sets it, and executeBindings clears it without touching any view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixnetor.community.R;

/**
 * Binds fragment_simple_page: a page with a back button, a title, a text and an optional action button.
 */
public class FragmentSimplePageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 4 match the constructor's casts; the root takes slot 0, so 5 slots are
        // mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_action, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView btnAction;

    /**
     * All bits start set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentSimplePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root; clearing its layout tag makes a later bind on it throw.
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvContent = (TextView) bindings[3];
        this.btnAction = (TextView) bindings[4];
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Schedules the first pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from invalidateAll until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declines every variable id, since the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; the pass only ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSimplePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's _0 tag, including a root already bound,
        // with a RuntimeException that shows the tag.
        if (!"layout/fragment_simple_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSimplePageBinding(bindingComponent, view);
    }
}
