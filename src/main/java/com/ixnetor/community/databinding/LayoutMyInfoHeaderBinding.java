/*
 * Binds the header of the user's own info page. Its one variable, a DataBean result, fills two
 * texts in a single pass: the nickname and a line made of a string resource followed by the uid.
 * The other views are found by id and exposed as public fields. setResult and invalidateAll set
 * different dirty bits, and executeBindings reacts to either one.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RespMinePageBean.DataBean;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.LiveView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.ZoneTimeZhaiYouCareLayoutView;

/**
 * Binds layout_my_info_header (included by fragment_my_info_layout): the result variable (id 23)
 * gives the nickname and the id line; the fragment fills the rest.
 */
public class LayoutMyInfoHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six views with no bound value map to slots 3 to 8. Slots 1 and 2 are the nickname
        // and id texts, which get values from result.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 3);
        sViewsWithIds.put(R.id.rich_bg_with_icon, 4);
        sViewsWithIds.put(R.id.onlive_level, 5);
        sViewsWithIds.put(R.id.lv_live1, 6);
        sViewsWithIds.put(R.id.copy_btn, 7);
        sViewsWithIds.put(R.id.zone_time_layout, 8);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final YzTextView nicknameTv;
    @NonNull
    public final YzTextView yanumberTv;
    @NonNull
    public final View layoutHeader;
    @NonNull
    public final RichBgWithIconView richBgWithIcon;
    @NonNull
    public final CircleTextView onliveLevel;
    @NonNull
    public final LiveView lvLive1;
    @NonNull
    public final YzTextView copyBtn;
    @NonNull
    public final ZoneTimeZhaiYouCareLayoutView zoneTimeLayout;

    @Nullable
    private DataBean mResult;
    /**
     * Bit 0x1 comes from setResult and bit 0x2 from invalidateAll; starting at -1 sets both until
     * the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutMyInfoHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The three views that take tags at inflation are the root and the two bound text views;
        // their tags are cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.nicknameTv = (YzTextView) bindings[1];
        this.nicknameTv.setTag(null);
        this.yanumberTv = (YzTextView) bindings[2];
        this.yanumberTv.setTag(null);
        this.layoutHeader = (View) bindings[3];
        this.richBgWithIcon = (RichBgWithIconView) bindings[4];
        this.onliveLevel = (CircleTextView) bindings[5];
        this.lvLive1 = (LiveView) bindings[6];
        this.copyBtn = (YzTextView) bindings[7];
        this.zoneTimeLayout = (ZoneTimeZhaiYouCareLayoutView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than the bit setResult uses, so both paths pass the 0x3 test in
            // executeBindings.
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

    /**
     * Stores the bean, sets bit 0x1, notifies the result property and schedules a rebind. The
     * texts change only in executeBindings.
     */
    public void setResult(@Nullable DataBean Result) {
        this.mResult = Result;
        synchronized (this) {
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
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a setResult call during the update
        // sets bit 0x1 again and is bound on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataBean result = mResult;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so both
        // texts are set. With no result yet, both are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameTv, result == null ? null : result.getNickname());
            // The id line is the yabo_id_str resource followed directly by getUid(), with no
            // separator added here; a null result clears the text instead.
            TextViewBindingAdapter.setText(this.yanumberTv, result == null ? null
                    : getRoot().getResources().getString(R.string.yabo_id_str) + result.getUid());
        }
    }

    @NonNull
    public static LayoutMyInfoHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/layout_my_info_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMyInfoHeaderBinding(bindingComponent, view);
    }
}
