/*
 * Shows one ranking entry in a top-three row: rank number, nickname, time and score text.
 * setListEntity stores the entity, marks bit 2 dirty and schedules executeBindings, which turns
 * the int rank and score into strings and writes all four text views together. invalidateAll sets
 * bit 4, so the first pass also writes every view. The dirty bits are read and cleared under the
 * object's lock, so a setter racing with a pass is never dropped.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.ui.biz.ranklist.presenter.ZoneRankListPresenter;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;

public class ViewRankTop3Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 5 to 10 to six views known only by id; they are exposed as fields, but
     * executeBindings writes to none of them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleTextView circleTvUserGrade;
    @Nullable
    private RankListEntity mListEntity;
    /**
     * Bit 2 means the list entity changed and bit 4 means a full rebind; executeBindings tests
     * both at once with mask 6.
     */
    private long mDirtyFlags;
    @Nullable
    private ZoneRankListPresenter mPresenter;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RichBgWithIconView richBgWithIcon;
    @NonNull
    public final YzImageView yivRankFace;
    @NonNull
    public final YzImageView yivRankLeftIcon;
    @NonNull
    public final YzTextView ytvRankName;
    @NonNull
    public final YzTextView ytvRankTime;
    @NonNull
    public final YzTextView ytvRankTopNum;
    @NonNull
    public final YzTextView ytvRankTopText;
    @NonNull
    public final YzTextView ytvRightNumText;
    @NonNull
    public final YzTextView ytvRightTipText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yiv_rank_left_icon, 5);
        sViewsWithIds.put(R.id.ytv_rank_top_text, 6);
        sViewsWithIds.put(R.id.rich_bg_with_icon, 7);
        sViewsWithIds.put(R.id.yiv_rank_face, 8);
        sViewsWithIds.put(R.id.circle_tv_user_grade, 9);
        sViewsWithIds.put(R.id.ytv_right_tip_text, 10);
    }

    public ViewRankTop3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eleven slots: tagged views sit at 0 to 4 (0 is the root, 1 to 4 are the four bound text
        // views) and id-only views sit at 5 to 10, so each cast below depends on that layout
        // order.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = (CircleTextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the tagged views have their marker tag cleared; the id-only views keep theirs.
        this.mboundView0.setTag(null);
        this.richBgWithIcon = (RichBgWithIconView) bindings[7];
        this.yivRankFace = (YzImageView) bindings[8];
        this.yivRankLeftIcon = (YzImageView) bindings[5];
        this.ytvRankName = (YzTextView) bindings[2];
        this.ytvRankName.setTag(null);
        this.ytvRankTime = (YzTextView) bindings[3];
        this.ytvRankTime.setTag(null);
        this.ytvRankTopNum = (YzTextView) bindings[1];
        this.ytvRankTopNum.setTag(null);
        this.ytvRankTopText = (YzTextView) bindings[6];
        this.ytvRightNumText = (YzTextView) bindings[4];
        this.ytvRightNumText.setTag(null);
        this.ytvRightTipText = (YzTextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 lies inside mask 6, so this alone makes the next pass write all four text
                // views.
                this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized(this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Checks presenter first, then listEntity; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((ZoneRankListPresenter) variable);
        } else if (BR.listEntity == variableId) {
            setListEntity((RankListEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ZoneRankListPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    /**
     * No comparison with the current entity is made, so even passing the same entity again marks
     * bit 2 and causes a full rewrite of the four texts.
     */
    public void setListEntity(@Nullable RankListEntity ListEntity) {
        this.mListEntity = ListEntity;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listEntity);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setListEntity call after this point sets bit
            // 2 again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RankListEntity listEntity = this.mListEntity;
        String valueOfListEntityScore = null;
        // The ints default to 0, so a null entity still produces text: rank and score both show
        // "0", while nickname and times stay null and clear their views.
        int listEntityScore = 0;
        int listEntityRankId = 0;
        String listEntityNickname = null;
        String valueOfListEntityRankId = null;
        String listEntityTimes = null;
        // Mask 6 is bit 2 or bit 4; for example, dirty 2 & 6 = 2 is nonzero, so an entity change
        // recomputes every value.
        if ((dirtyFlags & 6L) != 0) {
            if (listEntity != null) {
                listEntityScore = listEntity.score;
                listEntityRankId = listEntity.rankId;
            }
            if (listEntity != null) {
                listEntityNickname = listEntity.nickname;
                listEntityTimes = listEntity.times;
            }
            // For example, rankId 3 and score 1200 become "3" and "1200"; String.valueOf on an int
            // never returns null.
            valueOfListEntityScore = String.valueOf(listEntityScore);
            valueOfListEntityRankId = String.valueOf(listEntityRankId);
        }
        // All four texts are written in the same pass from one entity snapshot, so the row never
        // mixes fields from two entities.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.ytvRankName, listEntityNickname);
            TextViewBindingAdapter.setText(this.ytvRankTime, listEntityTimes);
            TextViewBindingAdapter.setText(this.ytvRankTopNum, valueOfListEntityRankId);
            TextViewBindingAdapter.setText(this.ytvRightNumText, valueOfListEntityScore);
        }
    }

    @NonNull
    public static ViewRankTop3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, null included,
        // raises RuntimeException.
        if ("layout/view_rank_top_3_0".equals(view.getTag())) {
            return new ViewRankTop3Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
