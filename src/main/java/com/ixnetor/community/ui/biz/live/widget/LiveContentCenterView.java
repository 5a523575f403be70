/*
 * Builds the centre panel of a live room: the chat list, a family member list that fades in and
 * out, a recommended family anchor tile, a red-packet counter, vehicle entry effects, an activity
 * progress bar and a countdown. initView inflates the layout and wires the adapters, the fade
 * animators and the click handlers. joinRoomSuccess then loads the family data, and push handlers
 * feed the chat adapter and the counters. State about the family list (has family, has recommended
 * anchor, opened) lives in the shared FamilyMemberHelper singleton, and this view reads and writes
 * it. reset clears widgets, adapters, counters and Rx subscriptions for reuse in the next room.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.FamilyMemberHelper;
import com.ixnetor.community.ui.biz.live.adapter.FamilyAdapter;
import com.ixnetor.community.ui.biz.live.adapter.LiveChatRecyclerAdapter;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.widget.ZuojiaEnterView;
import com.ixnetor.community.ui.widget.diamondhongbao.DiamondHongbaoDialog;
import com.ixnetor.community.ui.widget.diamondhongbao.RoomHongbaoAvailableNumberView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import rx.Subscription;

/**
 * 视频界面 聊天Adapter 家族列表右父布局
 */

public class LiveContentCenterView extends BaseCustomView implements View.OnClickListener {
	public FamilyMemberView view_family_recommend;
	public FamilyListSwitches hv_open_family;
	private ListView recycler_family_member;

	public YzLiveChatRecyclerView live_chat_recyclerview;
	private RoomHongbaoAvailableNumberView view_hongbao_available;
	private ZuojiaEnterView
			view_zuojia_enter;
	private InterceptViewGroup intercept_group;

	private LiveChatRecyclerAdapter chatAdapter;
	private FamilyAdapter familyAdapter;
	/**
	 * Shared singleton whose flags decide which family widgets are shown here and whether the list
	 * is open.
	 */
	private FamilyMemberHelper familyMemberHelper;
	private ObjectAnimator fadeIn;
	private ObjectAnimator fadeOut;


	private LiveCountdownView live_countdown_view;
	private RoomActiveView room_active_view;
	/**
	 * Count of red packets known to be available. Above 1, a tap fetches the full list; at 1 or
	 * less, a tap grabs the packet stored in the counter view's tag.
	 */
	private int mHongbaoNumber;
	/**
	 * Holds subscriptions for this room; reset unsubscribes it and replaces it with a fresh
	 * instance.
	 */
	private RxManage mRxManage;
	public LiveContentCenterView(@NonNull Context context) {
		super(context);
	}

	public LiveContentCenterView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ZuojiaEnterView getZuojiaView(){
		return view_zuojia_enter;
	}

