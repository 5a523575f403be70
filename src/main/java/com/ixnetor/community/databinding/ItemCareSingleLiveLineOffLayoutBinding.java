/*
 * Binds a care-list row for an offline single-live host. The presenter, data item and position
 * arrive through the setters or setVariable, and each setter ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings clears the flags and refreshes only the affected views. Item
 * fields fill the name, level, likes, city, avatar and sex/age views, while the presenter decides
 * the verify and city visibility. A click on the click layout sends the current position to the
 * presenter.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.bindingadapter.CircleTextViewBindingAdapter;
import com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class ItemCareSingleLiveLineOffLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final YzImageView cityIcon;
    @NonNull
    public final YzTextView cityName;
    @NonNull
    public final YzTextView fensiCountTv;
    @NonNull
    public final LinearLayout firstDivider;
    @NonNull
    public final CircleTextView levelTv;
    @NonNull
    public final YzTextView offLineText;
    @NonNull
    public final YzImageView roomFace;
    @NonNull
    public final SexAgeView sexAgeView;
    @Nullable
    private final View.OnClickListener mOnClickListener;

    static {
        // There are no included layouts. Only the divider and the offline text, slots 10 and 11,
        // are found by id, after the ten tagged views in slots 0 to 9.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_divider, 10);
        sViewsWithIds.put(R.id.off_line_text, 11);
    }

    @Nullable
    private Integer mPosition;
    @Nullable
    private SingleLiveContract.Presenter mPresenter;
    @Nullable
    private RespSingleLiveBean.ResultsBean mData;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout clickLayout;
    @NonNull
    private final YzTextView nickNameTv;
    @NonNull
    private final YzImageView verifyIcon;
    /**
     * Bits are 1 presenter, 2 data, 4 position and 8 full refresh. Starting at -1 marks every bit
     * dirty.
     */
    private long mDirtyFlags = -1L;

    public ItemCareSingleLiveLineOffLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields are reserved, so onFieldChange has nothing to react to and
        // returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cityIcon = ((YzImageView) bindings[6]);
        this.cityIcon.setTag(null);
        this.cityName = ((YzTextView) bindings[7]);
        this.cityName.setTag(null);
        this.fensiCountTv = ((YzTextView) bindings[9]);
        this.fensiCountTv.setTag(null);
        this.firstDivider = ((LinearLayout) bindings[10]);
        this.levelTv = ((CircleTextView) bindings[4]);
        this.levelTv.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.clickLayout = ((RelativeLayout) bindings[1]);
        this.clickLayout.setTag(null);
        this.nickNameTv = ((YzTextView) bindings[3]);
        this.nickNameTv.setTag(null);
        this.verifyIcon = ((YzImageView) bindings[5]);
        this.verifyIcon.setTag(null);
        this.offLineText = ((YzTextView) bindings[11]);
        this.roomFace = ((YzImageView) bindings[2]);
        this.roomFace.setTag(null);
        this.sexAgeView = ((SexAgeView) bindings[8]);
        this.sexAgeView.setTag(null);
        setRootTag(root);
        // Listener with source id 1, attached to clickLayout only on a full-refresh pass.
        this.mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit and lies in every mask of executeBindings (0xb, 0xa and
            // 0x8), so every group redraws.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare.
        switch (variableId) {
            case BR.presenter:
                setPresenter((SingleLiveContract.Presenter) variable);
                return true;
            case BR.data:
                setData((RespSingleLiveBean.ResultsBean) variable);
                return true;
            case BR.position:
                setPosition((Integer) variable);
                return true;
        }
        return false;
    }

    /**
     * Presenter bit 1 is in mask 0xb only, so a new presenter recomputes city and verify
     * visibility but leaves the texts and avatar alone.
     */
    public void setPresenter(@Nullable SingleLiveContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Data bit 2 is in both 0xb and 0xa, so a new item updates its text and image views and the
     * visibility the presenter derives from it.
     */
    public void setData(@Nullable RespSingleLiveBean.ResultsBean Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Bit 4 is outside masks 0xb, 0xa and 0x8 (4 & 0xb = 0), so a new position redraws nothing and
     * is only read when the row is clicked.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock keeps bits that setters set during this pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int verifyVisibility = 0;
        java.lang.String dataLevStr = null;
        int cityVisibility = 0;
        SingleLiveContract.Presenter presenter = mPresenter;
        java.lang.String dataCityName = null;
        RespSingleLiveBean.ResultsBean data = mData;
        java.lang.String dataGetFaceimg = null;
        Integer pos = mPosition;
        java.lang.String dataNickName = null;
        java.lang.String dataLikeSumStr = null;
        java.lang.String url = null;

        // Visibility needs the presenter and the item; the item is passed to the presenter even
        // when null. With a null presenter both visibilities stay at their default 0.
        if ((dirtyFlags & 0xbL) != 0) {
            if (presenter != null) {
                verifyVisibility = presenter.getVerifyVisible(data);
                cityVisibility = presenter.getCityIconVisible(data);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null item leaves every string null, so the text views are set to null and
            // getSrcPic receives null.
            if (data != null) {
                dataLevStr = data.getLevStr();
                dataCityName = data.getCityName();
                dataGetFaceimg = data.getFaceimg();
                dataNickName = data.getNickName();
                dataLikeSumStr = data.getLikeSumStr();
            }
            url = UiTool.getSrcPic(dataGetFaceimg);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The city icon and city name share one visibility so they appear together.
            ViewBindingAdapter.setVisibility(cityIcon, cityVisibility);
            ViewBindingAdapter.setVisibility(cityName, cityVisibility);
            ViewBindingAdapter.setVisibility(verifyIcon, verifyVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.cityName, dataCityName);
            TextViewBindingAdapter.setText(this.fensiCountTv, dataLikeSumStr);
            CircleTextViewBindingAdapter.setLinkText(levelTv, dataLevStr);
            TextViewBindingAdapter.setText(this.nickNameTv, dataNickName);
            YzImageViewBindingAdapter.loadImage(roomFace, url);
            SexAgeViewBindingAdapter.setSexAge(sexAgeView, data);
        }
        // Only a full refresh attaches the click listener; the constructor's invalidateAll makes
        // this run at least once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.clickLayout.setOnClickListener(mOnClickListener);
        }
    }

    // Listener Callback
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read at click time, so the last position set is used even before a pending rebind runs.
        SingleLiveContract.Presenter presenter = mPresenter;
        Integer position = mPosition;

        boolean presenterJavaLangObjectNull = false;
        if (presenter != null) {
            presenterJavaLangObjectNull = true;
        }
        // A click without a presenter does nothing.
        if (presenterJavaLangObjectNull) {
            presenter.itemClick(position);
        }
    }

    /**
     * A null bindingComponent is allowed and passed straight to the constructor.
     */
    @NonNull
    public static ItemCareSingleLiveLineOffLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // only bind a view inflated from this layout
        if (!"layout/item_care_single_live_line_off_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCareSingleLiveLineOffLayoutBinding(bindingComponent, view);
    }
}
