/*
 * Binds a list row to a room record, a presenter, a bitmap and a position, and lets the presenter
 * decide whether the row's city icon is shown. Each setter marks one bit in mDirtyFlags (presenter
 * 0x1, bitmap 0x2, position 0x4, room 0x8, full rebind 0x10) and requests a rebind.
 * executeBindings recomputes the icon's visibility when the presenter, room or full-rebind bit is
 * set, and copies the room's texts and two image sources only for the room or full-rebind bit. A
 * click on the inner layout reaches _internalCallbackOnClick, which passes the current position
 * and bitmap to the presenter.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class ItemNewestLiveRecyclerviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // city_layout and sex_age_view are found by id into slots 12 and 13; executeBindings gives
        // neither a value.
        sViewsWithIds.put(R.id.city_layout, 12);
        sViewsWithIds.put(R.id.sex_age_view, 13);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 0x10.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout cityLayout;
    @NonNull
    public final YzTextView cityName;
    @NonNull
    public final YzTextView itemAnchorNameTv;
    @NonNull
    public final YzImageView itemImageview;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final YzImageView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final YzImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @Nullable
    private final View.OnClickListener mCallback91;

    @NonNull
    public final SexAgeView sexAgeView;

    @Nullable
    private Bitmap mBitmap;
    @Nullable
    private Integer mPosition;
    @Nullable
    private RoomEntity mRoom;
    @Nullable
    private CommonPresenter mPresenter;

    public ItemNewestLiveRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots: 0 is the root, 1 to 11 the bound views, and 12 and 13 the views found only by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cityLayout = (FrameLayout) bindings[12];
        this.cityName = (YzTextView) bindings[4];
        this.cityName.setTag(null);
        this.itemAnchorNameTv = (YzTextView) bindings[6];
        this.itemAnchorNameTv.setTag(null);
        this.itemImageview = (YzImageView) bindings[2];
        this.itemImageview.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (YzImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (YzImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.sexAgeView = (SexAgeView) bindings[13];
        setRootTag(root);
        // listeners
        mCallback91 = new OnClickListener(this, 1);
        // Called last, after every view field is assigned, since the rebind it requests reads
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces pending bits with 0x10, which all three masks in executeBindings
                // include, so a full pass touches every bound view.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to the last branch and make the method return false.
        if (BR.presenter == variableId) {
            setPresenter((CommonPresenter) variable);
        }
        else if (BR.bitmap == variableId) {
            setBitmap((Bitmap) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.room == variableId) {
            setRoom((RoomEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Unlike bitmap and position, the presenter bit affects a view here: it is part of
            // mask 0x19, which recomputes the city icon's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setBitmap(@Nullable Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            // The bitmap bit triggers no view change; the bitmap is only passed to the presenter
            // on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bitmap);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position is likewise only read by the click callback.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setRoom(@Nullable RoomEntity Room) {
        this.mRoom = Room;
        synchronized(this) {
            // Example: setRoom(r) gives flags 0x8, which passes both 0x19 and 0x18, so the icon's
            // visibility and all room views are refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.room);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (super was given 0), so there is no field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set while views update are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonPresenter presenter = mPresenter;
        Bitmap bitmap = mBitmap;
        String faceimg = null;
        String faceimgsrc = null;
        Integer position = mPosition;
        RoomEntity room = mRoom;
        String cityName = null;
        String face = null;
        String city = null;
        String roomName = null;
        String facesrc = null;
        String textAge = null;
        String sexText = null;
        String nickname = null;

        // Stays 0 when the presenter is null; 0 equals View.VISIBLE, so the city icon then shows.
        int cityIconVisiableRoom = 0;

        // 0x19 is presenter 0x1, room 0x8 or full rebind 0x10. Example: setPresenter(p) alone
        // gives 0x1, so visibility is recomputed from p.cityIconVisiable(room) while both 0x18
        // checks fail and no text or image is touched.
        if ((dirtyFlags & 0x19L) != 0) {


            if (presenter != null) {
                // read presenter.cityIconVisiable(room)
                cityIconVisiableRoom = presenter.cityIconVisiable(room);
            }
            // Narrows to room or full rebind, so room fields are read only in the passes that
            // apply them.
            if ((dirtyFlags & 0x18L) != 0) {



                    // With a null room every text and face field stays null, and those nulls still
                    // go through getSrcPic and on to the views.
                    if (room != null) {
                        // read room.faceimg
                        faceimg = room.getFaceimg();
                        // read room.city
                        cityName = room.getCity();
                        // read room.face
                        face = room.getFace();
                        // read room.city
                        city = room.getCity();
                        // read room.roomName
                        roomName = room.getRoomName();
                        // read room.textAge
                        textAge = room.getTextAge();
                        // read room.sexText
                        sexText = room.getSexText();
                        // read room.nickname
                        nickname = room.getNickname();
                    }
                    // read UiTool.getSrcPic(room.getFaceimg())
                    faceimgsrc = UiTool.getSrcPic(faceimg);
                    // read UiTool.getSrcPic(room.getFace())
                    facesrc = UiTool.getSrcPic(face);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The local cityName hides the field, hence this.cityName for the view; textAge is
            // shown twice, in mboundView5 and mboundView9.
            TextViewBindingAdapter.setText(this.cityName, city);
            TextViewBindingAdapter.setText(this.itemAnchorNameTv, nickname);
            YzImageViewBindingAdapter.loadImage(this.itemImageview, facesrc);
            TextViewBindingAdapter.setText(this.mboundView10, cityName);
            TextViewBindingAdapter.setText(this.mboundView11, roomName);
            TextViewBindingAdapter.setText(this.mboundView5, textAge);
            YzImageViewBindingAdapter.loadImage(this.mboundView7, faceimgsrc);
            TextViewBindingAdapter.setText(this.mboundView8, sexText);
            TextViewBindingAdapter.setText(this.mboundView9, textAge);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener goes on the inner layout mboundView1, not the root mboundView0, so only
            // that area responds to clicks.
            this.mboundView1.setOnClickListener(mCallback91);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Uses the same 0x19 mask as the computation, so a room-only or presenter-only change
            // both reapply the icon's visibility.
            ViewBindingAdapter.setVisibility(this.mboundView3, cityIconVisiableRoom);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        // presenter
        CommonPresenter presenter = mPresenter;
        // bitmap
        Bitmap bitmap = mBitmap;
        // position
        Integer position = mPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Fields are copied to locals once per click; without a presenter the click is dropped,
        // and position or bitmap may be null if never set.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {






            presenter.onItemClick(view, position, bitmap);
        }
    }
    @NonNull
    public static ItemNewestLiveRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string; any other tag, or none, is refused with a
        // RuntimeException that names the tag found.
        if (!"layout/item_newest_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewestLiveRecyclerviewBinding(bindingComponent, view);
    }

}
