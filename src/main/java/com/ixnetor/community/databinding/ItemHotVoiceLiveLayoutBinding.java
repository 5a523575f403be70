/*
 * Renders one anchor row from a RespSingleLiveBean.ResultsBean and sends its tap to a
 * SingleLiveContract.Presenter. Setters record the value, set a dirty bit and request a rebind.
 * executeBindings snapshots the bits and runs only the groups whose masks hit. The data alone
 * fills the cover, name, level and city texts. The city and verify visibilities come from the
 * presenter and are recomputed when either the presenter or the data changes, while the live and
 * online views are mapped only by id and never written here.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.util.UiTool;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

/**
 * Binds a one-to-one anchor row of the hot list (and the online rows of the care list): the cover,
 * name, level, verify mark and city; the live mark and the online state are set by the adapters.
 * Dirty bits are 0x1 presenter, 0x2 position, 0x4 data and 0x8 full rebind. A tap on the row goes to
 * presenter.itemClick(position).
 */
public class ItemHotVoiceLiveLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 8 are views without expressions; slots 1 to 5 are located by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_flag, 6);
        sViewsWithIds.put(R.id.icon_online, 7);
        sViewsWithIds.put(R.id.online_text, 8);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final YzImageView roomFace;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    public final ImageView liveFlag;
    @NonNull
    public final ImageView iconOnline;
    @NonNull
    public final TextView onlineText;
    /**
     * Source id 1; the same listener is reattached to the root on each full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private SingleLiveContract.Presenter mPresenter;
    @Nullable
    private Integer mPosition;
    @Nullable
    private RespSingleLiveBean.ResultsBean mData;
    /**
     * All ones until invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1;

    public ItemHotVoiceLiveLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root, five expression views and three id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roomFace = (YzImageView) bindings[1];
        this.roomFace.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.liveFlag = (ImageView) bindings[6];
        this.iconOnline = (ImageView) bindings[7];
        this.onlineText = (TextView) bindings[8];
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in every mask below (0xd, 0xc, 0x8), so the first pass writes all
            // bound views and the listener.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // A known id with a value of the wrong type throws in the cast; any other id returns
        // false.
        if (BR.presenter == variableId) {
            setPresenter((SingleLiveContract.Presenter) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.data == variableId) {
            setData((RespSingleLiveBean.ResultsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable SingleLiveContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x1 lies only in 0xd, so a new presenter re-asks the two visibilities without
            // reloading the cover or texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // 0x2 is in no mask, so a new position triggers a pass that writes nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setData(@Nullable RespSingleLiveBean.ResultsBean Data) {
        this.mData = Data;
        synchronized (this) {
            // 0x4 is in both 0xd and 0xc, so new data reloads the cover and texts and re-asks the
            // visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under one lock, so a setter racing with this pass leaves its bit
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleLiveContract.Presenter presenter = mPresenter;
        RespSingleLiveBean.ResultsBean data = mData;
        int cityVisibility = 0;
        int verifyVisibility = 0;
        String faceimg = null;
        String nickName = null;
        String levStr = null;
        // Visibilities default to 0, View.VISIBLE, which is what gets applied while the presenter
        // is null.
        String cityName = null;

        // 0xd is presenter, data and full rebind: the visibilities ask the presenter about the data.
        if ((dirtyFlags & 0xdL) != 0) {
            // Only the presenter is checked, so the presenter also receives data when it has not
            // been set and is null.
            if (presenter != null) {
                cityVisibility = presenter.getCityIconVisible(data);
                verifyVisibility = presenter.getVerifyVisible(data);
            }
        }
        // Runs for bits 0x4 or 0x8; when data is null, the cover loader and all four texts still
        // receive null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (data != null) {
                faceimg = data.getFaceimg();
                nickName = data.getNickName();
                levStr = data.getLevStr();
                cityName = data.getCityName();
            }
            YzImageViewBindingAdapter.loadImage(this.roomFace, UiTool.getSrcPic(faceimg));
            TextViewBindingAdapter.setText(this.mboundView2, nickName);
            TextViewBindingAdapter.setText(this.mboundView3, levStr);
            TextViewBindingAdapter.setText(this.mboundView4, cityName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // mboundView4 holds the city name and its visibility; mboundView5 is the verify mark,
            // which only has a visibility.
            ViewBindingAdapter.setVisibility(this.mboundView4, cityVisibility);
            ViewBindingAdapter.setVisibility(this.mboundView5, verifyVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached on each full rebind; the listener object never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The position is read at click time.
        SingleLiveContract.Presenter presenter = mPresenter;
        if (presenter != null) {
            // Passes the boxed position as it is, so a row whose position was never set reports
            // null.
            presenter.itemClick(mPosition);
        }
    }

    @NonNull
    public static ItemHotVoiceLiveLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout lacks this tag and is rejected before any cast.
        if (!"layout/item_hot_voice_live_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotVoiceLiveLayoutBinding(bindingComponent, view);
    }
}
