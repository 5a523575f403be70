/*
 * Binds a list row to a room record, a presenter, a bitmap and a position. Each setter stores its
 * value, marks one bit in mDirtyFlags (presenter 0x1, bitmap 0x2, position 0x4, room 0x8, full
 * rebind 0x10) and requests a rebind. executeBindings takes the bits and, when the room or
 * full-rebind bit is set, copies the room's texts and two image sources into the row. A click on
 * the row root reaches _internalCallbackOnClick, which hands the current position and bitmap to
 * the presenter, so presenter, bitmap and position never change a view themselves.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class ItemNearbyLiveRecyclerviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // dis_tv and sex_age_view are found by id into slots 9 and 10; executeBindings gives
        // neither a value.
        sViewsWithIds.put(R.id.dis_tv, 9);
        sViewsWithIds.put(R.id.sex_age_view, 10);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 0x10.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final YzTextView disTv;
    @NonNull
    public final YzTextView itemAnchorNameTv;
    @NonNull
    public final YzImageView itemImageview;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final YzTextView mboundView2;
    @NonNull
    private final YzImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @Nullable
    private final View.OnClickListener mCallback139;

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

    public ItemNearbyLiveRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots: 0 is the root, 1 to 8 the bound views, and 9 and 10 the two views found only
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.disTv = (YzTextView) bindings[9];
        this.itemAnchorNameTv = (YzTextView) bindings[3];
        this.itemAnchorNameTv.setTag(null);
        this.itemImageview = (YzImageView) bindings[1];
        this.itemImageview.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (YzTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (YzImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.sexAgeView = (SexAgeView) bindings[10];
        // Setting the root tag after the views are mapped lets bind later recognise this root.
        setRootTag(root);
        // listeners
        mCallback139 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces all pending bits with 0x10; both masks in executeBindings include it,
                // so a full pass refreshes every bound view and attaches the click listener.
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
            // No view depends on bit 0x1; the presenter is only read when the row is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setBitmap(@Nullable Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            // The bitmap bit likewise triggers no view change; the bitmap is handed to the
            // presenter on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bitmap);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setRoom(@Nullable RoomEntity Room) {
        this.mRoom = Room;
        synchronized(this) {
            // Example: setRoom(r) gives flags 0x8, and 0x8 & 0x18 is non-zero, so all eight room
            // views are refreshed from r.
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
            // Snapshot and clear under the lock so bits set by setters while views update are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonPresenter presenter = mPresenter;
        Bitmap bitmap = mBitmap;
        String faceimg = null;
        String textAge = null;
        Integer position = mPosition;
        RoomEntity room = mRoom;
        String city = null;
        String sexText = null;
        String face = null;
        String nickname = null;
        String roomName = null;
        String faceimgsrc = null;
        String facesrc = null;

        // 0x18 is the room bit 0x8 or the full-rebind bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null room every text and face field stays null, and those nulls still go
                // through getSrcPic and on to the views.
                if (room != null) {
                    // read room.faceimg
                    faceimg = room.getFaceimg();
                    // read room.textAge
                    textAge = room.getTextAge();
                    // read room.city
                    city = room.getCity();
                    // read room.sexText
                    sexText = room.getSexText();
                    // read room.face
                    face = room.getFace();
                    // read room.nickname
                    nickname = room.getNickname();
                    // read room.roomName
                    roomName = room.getRoomName();
                }
                // read UiTool.getSrcPic(room.getFace())
                facesrc = UiTool.getSrcPic(face);
                // read UiTool.getSrcPic(room.getFaceimg())
                faceimgsrc = UiTool.getSrcPic(faceimg);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // face feeds the main image and faceimg the second image, mboundView4; textAge is
            // shown twice, in mboundView2 and mboundView6.
            TextViewBindingAdapter.setText(this.itemAnchorNameTv, nickname);
            YzImageViewBindingAdapter.loadImage(this.itemImageview, facesrc);
            TextViewBindingAdapter.setText(this.mboundView2, textAge);
            YzImageViewBindingAdapter.loadImage(this.mboundView4, faceimgsrc);
            TextViewBindingAdapter.setText(this.mboundView5, sexText);
            TextViewBindingAdapter.setText(this.mboundView6, textAge);
            TextViewBindingAdapter.setText(this.mboundView7, city);
            TextViewBindingAdapter.setText(this.mboundView8, roomName);
        }
        // The click listener is attached only on a full rebind, on the root layout, because it
        // never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback139);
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
    public static ItemNearbyLiveRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string; any other tag, or none, is refused with a
        // RuntimeException that names the tag found.
        if (!"layout/item_nearby_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNearbyLiveRecyclerviewBinding(bindingComponent, view);
    }

}
