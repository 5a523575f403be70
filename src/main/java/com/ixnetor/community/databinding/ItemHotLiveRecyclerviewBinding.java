/*
 * Renders one live room row from a RoomEntity and routes its tap to the presenter. Each setter
 * stores its value, ORs in its dirty bit and requests a rebind. executeBindings snapshots the
 * bits, recomputes only the groups whose mask hits, and writes them to the views. Room data feeds
 * the texts and both images, while the city and description visibilities need both the presenter
 * and the room. The click listener is attached only on a full rebind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.util.UiTool;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

/**
 * Binds a hot list row (also the live rows of the care list and the new show list) from a
 * RoomEntity: the anchor's face, name, city and hot count over the room cover, and the room's
 * introduction. Dirty bits are 0x1 presenter, 0x2 bitmap, 0x4 position, 0x8 room and 0x10 full
 * rebind. A tap on the row goes to presenter.onItemClick(view, position, bitmap).
 */
public class ItemHotLiveRecyclerviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the divider gets an id slot (7); slots 1 to 6 are the views carrying expressions,
        // located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final YzImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final YzImageView coverFace;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final View divider;
    /**
     * Created once in the constructor with source id 1 and handed to the root on every full
     * rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private CommonPresenter mPresenter;
    @Nullable
    private Bitmap mBitmap;
    @Nullable
    private Integer mPosition;
    @Nullable
    private RoomEntity mRoom;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1;

    public ItemHotLiveRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0, the expression views at 1 to 6 and the divider at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (YzImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.coverFace = (YzImageView) bindings[5];
        // Binding tags are cleared from each expression view after mapping; the divider is not in
        // that group.
        this.coverFace.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.divider = (View) bindings[7];
        setRootTag(root);
        // The full rebind queued next attaches this listener to the root.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, and every mask in executeBindings (0x19, 0x18, 0x10)
            // includes it, so the first pass writes all views and the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through to false; a value of the wrong type for a known id fails in the
        // cast.
        if (BR.presenter == variableId) {
            setPresenter((CommonPresenter) variable);
        } else if (BR.bitmap == variableId) {
            setBitmap((Bitmap) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.room == variableId) {
            setRoom((RoomEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        // Bit 0x1 only reaches the 0x19 mask, so a new presenter recomputes the two visibilities
        // but leaves the texts and images alone.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setBitmap(@Nullable Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized (this) {
            // Bit 0x2 matches none of the masks in executeBindings, so a new bitmap changes no
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bitmap);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 0x4 likewise matches no mask; the position only matters to the click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setRoom(@Nullable RoomEntity Room) {
        this.mRoom = Room;
        synchronized (this) {
            // Bit 0x8 is in both 0x19 and 0x18, so a new room rewrites the texts, the images and
            // the visibilities.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.room);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so a setter called while views are being
        // written sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonPresenter presenter = mPresenter;
        RoomEntity room = mRoom;
        String face = null;
        String faceimg = null;
        String nickname = null;
        String city = null;
        String hot = null;
        String introduce = null;
        int cityVisibility = 0;
        // Defaults of 0 equal View.VISIBLE, so with no presenter or no room both views are shown.
        int descVisibility = 0;

        // 0x19 is presenter, room and full rebind: the visibilities ask the presenter about the room.
        if ((dirtyFlags & 0x19L) != 0) {
            // Both must be non-null; if either is missing, the visibilities keep their visible
            // default.
            if (presenter != null && room != null) {
                cityVisibility = presenter.cityIconVisiable(room);
                descVisibility = presenter.descTvVisiable(room);
            }
            // Nested so that a presenter-only change (bits 0x1) skips reading the room: 0x1 & 0x18
            // is 0. Bits 0x9, from setPresenter plus setRoom, run both groups.
            if ((dirtyFlags & 0x18L) != 0) {
                if (room != null) {
                    face = room.getFace();
                    faceimg = room.getFaceimg();
                    nickname = room.getNickname();
                    city = room.getCity();
                    // For example, a hot value of 1200 becomes the string "1200" for the counter
                    // text.
                    hot = String.valueOf(room.getHot());
                    introduce = room.getIntroduce();
                }
            }
        }
        // When the room is null on a room or full change, the null values are still passed to
        // every text setter and image loader.
        if ((dirtyFlags & 0x18L) != 0) {
            YzImageViewBindingAdapter.loadImage(this.mboundView1, UiTool.getSrcPic(face));
            TextViewBindingAdapter.setText(this.mboundView2, nickname);
            TextViewBindingAdapter.setText(this.mboundView3, city);
            TextViewBindingAdapter.setText(this.mboundView4, hot);
            YzImageViewBindingAdapter.loadImage(this.coverFace, UiTool.getSrcPic(faceimg));
            TextViewBindingAdapter.setText(this.mboundView6, introduce);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // mboundView3 gets both the city text and its visibility; mboundView6 gets the
            // introduction and its visibility.
            ViewBindingAdapter.setVisibility(this.mboundView3, cityVisibility);
            ViewBindingAdapter.setVisibility(this.mboundView6, descVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on full rebinds, and the listener object is the same one each time.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Position and bitmap are read at click time.
        CommonPresenter presenter = mPresenter;
        if (presenter != null) {
            // Either value is null if its setter was never called, and it is passed through
            // unchanged.
            presenter.onItemClick(view, mPosition, mBitmap);
        }
    }

    @NonNull
    public static ItemHotLiveRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout before the casts in the constructor
        // run.
        if (!"layout/item_hot_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotLiveRecyclerviewBinding(bindingComponent, view);
    }
}
