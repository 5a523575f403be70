/*
 * Binds the views of the single-chat call screen to a SingleChatCallFragment that serves as the
 * view model. It shows and hides call controls, sets two texts and routes taps back to the
 * fragment. The constructor looks up every view, builds thirteen click callbacks and marks
 * everything dirty. After that, a change in one of the fragment's observables, or a new fragment,
 * sets a bit in one shared dirty mask and asks for a rebind. executeBindings takes and clears that
 * mask under the lock, re-reads and re-registers only the observables whose bits are set, and
 * writes their values into the views. Clicks come back through _internalCallbackOnClick, which
 * maps each callback's source id to one fragment method.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.widget.CountDownProgressView;
import com.ixnetor.community.ui.biz.live.widget.gift.GiftFrescoAnimationView;
import com.ixnetor.community.ui.biz.live.widget.gift.GiftLottieAnimationView;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;
import com.ixnetor.community.ui.widget.TimeChronometer;
import com.ixnetor.community.ui.widget.WaitingBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.ZhaiYouTopItemView;

/**
 * Exposes the looked-up views as public fields and receives every click from the callback objects
 * built in the constructor. The fragment passed to setViewModel supplies both the observable state
 * and the methods that clicks call.
 */
public class FragmentSingleChatCallBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included, so mapBindings gets null here and every view is found inside
     * this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no bound expression to their slots in the bindings
     * array, so mapBindings can place them at indices 35 to 48.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 34 are taken by the views that carry binding expressions, so the id-only
        // views start right after them at 35. The array size passed to mapBindings, 49, must stay
        // one more than the highest index put here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.Layout_emcsurfaceview_container, 35);
        sViewsWithIds.put(R.id.Layout_emcsurfaceview_small_container, 36);
        sViewsWithIds.put(R.id.layout_call_show_container, 37);
        sViewsWithIds.put(R.id.Yz_user_icon, 38);
        sViewsWithIds.put(R.id.Yz_user_name, 39);
        sViewsWithIds.put(R.id.tv_tips_info, 40);
        sViewsWithIds.put(R.id.Yz_user_mid_name, 41);
        // The three popup views and the two animation views only get fields; nothing in this class
        // changes their state.
        sViewsWithIds.put(R.id.gift_popup_view1, 42);
        sViewsWithIds.put(R.id.gift_popup_view2, 43);
        sViewsWithIds.put(R.id.gift_popup_view3, 44);
        sViewsWithIds.put(R.id.lottie_view, 45);
        sViewsWithIds.put(R.id.fresco_view, 46);
        sViewsWithIds.put(R.id.gift_contaner, 47);
        sViewsWithIds.put(R.id.Layout_video_progress_container, 48);
    }

    // views
    @NonNull
    public final RelativeLayout LayoutEmcsurfaceviewContainer;
    /**
     * Like the large surface container above, this small one is found by id only and is never
     * written by executeBindings.
     */
    @NonNull
    public final RelativeLayout LayoutEmcsurfaceviewSmallContainer;
    @NonNull
    public final RelativeLayout LayoutVideoProgressContainer;
    /**
     * Its visibility follows the fragment's ofProgressVisible; nothing else on it is bound.
     */
    @NonNull
    public final CountDownProgressView YzProgressview;
    @NonNull
    public final YzImageView YzUserIcon;
    /**
     * Takes its visibility from ofbackgroundVisible, and the private image in slot 2 takes the
     * very same value, so the two are always shown or hidden together.
     */
    @NonNull
    public final YzImageView YzUserIconBg;
    /**
     * A tap goes through callback id 11 to showUserZoomInfoDialog. Whether it is clickable at all
     * follows ofIconFaceClicalbe, so the listener stays attached while clicks are switched off.
     */
    @NonNull
    public final YzImageView YzUserMidIcon;
    @NonNull
    public final YzTextView YzUserMidName;
    @NonNull
    public final YzTextView YzUserName;
    /**
     * Visibility comes from ofAnchorFaceViewVisible. Its listener, callback id 1, opens the same
     * user dialog as the mid icon, but it has no clickable flag.
     */
    @NonNull
    public final RelativeLayout anchorView;
    /**
     * Answer button: callback id 5 calls answerCall, and it is clickable only while
     * ofAnswerClickable is true.
     */
    @NonNull
    public final ZhaiYouTopItemView btnAnswerCall;
    /**
     * Callback id 3 calls hangUpVideoCall; its clickable state follows ofCancleClickable.
     */
    @NonNull
    public final ZhaiYouTopItemView btnCanclePre;
    /**
     * Callback id 7 calls changeCamera while ofChangeCameraClickable is true.
     */
    @NonNull
    public final YzImageView btnChangeCameraVideo;
    /**
     * Callback id 6 calls changeVoiceCall. Its clickable state shares ofChangeCallTpyeClickable
     * with the voice-panel switch button below.
     */
    @NonNull
    public final YzImageView btnChangeModeVideo;
    /**
     * Also calls changeVoiceCall, through callback id 8, and shares the same clickable flag.
     * Unlike the video-panel button, its visibility is bound separately to
     * ofChangeVideoModeVisible.
     */
    @NonNull
    public final YzImageView btnChangeToVideoByVoice;
    /**
     * Its listener, callback id 13 to showGiftDialog, is attached once on full invalidation and
     * has no clickable flag. Only its visibility, from ofGiftVisible, changes afterwards.
     */
    @NonNull
    public final YzImageView btnGift;
    /**
     * Callback id 10 calls handsFree. The listener is attached only on full invalidation and has
     * no clickable flag.
     */
    @NonNull
    public final YzImageView btnHandsFreeVoice;
    /**
     * Callback id 9 calls toBeQuiet. Like the hands-free button, it is always clickable once the
     * listener is attached.
     */
    @NonNull
    public final YzImageView btnQuietVoice;
    /**
     * Reject button: callback id 4 calls refuseCall while ofRejectClickable is true.
     */
    @NonNull
    public final ZhaiYouTopItemView btnRefuseCall;
    /**
     * Shown and hidden together with callTime; both read ofCallTimeVisible.
     */
    @NonNull
    public final YzTextView callPrice;
    /**
     * Only the visibility of this chronometer is bound here; its counting is not touched by this
     * class.
     */
    @NonNull
    public final TimeChronometer callTime;
    /**
     * Callback id 12 calls careAboutTargetUser. Its visibility comes from ofTakeCareAboutVisible.
     */
    @NonNull
    public final YzTextView careAboutCall;
    @NonNull
    public final GiftFrescoAnimationView frescoView;
    @NonNull
    public final RelativeLayout giftContaner;
    /**
     * Its text comes from ofGiftNumText. When the view model or that field is null, the text
     * adapter receives null.
     */
    @NonNull
    public final YzTextView giftNum;
    @NonNull
    public final GiftPopupView giftPopupView1;
    @NonNull
    public final GiftPopupView giftPopupView2;
    @NonNull
    public final GiftPopupView giftPopupView3;
    @NonNull
    public final RelativeLayout layoutCallShowContainer;
    /**
     * Visibility from ofToUserWaitingCallVisible.
     */
    @NonNull
    public final LinearLayout llInfoMin;
    @NonNull
    public final GiftLottieAnimationView lottieView;
    /**
     * Kept private because the layout gives it no id. Its visibility follows
     * ofCallConnectingVisible.
     */
    @NonNull
    private final RelativeLayout mboundView10;
    /**
     * Has no id of its own, and its visibility always equals YzUserIconBg's.
     */
    @NonNull
    private final YzImageView mboundView2;
    /**
     * Has no id. Taps go to showCallEndDialog through callback id 2, and its visibility follows
     * ofEndCallVisible.
     */
    @NonNull
    private final YzImageView mboundView6;
    /**
     * Visibility from ofCallPreContainerByCallerVisible.
     */
    @NonNull
    public final LinearLayout preCallContainerCaller;
    /**
     * Visibility from ofCallPreContainerByReceverVisible, the observable under the highest local
     * field id.
     */
    @NonNull
    public final LinearLayout preCallContainerRecever;
    /**
     * Visibility from ofProfitVisible; its text is not bound here.
     */
    @NonNull
    public final YzTextView profit;
    /**
     * Slot 0 is the root view passed to the constructor, and setRootTag links it to this binding.
     */
    @NonNull
    public final RelativeLayout rootViewgroup;
    /**
     * Has no observable of its own. Its visibility is derived from ofCallNetWorkUnAbleVisible as
     * the opposite of the unstable-network text, shared with waitingbarConnect.
     */
    @NonNull
    public final YzTextView tvCallConnecting;
    /**
     * Shows ofCallNetWorkUnAbleVisible's value directly. Because tvCallConnecting gets the derived
     * opposite, the two are never both visible.
     */
    @NonNull
    public final YzTextView tvCallNetworkUnstableYz;
    /**
     * Its text comes from ofCallstateText.
     */
    @NonNull
    public final YzTextView tvNetworkStatus;
    /**
     * Found by id and not bound; other code sets its content.
     */
    @NonNull
    public final YzTextView tvTipsInfo;
    /**
     * Visibility from ofMinUserIconContainerVisible.
     */
    @NonNull
    public final RelativeLayout userIconReciverContainer;
    /**
     * Shares ofUserFromWaitingVisible with waitingbarInfo, so both always carry the same
     * visibility.
     */
    @NonNull
    public final RelativeLayout userInfoTop;
    /**
     * Visibility from ofBottomBtnByVideoContainerVisible.
     */
    @NonNull
    public final RelativeLayout videoCallBottomBtn;
    /**
     * Visibility from ofBottomBtnByVoiceContainerVisible.
     */
    @NonNull
    public final RelativeLayout voiceCallBottomBtn;
    /**
     * Gets exactly the same derived visibility as tvCallConnecting.
     */
    @NonNull
    public final WaitingBar waitingbarConnect;
    /**
     * Always set to the same visibility as userInfoTop.
     */
    @NonNull
    public final WaitingBar waitingbarInfo;
    /**
     * Visibility from ofWaitbarVisible.
     */
    @NonNull
    public final WaitingBar waitingbarNet;
    // variables
    @Nullable
    private SingleChatCallFragment mViewModel;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    /**
     * Each callback is final and tied to this object with a fixed source id. The id, not the field
     * name, picks the branch in _internalCallbackOnClick. This one, mCallback83, carries id 9 for
     * the quiet button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    /**
     * mCallback80 carries id 6, for the video-panel mode switch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    /**
     * mCallback79 carries id 5, for answering.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * mCallback77 carries id 3, for btnCanclePre.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    /**
     * mCallback87 carries id 13, for the gift button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    /**
     * mCallback76 carries id 2, for the private end-call image.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    /**
     * mCallback75 carries id 1, for anchorView.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    /**
     * mCallback85 carries id 11, for the mid icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback85;

    /**
     * Needs the inflated root of this layout; bind checks its tag before getting here. It fills
     * every view field, builds the callbacks and ends with invalidateAll, so the first
     * executeBindings writes every bound value.
     */
    public FragmentSingleChatCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the number of observable slots. It matches local field ids 0 to 26, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 27);
        // Walks the view tree once and returns 49 slots. Bound views land at the indices from
        // their binding tags, and id-only views land at the indices from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds);
        this.LayoutEmcsurfaceviewContainer = (RelativeLayout) bindings[35];
        this.LayoutEmcsurfaceviewSmallContainer = (RelativeLayout) bindings[36];
        this.LayoutVideoProgressContainer = (RelativeLayout) bindings[48];
        this.YzProgressview = (CountDownProgressView) bindings[28];
        // Only views in slots 0 to 34, the ones with bindings, have their tag cleared after
        // lookup. Id-only slots such as YzUserIcon skip this step.
        this.YzProgressview.setTag(null);
        this.YzUserIcon = (YzImageView) bindings[38];
        this.YzUserIconBg = (YzImageView) bindings[1];
        this.YzUserIconBg.setTag(null);
        this.YzUserMidIcon = (YzImageView) bindings[27];
        this.YzUserMidIcon.setTag(null);
        this.YzUserMidName = (YzTextView) bindings[41];
        this.YzUserName = (YzTextView) bindings[39];
        this.anchorView = (RelativeLayout) bindings[5];
        this.anchorView.setTag(null);
        this.btnAnswerCall = (ZhaiYouTopItemView) bindings[18];
        this.btnAnswerCall.setTag(null);
        this.btnCanclePre = (ZhaiYouTopItemView) bindings[15];
        this.btnCanclePre.setTag(null);
        this.btnChangeCameraVideo = (YzImageView) bindings[21];
        this.btnChangeCameraVideo.setTag(null);
        this.btnChangeModeVideo = (YzImageView) bindings[20];
        this.btnChangeModeVideo.setTag(null);
        this.btnChangeToVideoByVoice = (YzImageView) bindings[23];
        this.btnChangeToVideoByVoice.setTag(null);
        this.btnGift = (YzImageView) bindings[33];
        this.btnGift.setTag(null);
        this.btnHandsFreeVoice = (YzImageView) bindings[25];
        this.btnHandsFreeVoice.setTag(null);
        this.btnQuietVoice = (YzImageView) bindings[24];
        this.btnQuietVoice.setTag(null);
        this.btnRefuseCall = (ZhaiYouTopItemView) bindings[17];
        this.btnRefuseCall.setTag(null);
        this.callPrice = (YzTextView) bindings[9];
        this.callPrice.setTag(null);
        this.callTime = (TimeChronometer) bindings[8];
        this.callTime.setTag(null);
        this.careAboutCall = (YzTextView) bindings[30];
        this.careAboutCall.setTag(null);
        this.frescoView = (GiftFrescoAnimationView) bindings[46];
        this.giftContaner = (RelativeLayout) bindings[47];
        this.giftNum = (YzTextView) bindings[34];
        this.giftNum.setTag(null);
        this.giftPopupView1 = (GiftPopupView) bindings[42];
        this.giftPopupView2 = (GiftPopupView) bindings[43];
        this.giftPopupView3 = (GiftPopupView) bindings[44];
        this.layoutCallShowContainer = (RelativeLayout) bindings[37];
        this.llInfoMin = (LinearLayout) bindings[29];
        this.llInfoMin.setTag(null);
        this.lottieView = (GiftLottieAnimationView) bindings[45];
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (YzImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (YzImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.preCallContainerCaller = (LinearLayout) bindings[14];
        this.preCallContainerCaller.setTag(null);
        this.preCallContainerRecever = (LinearLayout) bindings[16];
        this.preCallContainerRecever.setTag(null);
        this.profit = (YzTextView) bindings[7];
        this.profit.setTag(null);
        // The root's tag is cleared here, then setRootTag below attaches this binding to it.
        this.rootViewgroup = (RelativeLayout) bindings[0];
        this.rootViewgroup.setTag(null);
        this.tvCallConnecting = (YzTextView) bindings[11];
        this.tvCallConnecting.setTag(null);
        this.tvCallNetworkUnstableYz = (YzTextView) bindings[13];
        this.tvCallNetworkUnstableYz.setTag(null);
        this.tvNetworkStatus = (YzTextView) bindings[31];
        this.tvNetworkStatus.setTag(null);
        this.tvTipsInfo = (YzTextView) bindings[40];
        this.userIconReciverContainer = (RelativeLayout) bindings[26];
        this.userIconReciverContainer.setTag(null);
        this.userInfoTop = (RelativeLayout) bindings[3];
        this.userInfoTop.setTag(null);
        this.videoCallBottomBtn = (RelativeLayout) bindings[19];
        this.videoCallBottomBtn.setTag(null);
        this.voiceCallBottomBtn = (RelativeLayout) bindings[22];
        this.voiceCallBottomBtn.setTag(null);
        this.waitingbarConnect = (WaitingBar) bindings[12];
        this.waitingbarConnect.setTag(null);
        this.waitingbarInfo = (WaitingBar) bindings[4];
        this.waitingbarInfo.setTag(null);
        this.waitingbarNet = (WaitingBar) bindings[32];
        this.waitingbarNet.setTag(null);
        // Links this binding to the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback82 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback83 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback80 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback81 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback79 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback77 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback78 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback87 = new android.databinding.generated.callback.OnClickListener(this, 13);
        mCallback86 = new android.databinding.generated.callback.OnClickListener(this, 12);
        mCallback76 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source ids 1 to 13 each get exactly one callback. They are only created here and are
        // attached to views later, in executeBindings.
        mCallback75 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback84 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mCallback85 = new android.databinding.generated.callback.OnClickListener(this, 11);
        // Sets only the full-invalidation bit. The first executeBindings then reads every
        // observable and also attaches the six listeners that are set only on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask instead of ORing into it. This is enough because 0x10000000 is
            // part of every mask tested in executeBindings. For example, 0x10000000 & 0x18000002
            // is nonzero, so the progress view is still refreshed.
            mDirtyFlags = 0x10000000L;
        }
        // Asks the library to run executeBindings; the views are not written in this call.
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set, including right after construction, until
     * executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing. A value that is
     * not a SingleChatCallFragment fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SingleChatCallFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the fragment, sets the view-model bit 0x8000000 and requests a rebind. Every
     * observable block in executeBindings tests that bit. So the next pass re-reads and
     * re-registers all 27 observables from the new fragment, or drops the registrations when it is
     * null.
     */
    public void setViewModel(@Nullable SingleChatCallFragment ViewModel) {
        // Written outside the lock. executeBindings and the click handler each copy it into a
        // local once, so each of them works with a single fragment throughout.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        // Tells observers of this binding that its viewModel property changed, apart from the
        // rebind that follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from the observable registered under localFieldId to its handler; that id is
     * the first argument of the matching updateRegistration call. A true return makes the library
     * schedule a rebind, and false leaves the binding alone. For example, ofGiftNumText is
     * registered under 14, so its change lands in case 14 and sets bit 0x4000.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOfBottomBtnByVideoContainerVisible((CustomObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelOfProgressVisible((CustomObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelOfWaitbarVisible((CustomObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelOfTakeCareAboutVisible((CustomObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelOfAnchorFaceViewVisible((CustomObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelOfProfitVisible((CustomObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelOfMinUserIconContainerVisible((CustomObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelOfGiftVisible((CustomObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelOfCallstateText((CustomObservableField) object, fieldId);
            case 9:
                return onChangeViewModelOfBottomBtnByVoiceContainerVisible((CustomObservableInt) object, fieldId);
            case 10:
                return onChangeViewModelOfCallPreContainerByCallerVisible((CustomObservableInt) object, fieldId);
            case 11:
                return onChangeViewModelOfCallNetWorkUnAbleVisible((CustomObservableInt) object, fieldId);
            case 12:
                return onChangeViewModelOfCancleClickable((CustomObservableBoolean) object, fieldId);
            case 13:
                return onChangeViewModelOfChangeCallTpyeClickable((CustomObservableBoolean) object, fieldId);
            case 14:
                return onChangeViewModelOfGiftNumText((CustomObservableField) object, fieldId);
            case 15:
                return onChangeViewModelOfChangeVideoModeVisible((CustomObservableInt) object, fieldId);
            case 16:
                return onChangeViewModelOfCallConnectingVisible((CustomObservableInt) object, fieldId);
            case 17:
                return onChangeViewModelOfAnswerClickable((CustomObservableBoolean) object, fieldId);
            case 18:
                return onChangeViewModelOfUserFromWaitingVisible((CustomObservableInt) object, fieldId);
            case 19:
                return onChangeViewModelOfCallTimeVisible((CustomObservableInt) object, fieldId);
            case 20:
                return onChangeViewModelOfEndCallVisible((CustomObservableInt) object, fieldId);
            case 21:
                return onChangeViewModelOfRejectClickable((CustomObservableBoolean) object, fieldId);
            case 22:
                return onChangeViewModelOfbackgroundVisible((CustomObservableInt) object, fieldId);
            case 23:
                return onChangeViewModelOfToUserWaitingCallVisible((CustomObservableInt) object, fieldId);
            case 24:
                return onChangeViewModelOfChangeCameraClickable((CustomObservableBoolean) object, fieldId);
            case 25:
                return onChangeViewModelOfIconFaceClicalbe((CustomObservableBoolean) object, fieldId);
            case 26:
                return onChangeViewModelOfCallPreContainerByReceverVisible((CustomObservableInt) object, fieldId);
        }
        // A local id outside 0 to 26 is ignored and causes no rebind.
        return false;
    }

    /**
     * Every handler below follows one pattern: only a change reported as BR._all sets its bit and
     * returns true. The bit is 1 shifted left by the local field id, and any other fieldId is
     * ignored. This one is id 0, bit 0x1, and it drives only videoCallBottomBtn.
     */
    private boolean onChangeViewModelOfBottomBtnByVideoContainerVisible(CustomObservableInt ViewModelOfBottomBtnByVideoContainerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // ORing under the lock keeps bits set earlier. executeBindings swaps the mask out
                // under the same lock, so no bit is lost between the two.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1, bit 0x2; drives only YzProgressview.
     */
    private boolean onChangeViewModelOfProgressVisible(CustomObservableInt ViewModelOfProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2, bit 0x4; drives only waitingbarNet.
     */
    private boolean onChangeViewModelOfWaitbarVisible(CustomObservableInt ViewModelOfWaitbarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 3, bit 0x8; drives careAboutCall's visibility.
     */
    private boolean onChangeViewModelOfTakeCareAboutVisible(CustomObservableInt ViewModelOfTakeCareAboutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 4, bit 0x10; drives anchorView's visibility.
     */
    private boolean onChangeViewModelOfAnchorFaceViewVisible(CustomObservableInt ViewModelOfAnchorFaceViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 5, bit 0x20; drives profit.
     */
    private boolean onChangeViewModelOfProfitVisible(CustomObservableInt ViewModelOfProfitVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6, bit 0x40; drives userIconReciverContainer.
     */
    private boolean onChangeViewModelOfMinUserIconContainerVisible(CustomObservableInt ViewModelOfMinUserIconContainerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 7, bit 0x80; drives btnGift's visibility.
     */
    private boolean onChangeViewModelOfGiftVisible(CustomObservableInt ViewModelOfGiftVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 8, bit 0x100. It drives tvNetworkStatus's text, and the string itself is read later in
     * executeBindings, not here.
     */
    private boolean onChangeViewModelOfCallstateText(CustomObservableField<String> ViewModelOfCallstateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 9, bit 0x200; drives voiceCallBottomBtn.
     */
    private boolean onChangeViewModelOfBottomBtnByVoiceContainerVisible(CustomObservableInt ViewModelOfBottomBtnByVoiceContainerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 10, bit 0x400; drives preCallContainerCaller.
     */
    private boolean onChangeViewModelOfCallPreContainerByCallerVisible(CustomObservableInt ViewModelOfCallPreContainerByCallerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 11, bit 0x800. It drives three views: tvCallNetworkUnstableYz directly, and
     * tvCallConnecting and waitingbarConnect through the derived opposite value.
     */
    private boolean onChangeViewModelOfCallNetWorkUnAbleVisible(CustomObservableInt ViewModelOfCallNetWorkUnAbleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 12, bit 0x1000; drives btnCanclePre's clickable state.
     */
    private boolean onChangeViewModelOfCancleClickable(CustomObservableBoolean ViewModelOfCancleClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 13, bit 0x2000; drives the clickable state of both mode-switch buttons.
     */
    private boolean onChangeViewModelOfChangeCallTpyeClickable(CustomObservableBoolean ViewModelOfChangeCallTpyeClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 14, bit 0x4000; drives giftNum's text.
     */
    private boolean onChangeViewModelOfGiftNumText(CustomObservableField<String> ViewModelOfGiftNumText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 15, bit 0x8000; drives only the visibility of btnChangeToVideoByVoice.
     */
    private boolean onChangeViewModelOfChangeVideoModeVisible(CustomObservableInt ViewModelOfChangeVideoModeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 16, bit 0x10000; drives the private container in slot 10.
     */
    private boolean onChangeViewModelOfCallConnectingVisible(CustomObservableInt ViewModelOfCallConnectingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 17, bit 0x20000; drives btnAnswerCall's clickable state.
     */
    private boolean onChangeViewModelOfAnswerClickable(CustomObservableBoolean ViewModelOfAnswerClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 18, bit 0x40000; drives both userInfoTop and waitingbarInfo.
     */
    private boolean onChangeViewModelOfUserFromWaitingVisible(CustomObservableInt ViewModelOfUserFromWaitingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 19, bit 0x80000; drives both callPrice and callTime.
     */
    private boolean onChangeViewModelOfCallTimeVisible(CustomObservableInt ViewModelOfCallTimeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 20, bit 0x100000; drives the private end-call image.
     */
    private boolean onChangeViewModelOfEndCallVisible(CustomObservableInt ViewModelOfEndCallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 21, bit 0x200000; drives btnRefuseCall's clickable state.
     */
    private boolean onChangeViewModelOfRejectClickable(CustomObservableBoolean ViewModelOfRejectClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 22, bit 0x400000; drives YzUserIconBg and the private image in slot 2.
     */
    private boolean onChangeViewModelOfbackgroundVisible(CustomObservableInt ViewModelOfbackgroundVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 23, bit 0x800000; drives llInfoMin.
     */
    private boolean onChangeViewModelOfToUserWaitingCallVisible(CustomObservableInt ViewModelOfToUserWaitingCallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 24, bit 0x1000000; drives btnChangeCameraVideo's clickable state.
     */
    private boolean onChangeViewModelOfChangeCameraClickable(CustomObservableBoolean ViewModelOfChangeCameraClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 25, bit 0x2000000; drives YzUserMidIcon's clickable state.
     */
    private boolean onChangeViewModelOfIconFaceClicalbe(CustomObservableBoolean ViewModelOfIconFaceClicalbe, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 26, bit 0x4000000, the last observable bit. The next bit up, 0x8000000, belongs to the
     * view model itself, and 0x10000000 to full invalidation.
     */
    private boolean onChangeViewModelOfCallPreContainerByReceverVisible(CustomObservableInt ViewModelOfCallPreContainerByReceverVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First it reads each observable whose own bit, the
     * view-model bit or the full-invalidation bit is set. Then it writes only the views whose
     * masks match. Locals keep their defaults when the view model or an observable is null, so
     * those views get the int 0, clickable false or a null text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelOfCallNetWorkUnAbleVisibleGone = false;
        synchronized (this) {
            // Taking and zeroing the mask in one locked step means a change that arrives during
            // the writes below sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when a value cannot be read: 0 for visibilities,
        // false for clickable flags and null for texts.
        int viewModelOfProfitVisibleInt = 0;
        int viewModelOfCallTimeVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfBottomBtnByVideoContainerVisible = null;
        int viewModelOfEndCallVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfProgressVisible = null;
        int viewModelOfCallPreContainerByReceverVisibleInt = 0;
        boolean viewModelOfRejectClickableBoolean = false;
        boolean viewModelOfIconFaceClicalbeBoolean = false;
        int viewModelOfCallNetWorkUnAbleVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfWaitbarVisible = null;
        boolean viewModelOfCancleClickableBoolean = false;
        int viewModelOfProgressVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfTakeCareAboutVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfAnchorFaceViewVisible = null;
        int viewModelOfTakeCareAboutVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfProfitVisible = null;
        int viewModelOfBottomBtnByVoiceContainerVisibleInt = 0;
        boolean viewModelOfChangeCallTpyeClickableBoolean = false;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfMinUserIconContainerVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfGiftVisible = null;
        com.kelin.mvvmlight.base.CustomObservableField<String> viewModelOfCallstateText = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfBottomBtnByVoiceContainerVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallPreContainerByCallerVisible = null;
        // Read once, so every block in this pass uses the same fragment even if setViewModel runs
        // meanwhile.
        SingleChatCallFragment viewModel = mViewModel;
        int viewModelOfbackgroundVisibleInt = 0;
        int viewModelOfToUserWaitingCallVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallNetWorkUnAbleVisible = null;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfCancleClickable = null;
        int viewModelOfGiftVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfChangeCallTpyeClickable = null;
        java.lang.String viewModelOfCallstateTextGet = null;
        com.kelin.mvvmlight.base.CustomObservableField<String> viewModelOfGiftNumText = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfChangeVideoModeVisible = null;
        int viewModelOfAnchorFaceViewVisibleInt = 0;
        int viewModelOfWaitbarVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallConnectingVisible = null;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfAnswerClickable = null;
        boolean viewModelOfAnswerClickableBoolean = false;
        int viewModelOfChangeVideoModeVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfUserFromWaitingVisible = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallTimeVisible = null;
        int viewModelOfCallPreContainerByCallerVisibleInt = 0;
        int viewModelOfCallNetWorkUnAbleVisibleViewGONEViewVISIBLE = 0;
        int viewModelOfCallConnectingVisibleInt = 0;
        java.lang.String viewModelOfGiftNumTextGet = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfEndCallVisible = null;
        int viewModelOfBottomBtnByVideoContainerVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfRejectClickable = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfbackgroundVisible = null;
        boolean viewModelOfChangeCameraClickableBoolean = false;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfToUserWaitingCallVisible = null;
        int viewModelOfUserFromWaitingVisibleInt = 0;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfChangeCameraClickable = null;
        com.kelin.mvvmlight.base.CustomObservableBoolean viewModelOfIconFaceClicalbe = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallPreContainerByReceverVisible = null;
        int viewModelOfMinUserIconContainerVisibleInt = 0;

        // 0x1fffffff covers all 29 bits in use: 27 observable bits, the view-model bit and the
        // full-invalidation bit. When none is set, every read is skipped.
        if ((dirtyFlags & 0x1fffffffL) != 0) {


            // Each block's mask is its own bit plus 0x18000000, the view-model and
            // full-invalidation bits. For example, a change of ofBottomBtnByVideoContainerVisible
            // sets only 0x1, so only this block reads and only videoCallBottomBtn is written
            // below.
            if ((dirtyFlags & 0x18000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofBottomBtnByVideoContainerVisible
                        viewModelOfBottomBtnByVideoContainerVisible = viewModel.ofBottomBtnByVideoContainerVisible;
                    }
                    // Registers under local id 0 even when the reference is null. A null reference
                    // drops any listener still attached to an old fragment's observable.
                    updateRegistration(0, viewModelOfBottomBtnByVideoContainerVisible);


                // A null observable leaves the int at its default 0.
                if (viewModelOfBottomBtnByVideoContainerVisible != null) {
                    // read viewModel.ofBottomBtnByVideoContainerVisible.get()
                    viewModelOfBottomBtnByVideoContainerVisibleInt = viewModelOfBottomBtnByVideoContainerVisible.get();
                }
            }
            // Same read-and-register steps for id 1; the value feeds only the progress view.
            if ((dirtyFlags & 0x18000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofProgressVisible
                        viewModelOfProgressVisible = viewModel.ofProgressVisible;
                    }
                    updateRegistration(1, viewModelOfProgressVisible);


                if (viewModelOfProgressVisible != null) {
                    // read viewModel.ofProgressVisible.get()
                    viewModelOfProgressVisibleInt = viewModelOfProgressVisible.get();
                }
            }
            if ((dirtyFlags & 0x18000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofWaitbarVisible
                        viewModelOfWaitbarVisible = viewModel.ofWaitbarVisible;
                    }
                    updateRegistration(2, viewModelOfWaitbarVisible);


                if (viewModelOfWaitbarVisible != null) {
                    // read viewModel.ofWaitbarVisible.get()
                    viewModelOfWaitbarVisibleInt = viewModelOfWaitbarVisible.get();
                }
            }
            if ((dirtyFlags & 0x18000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofTakeCareAboutVisible
                        viewModelOfTakeCareAboutVisible = viewModel.ofTakeCareAboutVisible;
                    }
                    updateRegistration(3, viewModelOfTakeCareAboutVisible);


                if (viewModelOfTakeCareAboutVisible != null) {
                    // read viewModel.ofTakeCareAboutVisible.get()
                    viewModelOfTakeCareAboutVisibleInt = viewModelOfTakeCareAboutVisible.get();
                }
            }
            if ((dirtyFlags & 0x18000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofAnchorFaceViewVisible
                        viewModelOfAnchorFaceViewVisible = viewModel.ofAnchorFaceViewVisible;
                    }
                    updateRegistration(4, viewModelOfAnchorFaceViewVisible);


                if (viewModelOfAnchorFaceViewVisible != null) {
                    // read viewModel.ofAnchorFaceViewVisible.get()
                    viewModelOfAnchorFaceViewVisibleInt = viewModelOfAnchorFaceViewVisible.get();
                }
            }
            if ((dirtyFlags & 0x18000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofProfitVisible
                        viewModelOfProfitVisible = viewModel.ofProfitVisible;
                    }
                    updateRegistration(5, viewModelOfProfitVisible);


                if (viewModelOfProfitVisible != null) {
                    // read viewModel.ofProfitVisible.get()
                    viewModelOfProfitVisibleInt = viewModelOfProfitVisible.get();
                }
            }
            if ((dirtyFlags & 0x18000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofMinUserIconContainerVisible
                        viewModelOfMinUserIconContainerVisible = viewModel.ofMinUserIconContainerVisible;
                    }
                    updateRegistration(6, viewModelOfMinUserIconContainerVisible);


                if (viewModelOfMinUserIconContainerVisible != null) {
                    // read viewModel.ofMinUserIconContainerVisible.get()
                    viewModelOfMinUserIconContainerVisibleInt = viewModelOfMinUserIconContainerVisible.get();
                }
            }
            if ((dirtyFlags & 0x18000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofGiftVisible
                        viewModelOfGiftVisible = viewModel.ofGiftVisible;
                    }
                    updateRegistration(7, viewModelOfGiftVisible);


                if (viewModelOfGiftVisible != null) {
                    // read viewModel.ofGiftVisible.get()
                    viewModelOfGiftVisibleInt = viewModelOfGiftVisible.get();
                }
            }
            // This block reads a string instead of an int; a null observable leaves it null.
            if ((dirtyFlags & 0x18000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofCallstateText
                        viewModelOfCallstateText = viewModel.ofCallstateText;
                    }
                    updateRegistration(8, viewModelOfCallstateText);


                if (viewModelOfCallstateText != null) {
                    // read viewModel.ofCallstateText.get()
                    viewModelOfCallstateTextGet = viewModelOfCallstateText.get();
                }
            }
            if ((dirtyFlags & 0x18000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofBottomBtnByVoiceContainerVisible
                        viewModelOfBottomBtnByVoiceContainerVisible = viewModel.ofBottomBtnByVoiceContainerVisible;
                    }
                    updateRegistration(9, viewModelOfBottomBtnByVoiceContainerVisible);


                if (viewModelOfBottomBtnByVoiceContainerVisible != null) {
                    // read viewModel.ofBottomBtnByVoiceContainerVisible.get()
                    viewModelOfBottomBtnByVoiceContainerVisibleInt = viewModelOfBottomBtnByVoiceContainerVisible.get();
                }
            }
            if ((dirtyFlags & 0x18000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofCallPreContainerByCallerVisible
                        viewModelOfCallPreContainerByCallerVisible = viewModel.ofCallPreContainerByCallerVisible;
                    }
                    updateRegistration(10, viewModelOfCallPreContainerByCallerVisible);


                if (viewModelOfCallPreContainerByCallerVisible != null) {
                    // read viewModel.ofCallPreContainerByCallerVisible.get()
                    viewModelOfCallPreContainerByCallerVisibleInt = viewModelOfCallPreContainerByCallerVisible.get();
                }
            }
            // Besides the plain int, this block derives a second value, the opposite visibility
            // for the connecting views.
            if ((dirtyFlags & 0x18000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofCallNetWorkUnAbleVisible
                        viewModelOfCallNetWorkUnAbleVisible = viewModel.ofCallNetWorkUnAbleVisible;
                    }
                    updateRegistration(11, viewModelOfCallNetWorkUnAbleVisible);


                if (viewModelOfCallNetWorkUnAbleVisible != null) {
                    // read viewModel.ofCallNetWorkUnAbleVisible.get()
                    viewModelOfCallNetWorkUnAbleVisibleInt = viewModelOfCallNetWorkUnAbleVisible.get();
                }

                    // 8 is View.GONE, so this flag is true only when the unstable-network hint is
                    // gone. A value of 4, INVISIBLE, counts as not gone.
                    viewModelOfCallNetWorkUnAbleVisibleGone = ((viewModelOfCallNetWorkUnAbleVisibleInt) == (8)) ? true : false;
                if((dirtyFlags & 0x18000800L) != 0) {
                    if(viewModelOfCallNetWorkUnAbleVisibleGone) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // the connecting views are visible only while the unstable-network hint is gone
                    viewModelOfCallNetWorkUnAbleVisibleViewGONEViewVISIBLE = (viewModelOfCallNetWorkUnAbleVisibleGone) ? 0 : 8;
            }
            // First of the boolean blocks: the value becomes a clickable flag, and a null
            // observable leaves it false.
            if ((dirtyFlags & 0x18001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofCancleClickable
                        viewModelOfCancleClickable = viewModel.ofCancleClickable;
                    }
                    updateRegistration(12, viewModelOfCancleClickable);


                if (viewModelOfCancleClickable != null) {
                    // read viewModel.ofCancleClickable.get()
                    viewModelOfCancleClickableBoolean = viewModelOfCancleClickable.get();
                }
            }
            if ((dirtyFlags & 0x18002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofChangeCallTpyeClickable
                        viewModelOfChangeCallTpyeClickable = viewModel.ofChangeCallTpyeClickable;
                    }
                    updateRegistration(13, viewModelOfChangeCallTpyeClickable);


                if (viewModelOfChangeCallTpyeClickable != null) {
                    // read viewModel.ofChangeCallTpyeClickable.get()
                    viewModelOfChangeCallTpyeClickableBoolean = viewModelOfChangeCallTpyeClickable.get();
                }
            }
            // Second text block; a null observable leaves the gift count string null.
            if ((dirtyFlags & 0x18004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofGiftNumText
                        viewModelOfGiftNumText = viewModel.ofGiftNumText;
                    }
                    updateRegistration(14, viewModelOfGiftNumText);


                if (viewModelOfGiftNumText != null) {
                    // read viewModel.ofGiftNumText.get()
                    viewModelOfGiftNumTextGet = viewModelOfGiftNumText.get();
                }
            }
            if ((dirtyFlags & 0x18008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofChangeVideoModeVisible
                        viewModelOfChangeVideoModeVisible = viewModel.ofChangeVideoModeVisible;
                    }
                    updateRegistration(15, viewModelOfChangeVideoModeVisible);


                if (viewModelOfChangeVideoModeVisible != null) {
                    // read viewModel.ofChangeVideoModeVisible.get()
                    viewModelOfChangeVideoModeVisibleInt = viewModelOfChangeVideoModeVisible.get();
                }
            }
            if ((dirtyFlags & 0x18010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofCallConnectingVisible
                        viewModelOfCallConnectingVisible = viewModel.ofCallConnectingVisible;
                    }
                    updateRegistration(16, viewModelOfCallConnectingVisible);


                if (viewModelOfCallConnectingVisible != null) {
                    // read viewModel.ofCallConnectingVisible.get()
                    viewModelOfCallConnectingVisibleInt = viewModelOfCallConnectingVisible.get();
                }
            }
            if ((dirtyFlags & 0x18020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofAnswerClickable
                        viewModelOfAnswerClickable = viewModel.ofAnswerClickable;
                    }
                    updateRegistration(17, viewModelOfAnswerClickable);


                if (viewModelOfAnswerClickable != null) {
                    // read viewModel.ofAnswerClickable.get()
                    viewModelOfAnswerClickableBoolean = viewModelOfAnswerClickable.get();
                }
            }
            if ((dirtyFlags & 0x18040000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofUserFromWaitingVisible
                        viewModelOfUserFromWaitingVisible = viewModel.ofUserFromWaitingVisible;
                    }
                    updateRegistration(18, viewModelOfUserFromWaitingVisible);


                if (viewModelOfUserFromWaitingVisible != null) {
                    // read viewModel.ofUserFromWaitingVisible.get()
                    viewModelOfUserFromWaitingVisibleInt = viewModelOfUserFromWaitingVisible.get();
                }
            }
            if ((dirtyFlags & 0x18080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofCallTimeVisible
                        viewModelOfCallTimeVisible = viewModel.ofCallTimeVisible;
                    }
                    updateRegistration(19, viewModelOfCallTimeVisible);


                if (viewModelOfCallTimeVisible != null) {
                    // read viewModel.ofCallTimeVisible.get()
                    viewModelOfCallTimeVisibleInt = viewModelOfCallTimeVisible.get();
                }
            }
            if ((dirtyFlags & 0x18100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofEndCallVisible
                        viewModelOfEndCallVisible = viewModel.ofEndCallVisible;
                    }
                    updateRegistration(20, viewModelOfEndCallVisible);


                if (viewModelOfEndCallVisible != null) {
                    // read viewModel.ofEndCallVisible.get()
                    viewModelOfEndCallVisibleInt = viewModelOfEndCallVisible.get();
                }
            }
            if ((dirtyFlags & 0x18200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofRejectClickable
                        viewModelOfRejectClickable = viewModel.ofRejectClickable;
                    }
                    updateRegistration(21, viewModelOfRejectClickable);


                if (viewModelOfRejectClickable != null) {
                    // read viewModel.ofRejectClickable.get()
                    viewModelOfRejectClickableBoolean = viewModelOfRejectClickable.get();
                }
            }
            if ((dirtyFlags & 0x18400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofbackgroundVisible
                        viewModelOfbackgroundVisible = viewModel.ofbackgroundVisible;
                    }
                    updateRegistration(22, viewModelOfbackgroundVisible);


                if (viewModelOfbackgroundVisible != null) {
                    // read viewModel.ofbackgroundVisible.get()
                    viewModelOfbackgroundVisibleInt = viewModelOfbackgroundVisible.get();
                }
            }
            if ((dirtyFlags & 0x18800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofToUserWaitingCallVisible
                        viewModelOfToUserWaitingCallVisible = viewModel.ofToUserWaitingCallVisible;
                    }
                    updateRegistration(23, viewModelOfToUserWaitingCallVisible);


                if (viewModelOfToUserWaitingCallVisible != null) {
                    // read viewModel.ofToUserWaitingCallVisible.get()
                    viewModelOfToUserWaitingCallVisibleInt = viewModelOfToUserWaitingCallVisible.get();
                }
            }
            // From here the masks change form: 0x19000000, 0x1a000000 and 0x1c000000 are bits 24,
            // 25 and 26 each combined with the same two upper bits.
            if ((dirtyFlags & 0x19000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofChangeCameraClickable
                        viewModelOfChangeCameraClickable = viewModel.ofChangeCameraClickable;
                    }
                    updateRegistration(24, viewModelOfChangeCameraClickable);


                if (viewModelOfChangeCameraClickable != null) {
                    // read viewModel.ofChangeCameraClickable.get()
                    viewModelOfChangeCameraClickableBoolean = viewModelOfChangeCameraClickable.get();
                }
            }
            if ((dirtyFlags & 0x1a000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofIconFaceClicalbe
                        viewModelOfIconFaceClicalbe = viewModel.ofIconFaceClicalbe;
                    }
                    updateRegistration(25, viewModelOfIconFaceClicalbe);


                if (viewModelOfIconFaceClicalbe != null) {
                    // read viewModel.ofIconFaceClicalbe.get()
                    viewModelOfIconFaceClicalbeBoolean = viewModelOfIconFaceClicalbe.get();
                }
            }
            if ((dirtyFlags & 0x1c000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ofCallPreContainerByReceverVisible
                        viewModelOfCallPreContainerByReceverVisible = viewModel.ofCallPreContainerByReceverVisible;
                    }
                    updateRegistration(26, viewModelOfCallPreContainerByReceverVisible);


                if (viewModelOfCallPreContainerByReceverVisible != null) {
                    // read viewModel.ofCallPreContainerByReceverVisible.get()
                    viewModelOfCallPreContainerByReceverVisibleInt = viewModelOfCallPreContainerByReceverVisible.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18000002L) != 0) {
            // Write phase. Each view is updated under exactly the mask its value was read under,
            // so a view is written only in a pass where its value was actually read.
            ViewBindingAdapter.setVisibility(this.YzProgressview, viewModelOfProgressVisibleInt);
        }
        if ((dirtyFlags & 0x18400000L) != 0) {
            // One value feeds two views; changing the source of one means changing both lines.
            ViewBindingAdapter.setVisibility(this.YzUserIconBg, viewModelOfbackgroundVisibleInt);
            ViewBindingAdapter.setVisibility(this.mboundView2, viewModelOfbackgroundVisibleInt);
        }
        if ((dirtyFlags & 0x1a000000L) != 0) {
            // The android.databinding.adapters setOnClick attaches callback id 11 and sets the
            // icon's clickable state from ofIconFaceClicalbe in one call.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.YzUserMidIcon, mCallback85, viewModelOfIconFaceClicalbeBoolean);
        }
        // Runs only on full invalidation, as after the constructor. These six listeners have no
        // clickable flag, and each click looks up the current view model when it happens. So a new
        // fragment from setViewModel does not need them attached again.
        if ((dirtyFlags & 0x10000000L) != 0) {
            this.anchorView.setOnClickListener(mCallback75);
            this.btnGift.setOnClickListener(mCallback87);
            this.btnHandsFreeVoice.setOnClickListener(mCallback84);
            this.btnQuietVoice.setOnClickListener(mCallback83);
            this.careAboutCall.setOnClickListener(mCallback86);
            this.mboundView6.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            ViewBindingAdapter.setVisibility(this.anchorView, viewModelOfAnchorFaceViewVisibleInt);
        }
        if ((dirtyFlags & 0x18020000L) != 0) {
            // When ofAnswerClickable is false, the answer button keeps callback id 5 but is not
            // clickable.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnAnswerCall, mCallback79, viewModelOfAnswerClickableBoolean);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnCanclePre, mCallback77, viewModelOfCancleClickableBoolean);
        }
        if ((dirtyFlags & 0x19000000L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnChangeCameraVideo, mCallback81, viewModelOfChangeCameraClickableBoolean);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            // Both switch buttons follow the single flag ofChangeCallTpyeClickable. Both reach
            // changeVoiceCall, but through different source ids, 6 and 8.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnChangeModeVideo, mCallback80, viewModelOfChangeCallTpyeClickableBoolean);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnChangeToVideoByVoice, mCallback82, viewModelOfChangeCallTpyeClickableBoolean);
        }
        if ((dirtyFlags & 0x18008000L) != 0) {
            // Only the voice-panel switch button has a bound visibility; the video-panel one has
            // none.
            ViewBindingAdapter.setVisibility(this.btnChangeToVideoByVoice, viewModelOfChangeVideoModeVisibleInt);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            ViewBindingAdapter.setVisibility(this.btnGift, viewModelOfGiftVisibleInt);
        }
        if ((dirtyFlags & 0x18200000L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnRefuseCall, mCallback78, viewModelOfRejectClickableBoolean);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            ViewBindingAdapter.setVisibility(this.callPrice, viewModelOfCallTimeVisibleInt);
            ViewBindingAdapter.setVisibility(this.callTime, viewModelOfCallTimeVisibleInt);
        }
        if ((dirtyFlags & 0x18000008L) != 0) {
            ViewBindingAdapter.setVisibility(this.careAboutCall, viewModelOfTakeCareAboutVisibleInt);
        }
        if ((dirtyFlags & 0x18004000L) != 0) {
            // A null string from a missing view model is passed through to the text adapter
            // unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftNum, viewModelOfGiftNumTextGet);
        }
        if ((dirtyFlags & 0x18800000L) != 0) {
            ViewBindingAdapter.setVisibility(this.llInfoMin, viewModelOfToUserWaitingCallVisibleInt);
        }
        if ((dirtyFlags & 0x18010000L) != 0) {
            ViewBindingAdapter.setVisibility(this.mboundView10, viewModelOfCallConnectingVisibleInt);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            ViewBindingAdapter.setVisibility(this.mboundView6, viewModelOfEndCallVisibleInt);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            ViewBindingAdapter.setVisibility(this.preCallContainerCaller, viewModelOfCallPreContainerByCallerVisibleInt);
        }
        if ((dirtyFlags & 0x1c000000L) != 0) {
            ViewBindingAdapter.setVisibility(this.preCallContainerRecever, viewModelOfCallPreContainerByReceverVisibleInt);
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            ViewBindingAdapter.setVisibility(this.profit, viewModelOfProfitVisibleInt);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            // Worked case: if ofCallNetWorkUnAbleVisible holds 0 (VISIBLE), the derived value is
            // 8. tvCallConnecting and waitingbarConnect are then gone while
            // tvCallNetworkUnstableYz shows. If it holds 8, the two sides swap.
            ViewBindingAdapter.setVisibility(this.tvCallConnecting, viewModelOfCallNetWorkUnAbleVisibleViewGONEViewVISIBLE);
            ViewBindingAdapter.setVisibility(this.tvCallNetworkUnstableYz, viewModelOfCallNetWorkUnAbleVisibleInt);
            ViewBindingAdapter.setVisibility(this.waitingbarConnect, viewModelOfCallNetWorkUnAbleVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            // Call-state text for tvNetworkStatus, read from ofCallstateText in the 0x100 block.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetworkStatus, viewModelOfCallstateTextGet);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            ViewBindingAdapter.setVisibility(this.userIconReciverContainer, viewModelOfMinUserIconContainerVisibleInt);
        }
        if ((dirtyFlags & 0x18040000L) != 0) {
            // Two views, one value; they are always shown or hidden together.
            ViewBindingAdapter.setVisibility(this.userInfoTop, viewModelOfUserFromWaitingVisibleInt);
            ViewBindingAdapter.setVisibility(this.waitingbarInfo, viewModelOfUserFromWaitingVisibleInt);
        }
        if ((dirtyFlags & 0x18000001L) != 0) {
            ViewBindingAdapter.setVisibility(this.videoCallBottomBtn, viewModelOfBottomBtnByVideoContainerVisibleInt);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            ViewBindingAdapter.setVisibility(this.voiceCallBottomBtn, viewModelOfBottomBtnByVoiceContainerVisibleInt);
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            ViewBindingAdapter.setVisibility(this.waitingbarNet, viewModelOfWaitbarVisibleInt);
        }
    }

    /**
     * Receives every click from the thirteen callbacks, each identified by the source id it was
     * built with. A click does nothing when no view model is set, and an unknown id falls through
     * the switch without effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;
        // localize variables for thread safety
        SingleChatCallFragment viewModel = mViewModel;
        // Ids 1 and 11 both call showUserZoomInfoDialog, and ids 6 and 8 both call
        // changeVoiceCall. Each view still keeps its own id and callback field.
        switch(sourceId) {
            // Id 1, from anchorView.
            case 1: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.showUserZoomInfoDialog()
                if (viewModelNotNull) {

                    viewModel.showUserZoomInfoDialog();
                }
                break;
            }
            // Id 2, from the private end-call image in slot 6.
            case 2: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.showCallEndDialog()
                if (viewModelNotNull) {

                    viewModel.showCallEndDialog();
                }
                break;
            }
            // Id 3, from btnCanclePre; it is the only path to hangUpVideoCall in this class.
            case 3: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.hangUpVideoCall()
                if (viewModelNotNull) {

                    viewModel.hangUpVideoCall();
                }
                break;
            }
            // Id 4, from btnRefuseCall.
            case 4: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.refuseCall()
                if (viewModelNotNull) {

                    viewModel.refuseCall();
                }
                break;
            }
            // Id 5, from btnAnswerCall.
            case 5: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.answerCall()
                if (viewModelNotNull) {

                    viewModel.answerCall();
                }
                break;
            }
            // Id 6, from btnChangeModeVideo on the video panel.
            case 6: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.changeVoiceCall()
                if (viewModelNotNull) {

                    viewModel.changeVoiceCall();
                }
                break;
            }
            // Id 7, from btnChangeCameraVideo.
            case 7: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.changeCamera()
                if (viewModelNotNull) {

                    viewModel.changeCamera();
                }
                break;
            }
            // Id 8, from btnChangeToVideoByVoice on the voice panel.
            case 8: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.changeVoiceCall()
                if (viewModelNotNull) {

                    viewModel.changeVoiceCall();
                }
                break;
            }
            // Id 9, from btnQuietVoice.
            case 9: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.toBeQuiet()
                if (viewModelNotNull) {

                    viewModel.toBeQuiet();
                }
                break;
            }
            // Id 10, from btnHandsFreeVoice.
            case 10: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.handsFree()
                if (viewModelNotNull) {

                    viewModel.handsFree();
                }
                break;
            }
            // Id 11, from YzUserMidIcon.
            case 11: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.showUserZoomInfoDialog()
                if (viewModelNotNull) {

                    viewModel.showUserZoomInfoDialog();
                }
                break;
            }
            // Id 12, from careAboutCall.
            case 12: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.careAboutTargetUser()
                if (viewModelNotNull) {

                    viewModel.careAboutTargetUser();
                }
                break;
            }
            // Id 13, from btnGift.
            case 13: {
                // viewModel != null
                viewModelNotNull = viewModel != null;
                // viewModel.showGiftDialog()
                if (viewModelNotNull) {

                    viewModel.showGiftDialog();
                }
                break;
            }
        }
    }

    /**
     * Wraps an already inflated view of this layout. The root must carry the layout tag checked
     * below. Any other tag, including null, throws RuntimeException before any view is looked up.
     */
    @NonNull
    public static FragmentSingleChatCallBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/fragment_single_chat_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which looks up all views again and schedules a full
        // rebind.
        return new FragmentSingleChatCallBinding(component, view);
    }
}
