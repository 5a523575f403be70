/*
 * Maps the inflated level-page views into typed fields and sends clicks on the five status items
 * to the bound fragment. The constructor reads every view from the array built by mapBindings and
 * creates one click callback per status item. It then calls invalidateAll so that the first
 * executeBindings attaches those callbacks. setFragment and invalidateAll record pending work as
 * bits in mDirtyFlags, which executeBindings reads and clears under the instance lock. A click
 * looks up mFragment only when it happens, so replacing the fragment needs no rebinding of
 * listeners.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.treasure.fragment.MyIxneTorLevelFragment;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.IxneTorLevelProgressBar;
import com.ixnetor.community.ui.widget.IxneTorStatusItemView;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Binds the views of fragment_my_ixnetor_level_layout. It also acts as the click listener target,
 * so all five status clicks come through _internalCallbackOnClick and are identified by ids 1 to
 * 5.
 */
public class FragmentMyIxnetorLevelLayoutBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each layout view id its slot in the bindings array. Slots 0 to 5 are not listed
        // because mapBindings finds the root and the five status items by their binding tags
        // rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 6);
        sViewsWithIds.put(R.id.layout_root, 7);
        sViewsWithIds.put(R.id.first_circle_bg, 8);
        sViewsWithIds.put(R.id.second_circle_bg, 9);
        sViewsWithIds.put(R.id.third_circle_bg, 10);
        sViewsWithIds.put(R.id.ixnetor_level_header, 11);
        sViewsWithIds.put(R.id.status_icon, 12);
        sViewsWithIds.put(R.id.level_progress_bar, 13);
        sViewsWithIds.put(R.id.question_mark, 14);
        sViewsWithIds.put(R.id.tickets_layout, 15);
        sViewsWithIds.put(R.id.current_level_tickets, 16);
        sViewsWithIds.put(R.id.next_need_tickets, 17);
        sViewsWithIds.put(R.id.next_level_need_tickets, 18);
        sViewsWithIds.put(R.id.invite_people_layout1, 19);
        sViewsWithIds.put(R.id.invite_count_tv, 20);
        sViewsWithIds.put(R.id.invite_count, 21);
        sViewsWithIds.put(R.id.need_invite_count, 22);
        sViewsWithIds.put(R.id.invite_people_layout2, 23);
        sViewsWithIds.put(R.id.inviting_ixnetor_people, 24);
        sViewsWithIds.put(R.id.ixnetor_people_count, 25);
        sViewsWithIds.put(R.id.next_need_ixnetor_people_count, 26);
        sViewsWithIds.put(R.id.next_ixnetor_people_count_tv, 27);
    }
    @NonNull
    public final YzTextView currentLevelTickets;
    @NonNull
    public final RichBgWithIconView firstCircleBg;
    @NonNull
    public final YzTextView inviteCount;
    @NonNull
    public final YzTextView inviteCountTv;
    @NonNull
    public final RelativeLayout invitePeopleLayout1;
    @NonNull
    public final RelativeLayout invitePeopleLayout2;
    @NonNull
    public final YzTextView invitingIxnetorPeople;
    // variables
    @Nullable
    private MyIxneTorLevelFragment mFragment;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final IxneTorLevelProgressBar levelProgressBar;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback67;
    @Nullable
    private final View.OnClickListener mCallback68;
    @Nullable
    private final View.OnClickListener mCallback65;
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback66;
    // views
    @NonNull
    public final YzTextView needInviteCount;
    @NonNull
    public final YzTextView nextLevelNeedTickets;
    @NonNull
    public final LinearLayout nextNeedTickets;
    @NonNull
    public final YzTextView nextNeedIxnetorPeopleCount;
    @NonNull
    public final YzTextView nextIxnetorPeopleCountTv;
    @NonNull
    public final YzImageView questionMark;
    @NonNull
    public final RichBgWithIconView secondCircleBg;
    @NonNull
    public final IxneTorStatusItemView status1;
    @NonNull
    public final IxneTorStatusItemView status2;
    @NonNull
    public final IxneTorStatusItemView status3;
    @NonNull
    public final IxneTorStatusItemView status4;
    @NonNull
    public final IxneTorStatusItemView status5;
    @NonNull
    public final YzImageView statusIcon;
    @NonNull
    public final RichBgWithIconView thirdCircleBg;
    @NonNull
    public final LinearLayout ticketsLayout;
    @NonNull
    public final YzImageView ixnetorLevelHeader;
    @NonNull
    public final YzTextView ixnetorPeopleCount;
    @NonNull
    public final YZTitleBar yzTitleBar;

    // Static methods
    @NonNull
    public static FragmentMyIxnetorLevelLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout. A view with any other tag,
        // including null, fails here with a RuntimeException before any view is cast.
        if (!"layout/fragment_my_ixnetor_level_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyIxnetorLevelLayoutBinding(bindingComponent, view);
    }

    public FragmentMyIxnetorLevelLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields. There are none, which is why onFieldChange
        // never reports a change.
        super(bindingComponent, root, 0);
        // There are 28 slots because the highest index in sViewsWithIds is 27, plus one. Each
        // field below is a cast of its slot, so these indices must stay in step with the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.currentLevelTickets = (YzTextView) bindings[16];
        this.firstCircleBg = (RichBgWithIconView) bindings[8];
        this.inviteCount = (YzTextView) bindings[21];
        this.inviteCountTv = (YzTextView) bindings[20];
        this.invitePeopleLayout1 = (RelativeLayout) bindings[19];
        this.invitePeopleLayout2 = (RelativeLayout) bindings[23];
        this.invitingIxnetorPeople = (YzTextView) bindings[24];
        this.layoutRoot = (RelativeLayout) bindings[7];
        this.levelProgressBar = (IxneTorLevelProgressBar) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags on the root and on the status items are cleared once they are mapped,
        // so these views no longer carry them.
        this.mboundView0.setTag(null);
        this.needInviteCount = (YzTextView) bindings[22];
        this.nextLevelNeedTickets = (YzTextView) bindings[18];
        this.nextNeedTickets = (LinearLayout) bindings[17];
        this.nextNeedIxnetorPeopleCount = (YzTextView) bindings[26];
        this.nextIxnetorPeopleCountTv = (YzTextView) bindings[27];
        this.questionMark = (YzImageView) bindings[14];
        this.secondCircleBg = (RichBgWithIconView) bindings[9];
        this.status1 = (IxneTorStatusItemView) bindings[1];
        this.status1.setTag(null);
        this.status2 = (IxneTorStatusItemView) bindings[2];
        this.status2.setTag(null);
        this.status3 = (IxneTorStatusItemView) bindings[3];
        this.status3.setTag(null);
        this.status4 = (IxneTorStatusItemView) bindings[4];
        this.status4.setTag(null);
        this.status5 = (IxneTorStatusItemView) bindings[5];
        this.status5.setTag(null);
        this.statusIcon = (YzImageView) bindings[12];
        this.thirdCircleBg = (RichBgWithIconView) bindings[10];
        this.ticketsLayout = (LinearLayout) bindings[15];
        this.ixnetorLevelHeader = (YzImageView) bindings[11];
        this.ixnetorPeopleCount = (YzTextView) bindings[25];
        this.yzTitleBar = (YZTitleBar) bindings[6];
        // Stores this binding on the root so that it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 4);
        mCallback68 = new OnClickListener(this, 5);
        mCallback65 = new OnClickListener(this, 2);
        mCallback64 = new OnClickListener(this, 1);
        mCallback66 = new OnClickListener(this, 3);
        // This call comes last so the callbacks above exist before the scheduled executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 from setFragment is
                // dropped. Nothing is lost, because 0x2 alone drives the work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidateAll or setFragment until executeBindings takes and
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the fragment variable is accepted. Any other id returns false, and its value is
        // ignored.
        boolean variableSet = true;
            // 10 is the binding id of the "fragment" variable
            if (BR.fragment == variableId) {
                setFragment((MyIxneTorLevelFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setFragment(@Nullable MyIxneTorLevelFragment Fragment) {
        // Null is allowed. With no fragment set, status clicks are dropped by
        // _internalCallbackOnClick.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed. It is ORed in so that a pending 0x2 from
            // invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A setFragment that arrives during the
            // bind therefore sets fresh bits and schedules its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyIxneTorLevelFragment fragment = mFragment;
        // Listeners are attached only on a full invalidation. For example, after setFragment alone
        // dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so this block is skipped. The listeners need no
        // update because they read mFragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.status1.setOnClickListener(mCallback64);
            this.status2.setOnClickListener(mCallback65);
            this.status3.setOnClickListener(mCallback66);
            this.status4.setOnClickListener(mCallback67);
            this.status5.setOnClickListener(mCallback68);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // All five ids take the same path: the clicked view is passed to the fragment's onClick.
        // The fragment, not the source id, decides which status was tapped.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                // localize variables for thread safety
                MyIxneTorLevelFragment androidDataBindingToolsExampleMyIxneTorLevelFragment1 = mFragment;
                boolean androidDataBindingToolsExampleMyIxneTorLevelFragmentBooleanTrue = (androidDataBindingToolsExampleMyIxneTorLevelFragment1) != (null);
                if (androidDataBindingToolsExampleMyIxneTorLevelFragmentBooleanTrue) {
                    androidDataBindingToolsExampleMyIxneTorLevelFragment1.onClick(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
