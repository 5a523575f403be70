/*
 * Binds the my-income fragment layout: it locates the root LinearLayout and eight views by id and
 * exposes them as public fields. These are a title bar, YzTextView counters and labels, an
 * exchange button and a withdraw text. Nothing is observed or bound, so the binding cycle only
 * sets and clears a single dirty bit and pushes no values into any view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentMyIncomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final YzTextView availableIncomeCount;
    @NonNull
    public final Button exchangeZhaiTicket;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar myZoneTitlebar;
    @NonNull
    public final TextView withdrawToWeichat;
    @NonNull
    public final YzTextView ytvAvaliableBoundsCount;
    @NonNull
    public final YzTextView yztvExchangeDiamond;
    @NonNull
    public final YzTextView zhaiTicket;
    @NonNull
    public final YzTextView zhaiTicketsCount;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 8, plus the root at 0,
        // give the size 9 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_zone_titlebar, 1);
        sViewsWithIds.put(R.id.zhai_ticket, 2);
        sViewsWithIds.put(R.id.zhai_tickets_count, 3);
        sViewsWithIds.put(R.id.ytv_avaliable_bounds_count, 4);
        sViewsWithIds.put(R.id.available_income_count, 5);
        sViewsWithIds.put(R.id.exchange_zhai_ticket, 6);
        sViewsWithIds.put(R.id.withdraw_to_weichat, 7);
        sViewsWithIds.put(R.id.yztv_exchange_diamond, 8);
    }

    public FragmentMyIncomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange returns false for every id.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.availableIncomeCount = (YzTextView) bindings[5];
        this.exchangeZhaiTicket = (Button) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root has its tag cleared after lookup.
        this.mboundView0.setTag(null);
        this.myZoneTitlebar = (YZTitleBar) bindings[1];
        this.withdrawToWeichat = (TextView) bindings[7];
        this.ytvAvaliableBoundsCount = (YzTextView) bindings[4];
        this.yztvExchangeDiamond = (YzTextView) bindings[8];
        this.zhaiTicket = (YzTextView) bindings[2];
        this.zhaiTicketsCount = (YzTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. hasPendingBindings reports true from here until
            // executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, so no value passed here reaches a view.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags. The copied value is never read because no expressions are
            // bound.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyIncomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout tag, a null tag included.
        if ("layout/fragment_my_income_0".equals(view.getTag())) {
            return new FragmentMyIncomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
