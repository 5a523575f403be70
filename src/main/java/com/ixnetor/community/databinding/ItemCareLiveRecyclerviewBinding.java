/*
 * Binds one live-room list card. The constructor maps the inflated views once, and the setters or
 * setVariable store the presenter, room, position and bitmap. Each setter ORs its own bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes the flags under the lock, zeroes
 * them and redraws only the view groups whose bits are set. The included divider binding is
 * refreshed with every pass and reports its own changes through onFieldChange. A click on the
 * content layout hands the view, position and bitmap to the presenter when one is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.bindingadapter.CircleTextViewBindingAdapter;
import com.ixnetor.community.ui.bindingadapter.SexAgeViewBindingAdapter;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.SexAgeView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

/**
 * Acts as the listener behind the shared OnClickListener with source id 1, so clicks arrive in
 * _internalCallbackOnClick.
 */
public class ItemCareLiveRecyclerviewBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleTextView circleTvUserGrade;
    @Nullable
    public final ViewCareLiveItemDividerBinding headerDivider;
    @NonNull
    public final YzImageView iconOnline;
    @NonNull
    public final YzImageView iconVerify;
    @NonNull
    public final YzTextView lastTimeDesc;
    @NonNull
    public final YzTextView liveItemCity;
    @NonNull
    public final YzTextView liveItemFensiTv;
    @NonNull
    public final YzTextView liveItemLastTime;
    @NonNull
    public final YzImageView liveItemUserHeader;
    @NonNull
    public final YzTextView liveItemUserName;
    @NonNull
    public final LinearLayout liveLayout;
    @NonNull
    public final YzImageView liveLogo;
    @NonNull
    public final LinearLayout llLogoContent;
    @NonNull
    public final YzTextView offlineTime;
    @NonNull
    public final LinearLayout singleLiveOnlineLayout;
    @Nullable
    private final View.OnClickListener mOnClickListener;
    @Nullable
    private Bitmap mBitmap;

    static {
        // The layout has 21 binding slots. Slot 1, the content layout, hosts the included divider
        // layout, whose binding is placed in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[]{"view_care_live_item_divider"}, new int[]{13}, new int[]{R.layout.view_care_live_item_divider});
        // Views that carry ids but no bound expressions get slots 14 to 20, after the tagged views
        // 0 to 12 and the include at 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_logo_content, 14);
        sViewsWithIds.put(R.id.live_logo, 15);
        sViewsWithIds.put(R.id.icon_verify, 16);
        sViewsWithIds.put(R.id.single_live_online_layout, 17);
        sViewsWithIds.put(R.id.icon_online, 18);
        sViewsWithIds.put(R.id.offline_time, 19);
        sViewsWithIds.put(R.id.live_layout, 20);
    }

    /**
     * Set by setPresenter and read both by executeBindings, for city visibility, and by the click
     * callback.
     */
    @Nullable
    private CommonPresenter mPresenter;
    @Nullable
    private RoomEntity mRoom;
    @Nullable
    private Integer mPosition;
    @NonNull
    private final CardView rootCard;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final YzTextView hotTv;
    @NonNull
    private final LinearLayout cityLayout;
    @NonNull
    private final YzImageView cityIcon;
    @NonNull
    private final SexAgeView sexAgeView;
    /**
     * Bits are 1 divider changed, 2 presenter, 4 bitmap, 8 position, 16 room and 32 full refresh.
     * Starting at -1 marks every bit dirty.
     */
    private long mDirtyFlags = -1L;

    public ItemCareLiveRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which is the included divider handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = ((CircleTextView) bindings[5]);
        // mapBindings has already located the tagged views, so their layout tags are cleared and
        // the tag slot is left free.
        this.circleTvUserGrade.setTag(null);
        this.headerDivider = ((ViewCareLiveItemDividerBinding) bindings[13]);
        // Registers the included divider binding as a child of this card's binding.
        setContainedBinding(this.headerDivider);
        this.iconOnline = ((YzImageView) bindings[18]);
        this.iconVerify = ((YzImageView) bindings[16]);
        this.lastTimeDesc = ((YzTextView) bindings[10]);
        this.lastTimeDesc.setTag(null);
        this.liveItemCity = ((YzTextView) bindings[8]);
        this.liveItemCity.setTag(null);
        this.liveItemFensiTv = ((YzTextView) bindings[12]);
        this.liveItemFensiTv.setTag(null);
        this.liveItemLastTime = ((YzTextView) bindings[11]);
        this.liveItemLastTime.setTag(null);
        this.liveItemUserHeader = ((YzImageView) bindings[2]);
        this.liveItemUserHeader.setTag(null);
        this.liveItemUserName = ((YzTextView) bindings[4]);
        this.liveItemUserName.setTag(null);
        this.liveLayout = ((LinearLayout) bindings[20]);
        this.liveLogo = ((YzImageView) bindings[15]);
        this.llLogoContent = ((LinearLayout) bindings[14]);
        this.rootCard = ((CardView) bindings[0]);
        this.rootCard.setTag(null);
        this.contentLayout = ((LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.hotTv = ((YzTextView) bindings[3]);
        this.hotTv.setTag(null);
        this.cityLayout = ((LinearLayout) bindings[6]);
        this.cityLayout.setTag(null);
        this.cityIcon = ((YzImageView) bindings[7]);
        this.cityIcon.setTag(null);
        this.sexAgeView = ((SexAgeView) bindings[9]);
        this.sexAgeView.setTag(null);
        this.offlineTime = ((YzTextView) bindings[19]);
        this.singleLiveOnlineLayout = ((LinearLayout) bindings[17]);
        setRootTag(root);
        // One listener instance is created here and reused; executeBindings attaches it to the
        // content layout only on a full-refresh pass.
        this.mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks every group dirty so the first executeBindings fills all views and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 (0x20) is the only bit shared by all three masks in executeBindings (0x32, 0x30
            // and 0x20), so this one value forces every group to redraw. The divider keeps its own
            // flags, so it is invalidated separately.
            mDirtyFlags = 32;
        }
        headerDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending for the card, because executeBindings also
        // drives the divider.
        if (headerDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller learns the variable
        // was not taken.
        switch (variableId) {
            case BR.presenter:
                setPresenter((CommonPresenter) variable);
                return true;
            case BR.bitmap:
                setBitmap((Bitmap) variable);
                return true;
            case BR.position:
                setPosition((Integer) variable);
                return true;
            case BR.room:
                setRoom((RoomEntity) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(@Nullable CommonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Bit 4 lies in none of executeBindings' masks (4 & 0x32 = 0, 4 & 0x30 = 0), so a new bitmap
     * changes no view. It is only read when the content layout is clicked.
     */
    public void setBitmap(@Nullable Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.bitmap);
        super.requestRebind();
    }

    /**
     * Like the bitmap, position (bit 8) touches no view and only feeds the click callback, since 8
     * & 0x32 and 8 & 0x30 are both 0.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * Room bit 16 falls in masks 0x32 and 0x30 but not in 0x20. A new room therefore redraws the
     * texts, avatar and city visibility without reattaching the click listener.
     */
    public void setRoom(@Nullable RoomEntity Room) {
        this.mRoom = Room;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.room);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderDivider((ViewCareLiveItemDividerBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only an all-properties change from the divider is tracked, and it sets bit 1. That bit is
     * outside this card's masks, so it marks the binding pending while executeBindingsOn refreshes
     * the divider itself.
     */
    private boolean onChangeHeaderDivider(ViewCareLiveItemDividerBinding HeaderDivider, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock. Bits set by setters while this pass runs
        // are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cityVisibility = 0;
        String stringValueOfRoomLike = null;
        CommonPresenter presenter = mPresenter;
        String stringValueOfRoomLev = null;
        int roomHaveMC = 0;
        String lastTimeDescText = null;
        int roomLev = 0;
        int roomHot = 0;
        String roomFace = null;
        String formattedLastLiveTime = null;
        int lastTimeVisibility = 0;
        String roomCity = null;
        long roomLastLiveTime = 0L;
        Bitmap bitmap = mBitmap;
        String nickName = null;
        Integer pos = mPosition;
        RoomEntity room = mRoom;
        String stringValueOfRoomHot = null;
        int roomLike = 0;
        String url = null;

        // Mask 0x32 covers a presenter, room or full-refresh change, because city visibility
        // depends on both values. With a null presenter it stays at its default 0.
        if ((dirtyFlags & 0x32) != 0) {
            if (presenter != null) {
                cityVisibility = presenter.cityIconVisiable(room);
            }
        }
        // Mask 0x30 covers a room or full-refresh change. With a null room every field keeps its
        // default, 0 or null: level, heat and likes render as "0", and the face and date helpers
        // receive null and 0.
        if ((dirtyFlags & 0x30) != 0) {
            if (room != null) {
                roomHaveMC = room.getHaveMC();
                roomLev = room.getLev();
                roomHot = room.getHot();
                roomFace = room.getFace();
                roomCity = room.getCity();
                roomLastLiveTime = room.getLastLiveTime();
                nickName = room.getNickname();
                roomLike = room.getLike();
            }

            // the room is currently live
            boolean liveBoolean = roomHaveMC == 1;
            // For example, a level of 12 becomes the string "12" for the grade circle.
            stringValueOfRoomLev = String.valueOf(roomLev);
            stringValueOfRoomHot = String.valueOf(roomHot);
            url = UiTool.getSrcPic(roomFace);
            // The last live time is formatted with the pattern yyyy.MM.dd, giving year, month and
            // day separated by dots.
            formattedLastLiveTime = DateUtils.formatDateTime("yyyy.MM.dd", roomLastLiveTime);
            stringValueOfRoomLike = String.valueOf(roomLike);

            if ((dirtyFlags & 0x30) != 0) {
                if (liveBoolean) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // A room with haveMC equal to 1 shows the living label. Any other value, including the
            // 0 of a null room, shows the last-live-time label.
            if (liveBoolean) {
                lastTimeDescText = lastTimeDesc.getResources().getString(R.string.living);
            } else {
                lastTimeDescText = lastTimeDesc.getResources().getString(R.string.last_live_time);
            }
            // hide the last live time while live
            lastTimeVisibility = liveBoolean ? 8 : 0;
        }
        // Room-derived views are written only when the room or full-refresh bits are set, so a
        // presenter-only change skips them.
        if ((dirtyFlags & 0x30) != 0) {
            CircleTextViewBindingAdapter.setLinkText(circleTvUserGrade, stringValueOfRoomLev);
            TextViewBindingAdapter.setText(this.lastTimeDesc, lastTimeDescText);
            TextViewBindingAdapter.setText(this.liveItemCity, roomCity);
            TextViewBindingAdapter.setText(this.liveItemFensiTv, stringValueOfRoomLike);
            TextViewBindingAdapter.setText(this.liveItemLastTime, formattedLastLiveTime);
            ViewBindingAdapter.setVisibility(this.liveItemLastTime, lastTimeVisibility);
            // The avatar loads from the URL that getSrcPic builds from the room's face field.
            YzImageViewBindingAdapter.loadImage(liveItemUserHeader, url);
            TextViewBindingAdapter.setText(this.liveItemUserName, nickName);
            TextViewBindingAdapter.setText(this.hotTv, stringValueOfRoomHot);
            // The whole room, which may be null, is handed to the sex/age adapter.
            SexAgeViewBindingAdapter.setSexAge(sexAgeView, room);
        }
        // One visibility value goes to the city text, its container and its icon, so all three
        // show or hide together.
        if ((dirtyFlags & 0x32) != 0) {
            ViewBindingAdapter.setVisibility(liveItemCity, cityVisibility);
            ViewBindingAdapter.setVisibility(cityLayout, cityVisibility);
            ViewBindingAdapter.setVisibility(cityIcon, cityVisibility);
        }
        // Only a full refresh (bit 32) attaches the click listener, and the constructor's
        // invalidateAll ensures this happens at least once.
        if ((dirtyFlags & 0x20) != 0) {
            this.contentLayout.setOnClickListener(mOnClickListener);
        }
        // The divider is bound on every pass, whichever bits were set here.
        executeBindingsOn(headerDivider);
    }

    // Listener Callback
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Values are read at click time, so the latest position and bitmap are passed even if no
        // rebind has run since they were set.
        CommonPresenter presenter = mPresenter;
        Bitmap bitmap = mBitmap;
        Integer position = mPosition;

        boolean presenterJavaLangObjectNull = false;
        if (presenter != null) {
            presenterJavaLangObjectNull = true;
        }
        // A click does nothing when no presenter has been set.
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(callbackArg_0, position, bitmap);
        }
    }

    /**
     * A null bindingComponent is allowed and passed straight to the constructor.
     */
    @NonNull
    public static ItemCareLiveRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // only bind a view inflated from this layout
        if (!"layout/item_care_live_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCareLiveRecyclerviewBinding(bindingComponent, view);
    }
}
