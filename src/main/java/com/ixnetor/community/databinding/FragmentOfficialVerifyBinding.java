/*
 * Wraps an inflated view tree and exposes a title bar and three ViewZoneItem rows as typed fields.
 * The constructor maps the tree once, casts the four id slots, registers the binding on the root
 * and marks it dirty. executeBindings sets nothing and only clears the dirty flag. The static bind
 * method checks the root's tag before wrapping it.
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
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Binds fragment_official_verify: the title bar and the verification rows, found by id; no variables.
 */
public class FragmentOfficialVerifyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 4 in table order, after the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.item_person_verify, 2);
        sViewsWithIds.put(R.id.item_voice_verify, 3);
        sViewsWithIds.put(R.id.item_video_verify, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;
    @NonNull
    public final ViewZoneItem itemPersonVerify;
    @NonNull
    public final ViewZoneItem itemVoiceVerify;
    @NonNull
    public final ViewZoneItem itemVideoVerify;
    /**
     * Starts at -1; the constructor's invalidateAll sets 0x1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentOfficialVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four ids, so R.id.item_video_verify lands in bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapping read from the root.
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        this.itemPersonVerify = (ViewZoneItem) bindings[2];
        this.itemVoiceVerify = (ViewZoneItem) bindings[3];
        this.itemVideoVerify = (ViewZoneItem) bindings[4];
        // Stores this binding on the root so it can be looked up from that view.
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
            // True until the first executeBindings after construction or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
    public static FragmentOfficialVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws here.
        if (!"layout/fragment_official_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfficialVerifyBinding(bindingComponent, view);
    }
}
