/*
 * Holds the three rows of the user's info page, for charm, riches and diamonds, each a
 * ViewZoneItem found by id. A DataBean result can be set through setResult or setVariable, and
 * that sets a dirty bit and schedules a rebind. executeBindings itself only clears the flags; the
 * rows are public fields for the code that holds this binding.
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
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RespMinePageBean.DataBean;
import com.ixnetor.community.ui.widget.ViewZoneItem;

/**
 * Binds layout_my_info_item_part (included by fragment_my_info_layout): the charm, riches and
 * diamond rows, which the fragment fills from the result.
 */
public class LayoutMyInfoItemPartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three row ids map to slots 1 to 3 of the four-slot array, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zone_charm_count_item, 1);
        sViewsWithIds.put(R.id.rich_man_factor, 2);
        sViewsWithIds.put(R.id.orange_diamond, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewZoneItem zoneCharmCountItem;
    @NonNull
    public final ViewZoneItem richManFactor;
    @NonNull
    public final ViewZoneItem orangeDiamond;

    @Nullable
    private DataBean mResult;
    /**
     * Bit 0x1 comes from setResult and bit 0x2 from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutMyInfoItemPartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root took a tag at inflation, so only its tag is cleared.
        this.mboundView0.setTag(null);
        this.zoneCharmCountItem = (ViewZoneItem) bindings[1];
        this.richManFactor = (ViewZoneItem) bindings[2];
        this.orangeDiamond = (ViewZoneItem) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 and schedules a rebind.
            mDirtyFlags = 0x2L;
        }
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
        // Only the result variable is accepted; any other id returns false.
        if (BR.result == variableId) {
            setResult((DataBean) variable);
            return true;
        }
        return false;
    }

    public void setResult(@Nullable DataBean Result) {
        this.mResult = Result;
        synchronized (this) {
            // Sets bit 0x1, so hasPendingBindings reports true until the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind only resets the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutMyInfoItemPartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/layout_my_info_item_part_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMyInfoItemPartBinding(bindingComponent, view);
    }
}
