/*
 * Renders one grid cell from a RespSingleLiveBean.ResultsBean: the data fills the cover image and
 * the name, and a tap calls the presenter's itemClick with the current position. Setters store
 * their values, set dirty bits and request a rebind. executeBindings snapshots the bits and writes
 * views only for data or full changes. The presenter and position are never shown; the live icon,
 * online and sex-age views are exposed by id and never written here.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.util.UiTool;

/**
 * Binds a one-to-one anchor cell of the two-column grids (newest, same city): the square cover and
 * the name; the live mark, the online state and sex and age are set by the adapters. Dirty bits are
 * 0x1 presenter, 0x2 position, 0x4 data and 0x8 full rebind. A tap on the cell goes to
 * presenter.itemClick(position).
 */
public class ItemSamecityVoiceLiveLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 3 to 6; slots 1 and 2 are the cover and name, located by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_icon, 3);
        sViewsWithIds.put(R.id.icon_online, 4);
        sViewsWithIds.put(R.id.online_text, 5);
        sViewsWithIds.put(R.id.sex_age_view, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YzImageView roomFace;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final ImageView liveIcon;
    @NonNull
    public final ImageView iconOnline;
    @NonNull
    public final TextView onlineText;
    @NonNull
    public final SexAgeView sexAgeView;
    /**
     * Source id 1 routes the click back to _internalCallbackOnClick.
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
     * Every bit is set until invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1;

    public ItemSamecityVoiceLiveLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root, two expression views and four id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roomFace = (YzImageView) bindings[1];
        this.roomFace.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.liveIcon = (ImageView) bindings[3];
        this.iconOnline = (ImageView) bindings[4];
        this.onlineText = (TextView) bindings[5];
        // Cast like the rest, so the layout must put a SexAgeView under this id.
        this.sexAgeView = (SexAgeView) bindings[6];
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks below, so the first pass loads the cover, sets the name and
            // attaches the listener.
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
        // Returns false for any other id; a known id with a mismatched type fails in the cast.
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
            // 0x1 is in neither 0xc nor 0x8, so a new presenter writes no view and only changes
            // who receives the click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // 0x2 also matches no mask; only the click reads the position.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setData(@Nullable RespSingleLiveBean.ResultsBean Data) {
        this.mData = Data;
        synchronized (this) {
            // 0x4 is in 0xc, so new data reloads the cover and the name.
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
        // Reading and zeroing under the lock keeps the bits set by a concurrent setter for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RespSingleLiveBean.ResultsBean data = mData;
        String faceimg = null;
        String nickName = null;

        // 0xc is data and full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            // When data is null, the image loader and the name setter still run, with null inputs,
            // replacing the previous values.
            if (data != null) {
                faceimg = data.getFaceimg();
                nickName = data.getNickName();
            }
            YzImageViewBindingAdapter.loadImage(this.roomFace, UiTool.getSrcPic(faceimg));
            TextViewBindingAdapter.setText(this.mboundView2, nickName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full rebinds, with the same listener each time.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The position is read at click time.
        SingleLiveContract.Presenter presenter = mPresenter;
        if (presenter != null) {
            // A position that was never set is passed as null.
            presenter.itemClick(mPosition);
        }
    }

    @NonNull
    public static ItemSamecityVoiceLiveLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root from any other layout before the constructor casts its views.
        if (!"layout/item_samecity_voice_live_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSamecityVoiceLiveLayoutBinding(bindingComponent, view);
    }
}
