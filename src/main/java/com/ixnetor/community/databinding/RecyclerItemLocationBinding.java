/*
 * Writes a city entity's name into the single text view of a list row. setCityBean stores the
 * entity, marks bit 1 dirty and schedules executeBindings, which reads the name and pushes it into
 * tvCityName. invalidateAll forces the same pass through bit 2. The dirty bits are read and
 * cleared under the object's lock.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.CityEntity;

public class RecyclerItemLocationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private CityEntity mCityBean;
    /**
     * Bit 1 means the city changed, bit 2 means a full rebind, and zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCityName;

    public RecyclerItemLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: the tagged root row at 0 and the name text at 1; no views are found by id, so
        // sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCityName = (TextView) bindings[1];
        this.tvCityName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized(this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.cityBean == variableId) {
            // A value that is not a CityEntity throws ClassCastException here; any other variable
            // id returns false.
            setCityBean((CityEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCityBean(@Nullable CityEntity CityBean) {
        this.mCityBean = CityBean;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.cityBean);
        // Queues executeBindings so the new name reaches the text view on the next pass rather
        // than immediately.
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a concurrent setCityBean from having
            // its bit wiped without a pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CityEntity cityBean = this.mCityBean;
        String cityBeanName = null;
        // A null entity leaves cityBeanName null; for example, after setCityBean(null) the dirty
        // value is 1, 1 & 3 is nonzero, and null is written, so the previous city's name does not
        // stay on screen.
        if ((dirtyFlags & 3L) != 0 && cityBean != null) {
            cityBeanName = cityBean.getName();
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCityName, cityBeanName);
        }
    }

    @NonNull
    public static RecyclerItemLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects with RuntimeException any root whose tag is not this row layout's marker.
        if ("layout/recycler_item_location_0".equals(view.getTag())) {
            return new RecyclerItemLocationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
