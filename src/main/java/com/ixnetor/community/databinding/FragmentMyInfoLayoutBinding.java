/*
 * Binds the my-info fragment layout, a root RelativeLayout with two LinearLayout containers. These
 * hold an included header and an included item-part layout, alongside a title bar, scroll view,
 * recycler view and seven ViewZoneItem entries looked up by id. A DataBean result set through
 * setVariable or setResult is stored and marked dirty. In executeBindings it is passed to both
 * included bindings, which then run their own bindings. Setters and child-change callbacks write
 * bits in mDirtyFlags, and executeBindings reads and clears them under the object lock.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RespMinePageBean.DataBean;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentMyInfoLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutMyInfoHeaderBinding headerLayout;
    @Nullable
    public final LayoutMyInfoItemPartBinding itemLayout;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private DataBean mResult;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ViewZoneItem viMyChongzhi;
    @NonNull
    public final ViewZoneItem viMyJiazu;
    @NonNull
    public final ViewZoneItem viMyKefu;
    @NonNull
    public final ViewZoneItem viMyRenzheng;
    @NonNull
    public final ViewZoneItem viMyShangcheng;
    @NonNull
    public final ViewZoneItem viMyShouyi;
    @NonNull
    public final ViewZoneItem viMyZuanshi;
    @NonNull
    public final YZTitleBar yzTitleBar;

    static {
        // Fifteen slots: 0 to 2 for the root and containers, and 3 and 4 for the includes. The
        // header sits inside slot 1 and the item part inside slot 2, and slots 5 to 14 hold the
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"layout_my_info_item_part"}, new int[]{4}, new int[]{R.layout.layout_my_info_item_part});
        sIncludes.setIncludes(1, new String[]{"layout_my_info_header"}, new int[]{3}, new int[]{R.layout.layout_my_info_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yzTitleBar, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.vi_my_zuanshi, 7);
        sViewsWithIds.put(R.id.vi_my_shouyi, 8);
        sViewsWithIds.put(R.id.vi_my_jiazu, 9);
        sViewsWithIds.put(R.id.vi_my_renzheng, 10);
        sViewsWithIds.put(R.id.vi_my_kefu, 11);
        sViewsWithIds.put(R.id.vi_my_shangcheng, 12);
        sViewsWithIds.put(R.id.vi_my_chongzhi, 13);
        sViewsWithIds.put(R.id.recyclerview, 14);
    }

    public FragmentMyInfoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed fields, the two included bindings, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // All bits are set until invalidateAll at the end of the constructor overwrites them with
        // 8.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.headerLayout = (LayoutMyInfoHeaderBinding) bindings[3];
        // Each included binding is tied to this one, so its rebind requests are routed through it.
        setContainedBinding(this.headerLayout);
        this.itemLayout = (LayoutMyInfoItemPartBinding) bindings[4];
        setContainedBinding(this.itemLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Container tags are cleared once mapBindings has located the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerview = (RecyclerView) bindings[14];
        this.scrollView = (ScrollView) bindings[6];
        this.viMyChongzhi = (ViewZoneItem) bindings[13];
        this.viMyJiazu = (ViewZoneItem) bindings[9];
        this.viMyKefu = (ViewZoneItem) bindings[11];
        this.viMyRenzheng = (ViewZoneItem) bindings[10];
        this.viMyShangcheng = (ViewZoneItem) bindings[12];
        this.viMyShouyi = (ViewZoneItem) bindings[8];
        this.viMyZuanshi = (ViewZoneItem) bindings[7];
        this.yzTitleBar = (YZTitleBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full invalidation and replaces any earlier bits. Both children are
            // invalidated too before a single rebind is requested.
            this.mDirtyFlags = 8;
        }
        this.headerLayout.invalidateAll();
        this.itemLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are queried outside the lock, and a pending child alone makes this return
        // true.
        if (this.headerLayout.hasPendingBindings() || this.itemLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.result is handled, and other ids return false. The value is cast to DataBean, so
        // another type fails the cast.
        if (BR.result == variableId) {
            setResult((DataBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setResult(@Nullable DataBean Result) {
        this.mResult = Result;
        synchronized (this) {
            // Bit 4 marks a new result. Null is allowed and is forwarded to both children as null.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the item part (bit 1) and id 1 is the header (bit 2), the reverse of their
        // include slots 4 and 3.
        switch (localFieldId) {
            case 0:
                return onChangeItemLayout((LayoutMyInfoItemPartBinding) object, fieldId);
            case 1:
                return onChangeHeaderLayout((LayoutMyInfoHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemLayout(LayoutMyInfoItemPartBinding ItemLayout, int fieldId) {
        // Only a whole-object change of the child (BR._all) dirties this binding. Other field ids
        // return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHeaderLayout(LayoutMyInfoHeaderBinding HeaderLayout, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen together under the lock, so a bit set after this point is kept
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DataBean result = this.mResult;
        // 12 is bits 4 and 8. After setResult, 4 & 12 = 4, so both children receive the result.
        // After only an item-part change, 1 & 12 = 0, and the children keep the result they
        // already had.
        if ((dirtyFlags & 12) != 0) {
            this.headerLayout.setResult(result);
            this.itemLayout.setResult(result);
        }
        // Each child then executes its own pending bindings, whether or not the result changed.
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.itemLayout);
    }

    @NonNull
    public static FragmentMyInfoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, makes bind throw RuntimeException with the tag in the
        // message.
        if ("layout/fragment_my_info_layout_0".equals(view.getTag())) {
            return new FragmentMyInfoLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
