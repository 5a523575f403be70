/*
 * Binds a layout rooted at a RelativeLayout to a nullable presenter and forwards clicks on
 * thirteen of its views to that presenter. The constructor maps the view tree into a 30-slot
 * array, keeps typed references to the views, and creates thirteen generated click callbacks, each
 * holding this binding and a source id from 1 to 13. The first rebind after invalidateAll attaches
 * those callbacks to their views. On a click, a callback calls _internalCallbackOnClick with its
 * id, which reads mPresenter at that moment and passes the clicked view to its onClick when the
 * presenter is not null.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.treasure.presenter.TreasurePresenterImpl;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Implementing the generated callback interface lets each generated OnClickListener created below
 * send its clicks, with its source id, back into _internalCallbackOnClick.
 */
public class FragmentTreasureHomePageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have ids but no binding expressions get fixed slots 14 to 29 in the bindings
        // array, after the tag-located slots 0 to 13, and mapBindings fills them by id.
        sViewsWithIds.put(R.id.title_bar, 14);
        sViewsWithIds.put(R.id.ssss, 15);
        sViewsWithIds.put(R.id.treasure_header, 16);
        sViewsWithIds.put(R.id.total_income, 17);
        sViewsWithIds.put(R.id.diamond_count, 18);
        sViewsWithIds.put(R.id.diamond_count_tv, 19);
        sViewsWithIds.put(R.id.invite_copy, 20);
        sViewsWithIds.put(R.id.invite_number, 21);
        sViewsWithIds.put(R.id.header_wrapper, 22);
        sViewsWithIds.put(R.id.header_face, 23);
        sViewsWithIds.put(R.id.bind_number_layout, 24);
        sViewsWithIds.put(R.id.bind_number, 25);
        sViewsWithIds.put(R.id.nickname_tv, 26);
        sViewsWithIds.put(R.id.home_page_content_layout, 27);
        sViewsWithIds.put(R.id.page_empty_layout, 28);
        sViewsWithIds.put(R.id.buiding_icon, 29);
    }

    @NonNull
    public final YzTextView bindInviteNumberBtn;
    @NonNull
    public final YzTextView bindNumber;
    @NonNull
    public final LinearLayout bindNumberLayout;
    @NonNull
    public final RelativeLayout bindUser;
    @NonNull
    public final YzImageView buidingIcon;
    @NonNull
    public final LinearLayout diamondCount;
    @NonNull
    public final YzTextView diamondCountTv;
    @NonNull
    public final YzTextView diamondStore;
    @NonNull
    public final YzImageView headerFace;
    @NonNull
    public final RichBgWithIconView headerWrapper;
    @NonNull
    public final ScrollView homePageContentLayout;
    @NonNull
    public final LinearLayout inviteCopy;
    @NonNull
    public final YzTextView inviteEarnMoneyBtn;
    @NonNull
    public final YzTextView inviteNumber;
    @NonNull
    public final TextView inviteNumberCopyBtn;
    @NonNull
    public final ViewZoneItem itemAnchorInvite;
    @NonNull
    public final ViewZoneItem itemDailyIncome;
    @NonNull
    public final ViewZoneItem itemDirectlyInvite;
    @NonNull
    public final ViewZoneItem itemMonthIncome;
    @NonNull
    public final ViewZoneItem itemSecondInvite;
    @NonNull
    public final ViewZoneItem itemTotalCount;
    @NonNull
    public final ViewZoneItem itemTotalInvite;
    @NonNull
    public final ViewZoneItem itemIxnetorLevel;
    @NonNull
    public final YzTextView nicknameTv;
    @NonNull
    public final RelativeLayout pageEmptyLayout;
    /**
     * Thirteen callbacks, each built in the constructor with a distinct source id; that id, not
     * the field, selects the case run in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback41;
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback36;
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback34;
    @NonNull
    public final CardView ssss;
    @NonNull
    public final YZTitleBar titleBar;
    @NonNull
    public final LinearLayout totalIncome;
    @NonNull
    public final RelativeLayout treasureHeader;
    // variables
    @Nullable
    private TreasurePresenterImpl mPresenter;
    /**
     * The layout root, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentTreasureHomePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, so no observable is ever registered to
        // trigger onFieldChange.
        super(bindingComponent, root, 0);
        // 30 slots: 14 tag-located views (0 to 13) plus the 16 id-only views from sViewsWithIds
        // (14 to 29); each cast below must match the view type in its slot, or construction fails
        // with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        // Views in slots 0 to 13 are cleared with setTag(null) after mapping; the id-only views in
        // slots 14 and up are assigned without that step.
        this.bindInviteNumberBtn = (YzTextView) bindings[4];
        this.bindInviteNumberBtn.setTag(null);
        this.bindNumber = (YzTextView) bindings[25];
        this.bindNumberLayout = (LinearLayout) bindings[24];
        this.bindUser = (RelativeLayout) bindings[5];
        this.bindUser.setTag(null);
        this.buidingIcon = (YzImageView) bindings[29];
        this.diamondCount = (LinearLayout) bindings[18];
        this.diamondCountTv = (YzTextView) bindings[19];
        this.diamondStore = (YzTextView) bindings[3];
        this.diamondStore.setTag(null);
        this.headerFace = (YzImageView) bindings[23];
        this.headerWrapper = (RichBgWithIconView) bindings[22];
        this.homePageContentLayout = (ScrollView) bindings[27];
        this.inviteCopy = (LinearLayout) bindings[20];
        this.inviteEarnMoneyBtn = (YzTextView) bindings[2];
        this.inviteEarnMoneyBtn.setTag(null);
        this.inviteNumber = (YzTextView) bindings[21];
        this.inviteNumberCopyBtn = (TextView) bindings[1];
        this.inviteNumberCopyBtn.setTag(null);
        this.itemAnchorInvite = (ViewZoneItem) bindings[12];
        this.itemAnchorInvite.setTag(null);
        this.itemDailyIncome = (ViewZoneItem) bindings[6];
        this.itemDailyIncome.setTag(null);
        this.itemDirectlyInvite = (ViewZoneItem) bindings[10];
        this.itemDirectlyInvite.setTag(null);
        this.itemMonthIncome = (ViewZoneItem) bindings[7];
        this.itemMonthIncome.setTag(null);
        this.itemSecondInvite = (ViewZoneItem) bindings[11];
        this.itemSecondInvite.setTag(null);
        this.itemTotalCount = (ViewZoneItem) bindings[8];
        this.itemTotalCount.setTag(null);
        this.itemTotalInvite = (ViewZoneItem) bindings[13];
        this.itemTotalInvite.setTag(null);
        this.itemIxnetorLevel = (ViewZoneItem) bindings[9];
        this.itemIxnetorLevel.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameTv = (YzTextView) bindings[26];
        this.pageEmptyLayout = (RelativeLayout) bindings[28];
        this.ssss = (CardView) bindings[15];
        this.titleBar = (YZTitleBar) bindings[14];
        this.totalIncome = (LinearLayout) bindings[17];
        this.treasureHeader = (RelativeLayout) bindings[16];
        setRootTag(root);
        // listeners
        mCallback39 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback43 = new android.databinding.generated.callback.OnClickListener(this, 12);
        mCallback42 = new android.databinding.generated.callback.OnClickListener(this, 11);
        mCallback32 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback44 = new android.databinding.generated.callback.OnClickListener(this, 13);
        mCallback37 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback40 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback38 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback41 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs after all callbacks exist, so the first executeBindings pass, triggered by bit 0x2,
        // attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag that makes executeBindings attach the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending; executeBindings clears all bits to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the presenter id is accepted, and any other id returns false without changing
        // state.
        if (BR.presenter == variableId) {
            setPresenter((TreasurePresenterImpl) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable TreasurePresenterImpl Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 alone does not reattach listeners, which is not needed because the callbacks
            // read mPresenter at click time, so a new presenter takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has only a default case, so every field change is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter that runs after this
            // point marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Presenter
        TreasurePresenterImpl Presenter = mPresenter;

        // Example: after only setPresenter the flags are 0x1, and 0x1 & 0x2 is 0, so nothing here
        // runs; after invalidateAll they are 0x2 and all thirteen listeners are set.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each view gets the callback whose source id it reports, e.g. bindInviteNumberBtn
            // gets mCallback35 with id 4 and inviteNumberCopyBtn gets mCallback32 with id 1.
            this.bindInviteNumberBtn.setOnClickListener(mCallback35);
            this.bindUser.setOnClickListener(mCallback36);
            this.diamondStore.setOnClickListener(mCallback34);
            this.inviteEarnMoneyBtn.setOnClickListener(mCallback33);
            this.inviteNumberCopyBtn.setOnClickListener(mCallback32);
            this.itemAnchorInvite.setOnClickListener(mCallback43);
            this.itemDailyIncome.setOnClickListener(mCallback37);
            this.itemDirectlyInvite.setOnClickListener(mCallback41);
            this.itemMonthIncome.setOnClickListener(mCallback38);
            this.itemSecondInvite.setOnClickListener(mCallback42);
            this.itemTotalCount.setOnClickListener(mCallback39);
            this.itemTotalInvite.setOnClickListener(mCallback44);
            this.itemIxnetorLevel.setOnClickListener(mCallback40);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter
        TreasurePresenterImpl Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;

        // Every case from 1 to 13 makes the same presenter call with the clicked view, so the
        // presenter receives no source id; an id outside 1 to 13 matches no case and the click
        // does nothing.
        switch (sourceId) {
            case 1: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                // A click that arrives before a presenter is set, or after it is set to null, is
                // dropped instead of throwing.
                if (PresenterJavaLangObjectNull) {


                    // The local copy read above is used, so a presenter that changes between the
                    // null check and this call cannot cause a NullPointerException here.
                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 13: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // Presenter

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    // Same forwarding as every other case, here for source id 3, which is
                    // mCallback34 on diamondStore.
                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentTreasureHomePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag includes the layout (and orientation) name, as well as a unique integer.
          if (!"layout/fragment_treasure_home_page_0".equals(view.getTag())) {
              // A null or different tag means the view was not inflated from this layout, so no
              // binding is built for it.
              throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
          }
        // The constructor remaps the whole tree, so passing a view that was already bound through
        // another path builds a second set of references and callbacks.
        return new FragmentTreasureHomePageBinding(bindingComponent, view);
    }
}
