/*
 * Binds one follower row. Setters store a presenter, a user and a position, set bits in
 * mDirtyFlags and request a rebind; executeBindings then refreshes only the affected views. The
 * user supplies the nickname and the head image, whose face value passes through UiTool.getSrcPic
 * first. The nickname colour comes from the presenter, which is given the user's level. A click
 * anywhere on the root row reaches _internalCallbackOnClick, which hands the clicked view and the
 * position to the presenter.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;

public class ItemZoneFensiLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The grade circle and the icon background are found by id into slots 4 and 3; their tags
        // are not cleared and nothing in this class binds them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fensi_rich_bg_with_icon, 3);
        sViewsWithIds.put(R.id.circle_tv_user_grade, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final com.ixnetor.community.ui.widget.CircleTextView circleTvUserGrade;
    @android.support.annotation.NonNull
    public final com.ixnetor.community.ui.widget.RichBgWithIconView fensiRichBgWithIcon;
    @android.support.annotation.NonNull
    public final com.ixnetor.common.ui.widget.YzImageView friendHead;
    @android.support.annotation.NonNull
    public final com.ixnetor.community.ui.widget.YzTextView friendName;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout llRoot;
    // variables
    @android.support.annotation.Nullable
    private UserEntity mUser;
    @android.support.annotation.Nullable
    private Integer mPosition;
    @android.support.annotation.Nullable
    private FenSiContract.Presenter mPresenter;
    /**
     * Bits: 0x1 presenter, 0x2 user, 0x4 position, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback239;

    public ItemZoneFensiLayoutBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = (com.ixnetor.community.ui.widget.CircleTextView) bindings[4];
        this.fensiRichBgWithIcon = (com.ixnetor.community.ui.widget.RichBgWithIconView) bindings[3];
        this.friendHead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.friendHead.setTag(null);
        this.friendName = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.friendName.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback239 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x8 bit alone matches all three masks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((FenSiContract.Presenter) variable);
        }
        else if (BR.user == variableId) {
            setUser((UserEntity) variable);
        }
        else if (BR.position == variableId) {
            // The position is a nullable Integer, so null is stored as is and later passed to the
            // presenter.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@android.support.annotation.Nullable FenSiContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setUser(@android.support.annotation.Nullable UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public void setPosition(@android.support.annotation.Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 triggers no view update; the position is read only when the row is clicked.
            mDirtyFlags |= 0x4L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mUserFace = null;
        java.lang.String mUserSrcPic = null;
        java.lang.String mUserNickname = null;
        int mUserGetLevel = 0;
        com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter mPresenter = this.mPresenter;
        com.ixnetor.community.entity.net.UserEntity mUser = this.mUser;
        int presenterGetNickNameTextColorMUserGetLevel = 0;
        java.lang.Integer mPosition = this.mPosition;

        // 0xb is presenter, user or full invalidation, because the colour depends on both.
        // Example: setPresenter alone gives 0x1; 0x1 & 0xb is nonzero, so the name is recoloured,
        // while 0x1 & 0xa is 0, so the image and name text stay.
        if ((dirtyFlags & 0xbL) != 0) {
                    // A null user leaves the level at 0, and the presenter is still asked for the
                    // level-0 colour.
                    if (mUser != null) {
                        // read user.getLevel()
                        mUserGetLevel = mUser.getLevel();
                    }
                    // A null presenter leaves colour 0, which Android draws as fully transparent
                    // text.
                    if (mPresenter != null) {
                        // read presenter.getNickNameTextColor(user.getLevel())
                        presenterGetNickNameTextColorMUserGetLevel = mPresenter.getNickNameTextColor(mUserGetLevel);
                    }
        }
        // 0xa is user or full invalidation. getSrcPic is called even with a null user, and then
        // receives a null face.
        if ((dirtyFlags & 0xaL) != 0) {
                    if (mUser != null) {
                        // read user.face
                        mUserFace = mUser.getFace();
                        // read user.getNickname()
                        mUserNickname = mUser.getNickname();
                    }
                // read com.ixnetor.community.util.UiTool.getSrcPic(user.face)
                mUserSrcPic = com.ixnetor.community.util.UiTool.getSrcPic(mUserFace);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.friendName.setTextColor(presenterGetNickNameTextColorMUserGetLevel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.friendHead, mUserSrcPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.friendName, mUserNickname);
        }
        // The listener is attached once per full invalidation; it reads the presenter and the
        // position when fired.
        if ((dirtyFlags & 0x8L) != 0) {
            this.llRoot.setOnClickListener(mCallback239);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.ixnetor.community.ui.biz.zone.contract.FenSiContract.Presenter mPresenter = this.mPresenter;
        java.lang.Integer mPosition = this.mPosition;
        boolean presenterNotNull = false;

        // With no presenter the click is ignored.
        presenterNotNull = mPresenter != null;
        if (presenterNotNull) {
            mPresenter.onClick(callbackArg_0, mPosition);
        }
    }
    @android.support.annotation.NonNull
    public static ItemZoneFensiLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/item_zone_fensi_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZoneFensiLayoutBinding(bindingComponent, view);
    }
}