	@Override
	protected void initView() {
		init();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	private void init() {
		familyMemberHelper = FamilyMemberHelper.getInstance();
		// Inflation must come first, because every findChildViewById below looks in the inflated
		// children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_live_panel_center, this);
		view_zuojia_enter = (ZuojiaEnterView) findChildViewById(R.id.view_zuojia_enter);
		room_active_view = (RoomActiveView) findChildViewById(R.id.room_active_view);
		recycler_family_member = (ListView) findChildViewById(R.id.recycler_family_member);
		hv_open_family = (FamilyListSwitches) findChildViewById(R.id.hv_open_family);
		view_family_recommend = (FamilyMemberView) findChildViewById(R.id.view_family_recommend);

		live_chat_recyclerview = (YzLiveChatRecyclerView) findChildViewById(R.id.live_chat_recyclerview);

		view_hongbao_available = (RoomHongbaoAvailableNumberView) findChildViewById(R.id.view_hongbao_available);

		// Uses present, so the presenter must already be set when initView runs.
		chatAdapter = new LiveChatRecyclerAdapter(present, live_chat_recyclerview);
		LinearLayoutManager chatLinearManager = new LinearLayoutManager(getContext());
		// Stacking from the end keeps the newest messages at the bottom. Removing the item
		// animator stops change animations on each new message.
		chatLinearManager.setStackFromEnd(true);
		live_chat_recyclerview.setItemAnimator(null);
		chatLinearManager.setOrientation(LinearLayoutManager.VERTICAL);
		live_chat_recyclerview.setLayoutManager(chatLinearManager);
		live_chat_recyclerview.setAdapter(chatAdapter);

		view_family_recommend.setPresenter(present);

		live_countdown_view = (LiveCountdownView) findChildViewById(R.id.live_countdown_view);

		familyAdapter = new FamilyAdapter(getContext());
		recycler_family_member.setAdapter(familyAdapter);
		// Both animators fade the list's alpha over 300 ms, from 0 to 1 and from 1 to 0.
		fadeIn = ObjectAnimator.ofFloat(recycler_family_member, "alpha", 0f, 1f);
		fadeIn.setDuration(300);
		fadeIn.setInterpolator(new LinearInterpolator());
		fadeOut = ObjectAnimator.ofFloat(recycler_family_member, "alpha", 1f, 0f);
		fadeOut.setDuration(300);
		fadeOut.setInterpolator(new LinearInterpolator());
		// Both animators get a listener built around the same animFinishListener, so its
		// onAnimatorStart runs for opening and closing alike.
		fadeIn.addListener(familyMemberHelper.getFamilyAnimatoristener(animFinishListener));
		fadeOut.addListener(familyMemberHelper.getFamilyAnimatoristener(animFinishListener));
		hv_open_family.setOnClickListener(this);

		view_family_recommend.setOnClickListener(clickView -> familyAnchorClickActs(view_family_recommend));
		setClickable(true);
		// A tap that lands on the panel itself reaches onClick's default branch, which sends a
		// like.
		setOnClickListener(this);
		familyAdapter.setItemOnClickListener(new FamliyItemClickListener());

		if (present.isPrivateLive()) {
			room_active_view.setVisibility(GONE);
		}

		view_hongbao_available.setOnClickListener(v -> clickHongbao());
		mRxManage = new RxManage();
		// setAnchorMode uses intercept_group, so it must not be called before init.
		intercept_group = (InterceptViewGroup) findChildViewById(R.id.intercept_group);
	}

	@Override
	public void joinRoomSuccess(RespJoinRoom joinRoom) {
		super.joinRoomSuccess(joinRoom);
		chatAdapter.setmEnterRoomResult(joinRoom.room);
		// The chat adapter always gets the room. Family widgets load only for a code of 1 and a
		// livingType other than 1.
		if (joinRoom.code == 1 && joinRoom.room.livingType != 1) {
			initFamilyView();
		}
	}
	public void setAnchorMode(int anchorMode) {
		// -1 hides every family widget, switches the host to mode 3 and stops touch interception.
		// 1 shows the family button only if the helper reports a family, and the recommended tile
		// only if there is also a recommended anchor. Any other value changes nothing.
		switch (anchorMode) {
			case -1:
				view.setViewMode(3);
				hv_open_family.setVisibility(GONE);
				view_family_recommend.setVisibility(GONE);
				recycler_family_member.setVisibility(INVISIBLE);
				live_chat_recyclerview.setAnchorMode(true);
				room_active_view.setAnchorMode(true);
				intercept_group.setIntercept(false);
				break;
			case 1:
				if (familyMemberHelper.isHasFamily()) {
					hv_open_family.setVisibility(VISIBLE);
					if (familyMemberHelper.isHasRecommendAnchor()) {
						view_family_recommend.setVisibility(VISIBLE);
					}
				}
				live_chat_recyclerview.setAnchorMode(false);
				room_active_view.setAnchorMode(false);
				intercept_group.setIntercept(true);
				break;

		}
	}
	private void initFamilyView() {
		if (familyMemberHelper != null) {
			// Helper state is cleared before the requests, so flags from a previous room do not
			// carry over. The family list request passes true here and false when the list is
			// reopened.
			familyMemberHelper.resetState();
			if (null != respJoinRoom && respJoinRoom.room.hasfamily == 1) {
				familyMemberHelper.getRecommendAnchor(view_family_recommend, respJoinRoom);
				familyMemberHelper.getFamilyList(true, hv_open_family, familyAdapter, recycler_family_member, respJoinRoom);
			}
		}
	}

	public void receiveChatMessage(TextRoomMessage textRoomMessage, boolean isFromLocal) {
		chatAdapter.addChatMsg(textRoomMessage, isFromLocal);
	}

	public void addViewerComingNotice(PushSomeoneEnterRoom enterRoom) {
		if (enterRoom != null) {
			// Anchors see an entry notice only when the user's isdisplay is not 1; viewers see
			// every entry notice.
			if (isAnchor()) {
				if (enterRoom.user.isdisplay!=1) {
					chatAdapter.addViewComingNotice(enterRoom);
				}
			}else {
				chatAdapter.addViewComingNotice(enterRoom);
			}
		}
	}

	public void changeRecommendLiveState(int live, int uid,String streamUrl) {
		// Ignored unless the uid matches the tile currently shown. A live anchor sets the
		// recommend flag but shows the tile only while the keyboard is hidden and the family list
		// is closed; an anchor that stopped clears the flag and hides the tile.
		if (view_family_recommend != null && view_family_recommend.getUid() == uid) { //如果更新的是当前展示的家族主播信息
			view_family_recommend.changeLiveState(live,streamUrl);
			if (live == 1) {
				familyMemberHelper.setHasRecommendAnchor(true);
				// 如果键盘是关的，家族成员处于关闭状态
				if (!view.isKeyboardShow() && !familyMemberHelper.isFamilyOpened()) {
					view_family_recommend.setVisibility(VISIBLE);
				}
			} else { // 推荐主播已退播，隐藏
				familyMemberHelper.setHasRecommendAnchor(false);
				view_family_recommend.setVisibility(INVISIBLE);
			}
		}
	}

	public void updateActivityProgress(int processCode,int total, int now, int complete) {
		// Progress codes 1 and -1 show the progress bar; any other code hides it, while the
		// progress numbers are still applied.
		room_active_view.visibilityProgressActive(processCode == 1 || processCode == -1 ? VISIBLE : GONE);
		room_active_view.setProcess(total, now, complete);
	}

	@Override
	public void reset() {
		// Returns the panel to its empty state. Unsubscribing and then creating a new RxManage
		// drops the old room's requests but still leaves a working manager for the next room.
		super.reset();
		hv_open_family.setVisibility(INVISIBLE);
		view_family_recommend.setVisibility(INVISIBLE);
		recycler_family_member.setVisibility(INVISIBLE);
		view_zuojia_enter.clean();
		familyAdapter.reset();
		chatAdapter.reset();
		mHongbaoNumber = 0;
		view_hongbao_available.setHomgbaoNumber(mHongbaoNumber);
		view_hongbao_available.setTag(null);
		view_hongbao_available.setVisibility(View.GONE);
		if (mRxManage != null) {
			mRxManage.unsubscribe();
		}
		mRxManage = new RxManage();
		room_active_view.reset();
	}

	public void showZuojiaEnter(PushZuojiaEnter data, boolean isLoading) {
		view_zuojia_enter.showZuojiaEnter(data,model.getJoinRoomResult(),isLoading);
	}

	public LiveCountdownView getLiveCountdownView() {
		return live_countdown_view;
	}

	public void delayShowZuojiaEnter() {
		view_zuojia_enter.delayShowZuojiaEnter(model.getJoinRoomResult());
	}

	public void receiveTipsMsg(TipsMsg tipsMsg, boolean isLocalTips) {
		chatAdapter.addTipsNotice(tipsMsg, isLocalTips);
	}

	public void receiveHongbaoMsg(PushHongbaoAvailable pushHongbaoAvailable) {
		if (pushHongbaoAvailable != null) {
			view_hongbao_available.setVisibility(VISIBLE);
			// Each push adds one. The number label is only set from the second packet on: the
			// first push leaves the label alone, and the second sets it to 2. The tag always holds
			// the latest push for a direct grab.
			mHongbaoNumber += 1;
			if (mHongbaoNumber > 1) {
				view_hongbao_available.setHomgbaoNumber(mHongbaoNumber);
			}
			view_hongbao_available.setTag(pushHongbaoAvailable);
			chatAdapter.addHongbaoAvailableNotice(pushHongbaoAvailable);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hv_open_family:
				openFamilyList();
				break;
			default:
				// Clicks from other views that fall to the default branch do nothing; only a tap
				// on the panel by a non-anchor sends a like.
				if (v == this) {// 整个直播界面，点赞。
					if (!present.isAnchor()) {
						present.like();
					}
				}
				break;
		}
	}

	public void openFamilyList() {
		// Guarded so that a second tap while the list is open or still fading in does not restart
		// the animation. The family icon and the recommended tile are hidden before the fade
		// starts.
		if (!familyMemberHelper.isFamilyOpened() && !fadeIn.isRunning()) {
			setFamliyAndRecommendDisplay(false);
			fadeIn.start();
		}
	}

	public void setFamliyAndRecommendDisplay(boolean display) {
		hv_open_family.switchIcon(display);
		// With display false the tile is always hidden; with true it shows only if the helper
		// still reports a recommended anchor.
		view_family_recommend.setVisibility(display && familyMemberHelper.isHasRecommendAnchor() ? VISIBLE : INVISIBLE);
	}

	public boolean isTouchOutSideFamilyList(MotionEvent ev) {
		// 家族列表展开状态 & 动画完成 & 当前触摸点不在家族列表中
		return familyMemberHelper.isFamilyOpened() && fadeOut != null && !fadeOut.isRunning() && !familyMemberHelper.isTouchPointInView(recycler_family_member, (int) ev.getRawX(), (int) ev.getRawY());
	}

	public void closeFamilyList() {
		// Unlike openFamilyList this has no guard, so callers decide when to close, for example
		// after isTouchOutSideFamilyList.
		fadeOut.start();
	}

	private FamilyMemberHelper.AnimFinishListener animFinishListener = new FamilyMemberHelper.AnimFinishListener() {

		@Override
		public void onAnimatorStart() {
			// The list is made visible at the start of both fades. New family data is requested
			// only while the helper reports the list as closed, and the request is tied to the
			// room's subscriptions.
			recycler_family_member.setVisibility(VISIBLE);
			if (!familyMemberHelper.isFamilyOpened()) {// 如果家族列表处于关闭状态，打开的时候，要刷新数据
				Subscription familyListSubs = familyMemberHelper.getFamilyList(false, hv_open_family, familyAdapter, recycler_family_member, model.getJoinRoomResult());
				if (familyListSubs != null) {
					present.addSubscriptionInRoom(familyListSubs);
				}
			}
		}

		@Override
		public void onOpenFinish() {
			// Mode 2 after opening and mode 3 after closing; mode 3 is also what setAnchorMode(-1)
			// sets. Closing also makes the list GONE so it takes no touches.
			view.setViewMode(2);
		}

		@Override
		public void onCloseFinish() {
			recycler_family_member.setVisibility(GONE);
			view.setViewMode(3);
		}
	};

	public void delayPerformDisplay(boolean dispaly, long time) {
		// Posted on the list's handler, so the change runs time milliseconds later on the UI
		// thread.
		recycler_family_member.postDelayed(() -> setFamliyAndRecommendDisplay(dispaly), time);
	}

	private void familyAnchorClickActs(FamilyMemberView clickView) {
		// Fast double taps are dropped, and so are taps made before the join result has a room.
		// Taps on the anchor of the current room are also dropped, because that uid equals the
		// room id.
		if (!ClickUtil.isFastDoubleClick() && respJoinRoom != null && respJoinRoom.room != null && clickView.getUid() != respJoinRoom.room.roomId ) {
			if (clickView.isLiving()) {
				// An anchor who is streaming only gets a toast and never leaves. A viewer jumps to
				// the member's room, carrying the avatar snapshot.
				if (isAnchor()) {
					YzToastUtils.show(getContext().getString(R.string.anchor_living_click_other));
				}else {
					BusinessHelper.getInstance().goNormalRoom(view, clickView.getRoomEntity(), null, clickView.getFaceDrawable(), null, 0, false,6);
				}
			} else {
				// If the offline member is the current user, a confirm dialog offers to start
				// their own stream. Confirming starts streaming and then finishes this screen. Any
				// other offline member gets their name card.
				if (AccountInfoUtils.isMe(clickView.getUid())) {
					view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(), ResourceUtils.getString(R.string.tips_sure_to_start_live), v -> {
						view.cancelDialog(DialogID.LIVE_FAMILY_ANCHOR_START_LIVE);
					}, v -> {
						view.cancelDialog(DialogID.LIVE_FAMILY_ANCHOR_START_LIVE);
						StartStreamFragment.startNormalStreaming(view.getBaseViewImplByFragment());
						view.finish();
					}), DialogID.LIVE_FAMILY_ANCHOR_START_LIVE);
				}else if (present!=null) {
					present.requestRoomInfoAndShowNameCard(clickView.getUid(), present.isPrivateLive());
				}
			}
		}
	}

	public void changeOnKeyboard(boolean keyboardShow) {
		// Showing the keyboard hides the family list and the red-packet counter. Hiding it brings
		// the counter back only when packets remain, and leaves the family list closed. The
		// activity view, the family button and the recommended tile follow the keyboard only when
		// their helper or view flags say they exist.
		if (keyboardShow) {
			recycler_family_member.setVisibility(GONE);
			view_hongbao_available.setVisibility(View.GONE);
		}else {
			if (mHongbaoNumber>0) {
				view_hongbao_available.setVisibility(View.VISIBLE);
			}
		}
		if (room_active_view.isRoomActiveExist()) {
			room_active_view.setVisibility(keyboardShow ? GONE : VISIBLE);
		}
		if (familyMemberHelper != null) {
			if (familyMemberHelper.isHasFamily()) {
				hv_open_family.setVisibility(keyboardShow ? GONE : VISIBLE);
			}
			if (familyMemberHelper.isHasRecommendAnchor()) {
				view_family_recommend.setVisibility(keyboardShow ? GONE : VISIBLE);
			}
		}
	}
	private void clickHongbao() {
		// Does nothing without a host activity. Users without a bound phone get the bind-phone
		// dialog first. With more than one packet the full list is fetched behind a loading
		// dialog; otherwise the packet in the tag is grabbed, flagged by whether it belongs to the
		// current room.
		if (view.getBaseActivity() != null) {
			if (!present.hasBoundPhone()) {
				view.showToBindPhoneDialog();
			}else if (mHongbaoNumber > 1) {
				Subscription listSubs = 	model.requestHongbaoList(present.getRoomId()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespHongbaoList>(){
					@Override
					public void onSuccess(RespHongbaoList bean) {
						view.cancelDialog(DialogID.LOADING);
						// Code 1 refreshes this counter and the host's, then opens the packet list
						// dialog. Any other code only shows the response's toast detail.
						switch (bean.code) {
							case 1:
								setGetHongbaoViewState(bean);
								view.setGetHongbaoViewState(bean);
								DiamondHongbaoDialog diamondHongbaoDialog = new DiamondHongbaoDialog(view, present);
								diamondHongbaoDialog.setHongbaoListData(bean);
								view.showDialog(diamondHongbaoDialog, DialogID.ROOM_HONGBAO_TO_GET);
								break;
							default:
								bean.toastDetail();
								break;
						}
					}

					@Override
					public void onFailed(Throwable e) {
						super.onFailed(e);
						view.cancelDialog(DialogID.LOADING);
					}
				});
				// The loading dialog is shown with the same subscription, and that subscription is
				// also added to the room's subscriptions.
				view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getBaseActivity()), DialogID.LOADING, listSubs);
				present.addSubscriptionInRoom(listSubs);
			}else {
				PushHongbaoAvailable push = (PushHongbaoAvailable) view_hongbao_available.getTag();
				if (push != null) {
					present.toGetHongbao(push.roomid == present.getRoomId(),push);
				}
			}
		}
	}

	public void setGetHongbaoViewState(RespHongbaoList respHongbaoList) {
		// With three entries the count and label become 3 and the tag is left as it was. With one
		// entry the tag is replaced by that entry converted to a push, so the next tap grabs it
		// directly. A null or empty list zeroes the count and hides the counter.
		if (respHongbaoList != null && respHongbaoList.list!= null && !respHongbaoList.list.isEmpty()) {
			mHongbaoNumber = respHongbaoList.list.size();
			view_hongbao_available.setVisibility(View.VISIBLE);
			view_hongbao_available.setHomgbaoNumber(mHongbaoNumber);
			if (mHongbaoNumber == 1) {
				RespHongbaoList.ListBean bean = respHongbaoList.list.get(0);
				view_hongbao_available.setTag(bean.transToPushHongbao());
			}
		}else {
			mHongbaoNumber = 0;
			view_hongbao_available.setVisibility(View.GONE);
		}
	}
	private class FamliyItemClickListener implements FamilyAdapter.ItemOnClickListener {

		@Override
		public void itemOnClick(View clickView) {
			familyAnchorClickActs((FamilyMemberView) clickView);
		}
	}
}
