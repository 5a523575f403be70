/*
 * Runs a live room from join to exit for both the anchor and viewer presenters. joinRoom resets
 * the end-of-live flags, registers the room with the socket service and the IM dispatcher, and
 * starts the join, red-packet config and red-packet list requests, keeping their subscriptions in
 * manage. A successful join caches RespJoinRoom, which later push handlers for gifts, entries,
 * exits, gags, heat and follows update in place, and many handlers check that cache before they
 * use it. exitRoom, endLive and forceToOffline tear this state down; endLive and the anchor path
 * of exitRoom both end in endLiveRealActs, which overlays the end-of-live view. The static
 * sLiveState records whether a presenter is in a room as a viewer (1) or an anchor (2), and a
 * screenshot listener follows join, pause, resume and hidden state.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.hotdata.RespMotoringList;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushLike;
import com.ixnetor.community.entity.im.room.PushRecommendStateChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneBeGag;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;
import com.ixnetor.community.entity.net.room.RespRedPacket;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CDGiftTimeHelper;
import com.ixnetor.community.helper.HandlerRoomBusiness;
import com.ixnetor.community.helper.ResourceListUpdateHelper;
import com.ixnetor.community.helper.ScreenShotListenManager;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.helper.live.room.DefaltRoomImObserver;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment;
import com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHongbaoFragment;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.widget.ScreenShotShareDialog;
import com.ixnetor.community.ui.biz.verify.fragment.VerifyMobileFragment;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.diamondhongbao.DiamondHongbaoDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;

import rx.Subscription;

/********************************************************
 * 这里是写 观众和主播的共用业务的地方
 *********************************************************/
public abstract class BaseLivePresentImpl<M extends BaseLiveContract.BaseLiveModel, V extends BaseLiveContract.BaseLiveView>
      extends BaseLiveContract.BaseLivePresent<M, V> implements
      HandlerRoomBusiness.RoomImObserver {
   /**
    * 强制主播结束直播标识
    */
   private boolean mForceAnchorEndLive = false;
   /**
    * Created lazily on the first join and reused after that. Join, resume and onResumeInMyTask
    * start it; exit, pause and onPauseInMyTask stop it.
    */
   private ScreenShotListenManager mScreenShotManager = null;
   /**
    * Last value passed to onHiddenChanged. onResume reads it so that a hidden fragment does not
    * restart screenshot listening.
    */
   protected boolean mHidden = false;
   /**
    * Static, so every presenter instance shares it: 0 when no room is active, 1 after a viewer
    * join, 2 after an anchor join. It is set only when joinRoom runs with leaveFragment true, and
    * it is reset by exitRoom(true), forceToOffline and onDestroy.
    */
   protected static int sLiveState = 0;
   /**
    * Set as soon as a join starts, before the HTTP result arrives. joinRoomFail and exitRoom clear
    * it. close reads it through hasExitedRoom to decide whether to ask for confirmation.
    */
   private boolean mHasJoinedRoom = false;

   /**
    * forceToOffline reads this to skip its teardown when no room is active.
    */
   public static int getLiveState() {
      return sLiveState;
   }

   @Override
   public void cancelMotoringEffect() {
      view.cancelZuojiaEffect();
   }

   /**
    * Server response from the last successful join or rejoin. It is null before that and after
    * exitRoom or forceToOffline. Push handlers change its room fields in place, so it also holds
    * the live counts, guards, heat and follow state.
    */
   protected RespJoinRoom mRespJoinRoom;

   @Override
   public void like() {
   }

   /**
    * Kept apart from manage so that refreshHongbaoIconNumber can cancel only its own previous list
    * request without dropping the other room requests.
    */
   private RxManage mGetHongbaoListManage;

   @Override
   public void addSubscriptionInRoom(Subscription subscription) {
      if (manage == null || manage.isUnsubscribed()) {
         manage = new RxManage();
      }
      manage.add(subscription);
   }

   @Override
   public void setMV(M model, V view) {
      super.setMV(model, view);
      LogUtils.i("class --- >" + getClass().getSimpleName() + " model:" + this.model + " view:" + this.view);
   }

   /**
    * 标记endLive是否已处理过，避免重复结束直播
    */
   private boolean isExitRoom;

   @Override
   public void endLive(EndLive endLive) {
      // The first end-of-live signal wins, and later ones are ignored until joinRoom clears the
      // flag again.
      if (!isExitRoom) {
         isExitRoom = true;
         // Marking a forced end makes the exitRoom triggered below skip the anchor leave request
         // and its loading dialog. Without this, that request's success would call makeEndLive and
         // add a second end view.
         if (isAnchor()) {
            mForceAnchorEndLive = true;
         }
         // A null signal still ends the live. The room fields below are filled in from the cached
         // join response when there is one.
         if (endLive == null) {
            endLive = new EndLive();
         }
         LogUtils.debug("chenhj, EndLive -> " + endLive);
         if (mRespJoinRoom != null) {
            endLive.roomId = mRespJoinRoom.room.roomId;
            endLive.nickname = mRespJoinRoom.room.nickname;
            endLive.face = mRespJoinRoom.room.face;
            endLive.liked = mRespJoinRoom.room.liked;
         }
         endLive.loadingbitmap = model.getLoadingBitmap();
         endLiveRealActs(endLive, true);
      }
   }

   /**
    * Both end paths meet here. The anchor branch needs both an anchor model and an anchor
    * presenter. Every other case casts the view to ViewerView, so a presenter that reaches the
    * else branch must have a viewer view. execExitRoom is false when the caller is already inside
    * exitRoom, which avoids tearing the room down twice.
    */
   protected void endLiveRealActs(EndLive endLive, boolean execExitRoom) {
      if (isAnchor() && this instanceof AnchorContract.AnchorPresent) {
         view.getLiveRootView().addView(view.getEndLiveView(endLive));
      } else {
         ViewerContract.ViewerView viewerView = (ViewerContract.ViewerView) view;
         viewerView.getShowingContainer().addView(viewerView.getEndLiveView(endLive));
         viewerView.setCloseViewVisibility(View.INVISIBLE);
      }

      if (execExitRoom) {
         exitRoom();
      }

      view.hideKeyboard();
      view.dismissAllDialogsIfExist();
   }

   /**
    * Used when the anchor's leave request fails or returns an error. It shows an end view with
    * only the room id. Exit is not run again because exitRoom is already in progress.
    */
   private void endLiveAnchorOnFail() {
      EndLive endLive = new EndLive();
      if (this.isAnchor()) {
         endLive.roomId = model.getRoomId();
      }
      endLiveRealActs(endLive, false);
   }

   /**
    * 观众调用close，表示要退出该房间
    */
   @Override
   public void close(boolean showTips) {
      // A confirmation is shown only when the room is still joined and the caller asks for tips.
      // Otherwise the screen finishes at once. On confirm, a viewer just finishes, while an anchor
      // goes through exitRoom, which for an anchor presenter shows the ending dialog and then the
      // end view.
      if (!hasExitedRoom() && showTips) {//未退出房间且需要提示时，弹出确认框
         view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(), ResourceUtils
               .getString(R.string.tips_sure_to_exit_live), v -> {
            view.cancelDialog(DialogID.EXIT_ROOM);
         }, v -> {
            view.cancelDialog(DialogID.EXIT_ROOM);
            if (!isAnchor()) {//观众端
               view.finish();
            } else {
               exitRoom();
            }
         }), DialogID.EXIT_ROOM);
      } else {
         view.finish();
         if (view.isKeyboardShow()) {
            view.hideKeyboard();
         }
      }
   }

   @Override
   public void fillViewerList(int counts) {
      // The online-member list is filled only when the response reports success. Failures are
      // ignored and the current list is left unchanged.
      model.getAllOnlineViewer(counts).subscribeUiHttpRequest(new RxCallbackSubscriber<RespRoomAllViewer>() {
         @Override
         public void onSuccess(RespRoomAllViewer bean) {
            if (bean.httpRequestSuccess()) {
               view.fillOnlineMember(bean.users);
            }
         }
      });
   }

   @Override
   public void share(RespUserConfig userConfig, int shareType) {
      ShareContentWebpage contentWebpage = null;
      // Every share entry is scanned, and the last one with the matching stype wins: 1 for
      // anchors, 2 for viewers. The viewer content and the share call both read
      // mRespJoinRoom.room, so sharing needs a completed join.
      for (RespUserConfig.LiveshareEntity shareEntity : userConfig.liveshare) {
         if (isAnchor()) {
            if (shareEntity.stype == 1) {
               contentWebpage = ShareContentHelper.getAnchorShareContent(shareEntity);
            }
         } else {
            if (shareEntity.stype == 2) {
               contentWebpage = ShareContentHelper
                     .getViewerShareContent(shareEntity, UiTool.getMiddleSizePic(mRespJoinRoom.room.face)
                           , mRespJoinRoom.room.roomId + "", mRespJoinRoom.room.nickname);
            }
         }
      }

      // If no entry matched, the generic network-error toast is shown.
      if (contentWebpage != null) {
         YzShareManager
               .getInstance()
               .share(contentWebpage, shareType, mRespJoinRoom.room.owner + "", 2);
      } else {
         YzToastUtils.showNetWorkError();
      }
   }

   public void JoinRoom() {
      joinRoom(true, false);
   }

   private void registerScreenShotListenManager() {
      // The listener object is built once. Later joins only start listening again. A screenshot
      // opens the share dialog only while the join response is cached, because the dialog needs
      // its room id and nickname.
      if (mScreenShotManager == null) {
         mScreenShotManager = ScreenShotListenManager.newInstance(getContext());
         mScreenShotManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {

            @Override
            public void onShot(String imagePath) {
               if (null != mRespJoinRoom && null != mRespJoinRoom.room) {
                  ScreenShotShareDialog dialog = new ScreenShotShareDialog(view, mRespJoinRoom.room.roomId,
                        mRespJoinRoom.room.nickname, imagePath);
                  view.showDialog(dialog, DialogID.SCREEN_SHOT_SHARED);
               }
            }
         });
      }
      mScreenShotManager.startListen();
   }

   /**
    * leaveFragment true means a full entry: events, the view's join hook and sLiveState are set
    * up. fromSlide replaces the model's join type with 7. The end-of-live flags are reset first so
    * a room that ended before can end again.
    */
   public void joinRoom(boolean leaveFragment, boolean fromSlide) {
      int joinType = model.getJoinType();
      if (fromSlide) {
         joinType = 7;
      }
      this.isExitRoom = false;
      this.mForceAnchorEndLive = false;
      // The room counts as joined before the request returns. joinRoomFail clears the flag if the
      // server or the network rejects the join.
      mHasJoinedRoom = true;
      registerScreenShotListenManager();
      if (leaveFragment) {
         registerEvent();
         view.onJoinRoom();
         sLiveState = isAnchor() ? 2 : 1;
      }

      initLocalTips();

      view.initRoomActivity();
      // Until the join succeeds, only the default observer is registered, and it forwards just
      // vehicle-entry and someone-entered events. After success, this presenter itself is
      // registered for the same room id to receive all room pushes.
      HandlerRoomBusiness.registerObserver(getRoomId(), defaltRoomImObserver);
      MySocketService.registerRoom(getRoomId(), model.getmLiveType(), getRoomKey());
      // 加入到直播间http 请求
      manage.add(model
            .JoinRoom(getRoomKey(), joinType)
            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespJoinRoom>() {
               @Override
               public void onSuccess(RespJoinRoom bean) {
                  if (bean.httpRequestSuccess()) {
                     // Success updates the cached room, sets the gift cooldown list, and copies
                     // the returned rich value into the current account when the server sent one.
                     JoinRoomSuccess(bean);
                     HandlerRoomBusiness.registerObserver(getRoomId(), BaseLivePresentImpl.this);
                     CDGiftTimeHelper.instance().setCdGidtList(bean.getCdgift());
                     if (bean.rich != null) { //更新账户信息，个人信息更新
                        AccountInfoUtils.getCurrentUser().rich = bean.rich;
                     }
                     return;
                  }
                  joinRoomFail(false, bean);

               }

               @Override
               public void onFailed(Throwable e) {
                  super.onFailed(e);
                  joinRoomFail(true, null);
               }

               @Override
               public void onComplete() {
                  super.onComplete();
               }
            }));

      manage.add(model
            .requestHongbaoConfig()//请求红包配置信息
            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespHongbaoConfig>() {
               @Override
               public void onSuccess(RespHongbaoConfig bean) {
                  // With code 1, the send-red-packet button shows only when isopen is 1, and the
                  // config is kept for goToSendHongbao. Any other code, or a failure, hides the
                  // button.
                  switch (bean.code) {
                     case 1:
                        view.setHongbaoBtnExist(bean.config.isopen == 1);
                        mHongbaoConfig = bean.config;//红包配置信息
                        break;
                     default:
                        view.setHongbaoBtnExist(false);
                        break;
                  }
               }

               @Override
               public void onFailed(Throwable e) {
                  super.onFailed(e);
                  view.setHongbaoBtnExist(false);
               }
            })
      );
      manage.add(model
            .requestHongbaoList(getRoomId())//获取本直播间的红包列表
            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespHongbaoList>() {
               @Override
               public void onSuccess(RespHongbaoList bean) {
                  // The loading dialog is cancelled on success. Code 1 goes through
                  // showNewUserOrNormalHongbao, while other codes and failures clear the
                  // red-packet entry by passing null.
                  view.cancelDialog(DialogID.LOADING);
                  switch (bean.code) {
                     case 1:
                        showNewUserOrNormalHongbao(bean);
                        break;
                     default:
                        view.setGetHongbaoViewState(null);
                        break;
                  }
               }

               @Override
               public void onFailed(Throwable e) {
                  super.onFailed(e);
                  view.setGetHongbaoViewState(null);
               }
            })
      );
   }

   /**
    * The order matters. Pending requests are cancelled, and manage is replaced so later calls can
    * still subscribe. The join response is kept in tempJoinRoom before it is cleared, so the
    * anchor's leave callback can still build the end view. Socket and IM registrations are removed
    * before the leave request is built.
    */
   public void exitRoom(boolean leaveFragment) {
      mHasJoinedRoom = false;
      if (mScreenShotManager != null) {
         mScreenShotManager.stopListen();
      }
      manage.unsubscribe();
      manage = new RxManage();

      if (mGetHongbaoListManage != null) {
         mGetHongbaoListManage.unsubscribe();
      }

      final RespJoinRoom tempJoinRoom = mRespJoinRoom;
      mRespJoinRoom = null;

      MySocketService.unregisterRoom();
      HandlerRoomBusiness.unregisterObserver(getRoomId());

      ObservableWrapper<RespLeaveRoom> roomObservableWrapper = model.requestExitRoom(getRoomId(), model.getmLiveType(),
            getRoomKey());
      // The leave request is subscribed only for viewers, or for an anchor presenter whose end was
      // not forced. After endLive has marked a forced end, the anchor request is built but never
      // subscribed, because the end view is already showing.
      if (isAnchor()) {
         if (this instanceof AnchorContract.AnchorPresent && !mForceAnchorEndLive) {
            view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext(),
                  ResourceUtils.getString(R.string.ending_live)), DialogID.LOADING);
            roomObservableWrapper.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespLeaveRoom>() {
               @Override
               public void onSuccess(RespLeaveRoom bean) {
                  view.cancelDialog(DialogID.LOADING);
                  if (bean.httpRequestSuccess()) {
                     // On success, the server's leave result is turned into an end view together
                     // with the saved join data. execExitRoom is false because teardown already
                     // happened above.
                     makeEndLive(bean.transToEndLive(tempJoinRoom, model.getLoadingBitmap()), false);
                  } else {
                     bean.toastDetail();
                     endLiveAnchorOnFail();
                  }
               }

               @Override
               public void onFailed(Throwable e) {
                  super.onFailed(e);
                  view.cancelDialog(DialogID.LOADING);
                  YzToastUtils.showNetWorkError();
                  endLiveAnchorOnFail();
               }
            });
         }
      } else {
         // Viewers send the leave request without waiting on the UI, and the result is ignored.
         roomObservableWrapper.subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }
         });
      }
      view.cancelZuojiaEffect();
      view.cancelAllDialogs();
      // Only a full exit undoes the registrations that joinRoom(true, ...) made, so leaveFragment
      // should match between the two calls.
      if (leaveFragment) {
         unregisterEvent();
         view.onExitRoom();
         sLiveState = 0;
      }
      CDGiftTimeHelper.instance().clear();
   }

   /**
    * 加入房间失败
    *
    * @param netError 是否是网络原因导致的问题 true时，joinRoom参数为null
    * @param joinRoom 若不是网络问题导致的错误，joinRoom包含了失败的详细信息
    */
   public void joinRoomFail(boolean netError, RespJoinRoom joinRoom) {
      // Any failure marks the room as not joined. A toast is shown only for network errors, and
      // the failure bean is not read here.
      mHasJoinedRoom = false;
      if (netError) {
         YzToastUtils.showNetWorkError();
      }
   }

   /**
    * Shared by joinRoom and reEnterRoom. The like-pop counter starts from the room's current
    * count, and for viewers the follow button reflects the cached liked flag. The model and view
    * receive the response before the null check below, so a null bean is not expected here.
    */
   public void JoinRoomSuccess(RespJoinRoom bean) {
      mRespJoinRoom = bean;
      model.joinRoomSuccess(bean);
      view.joinRoomSuccess(bean);
      view.fillOnlineMember(bean.users);
      if (bean != null && bean.room != null) {
         mPopNum = bean.room.num;
      }
      if (!model.isAnchor()) {
         view.setFollowed(mRespJoinRoom.room.liked);
      }
      UserConfigHelper.getInstance().startSyncConfig(null);
   }

   /**
    * Each join adds a local tip first. When the device is not on Wi-Fi, a mobile-network tip
    * follows it.
    */
   private void initLocalTips() {
      view.receiveTipsMsg(TipsMsg.getGreenTips(), true);
      if (!SystemTool.isWiFi(view.getContext())) {
         view.receiveTipsMsg(TipsMsg.getNetworkGPRSTips(isAnchor()), true);
      }
   }

   /**
    * Registered before the join completes so that vehicle-entry and someone-entered pushes are not
    * lost. It passes itself as the observer argument and forwards straight to this presenter's
    * handlers.
    */
   private DefaltRoomImObserver defaltRoomImObserver = new DefaltRoomImObserver() {

      @Override
      public void zuojiaEnter(HandlerRoomBusiness.RoomImObserver base, PushZuojiaEnter zuojiaEnter) {
         BaseLivePresentImpl.this.zuojiaEnter(this, zuojiaEnter);
      }

      @Override
      public void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver base, PushSomeoneEnterRoom enterRoom) {
         BaseLivePresentImpl.this.someOneEnterRoom(this, enterRoom);
      }
   };

   @Override
   public void sendText(final String msg, final int danmu) {
      // The send request goes into the room subscription set. Code 1 may update the account and
      // post UpdateAccountEvent(603). Code -100 shows the diamond dialog with the barrage text,
      // code -70004 offers phone binding when an activity exists, and any other code toasts the
      // server detail.
      addSubscriptionInRoom(model.requestSendMsg(model.getRoomId(), danmu, msg).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendText>() {
         @Override
         public void onSuccess(RespSendText bean) {
            switch (bean.code) {
               case 1:
                  if (bean.cv != null) {
                     AccountInfoUtils.updateAccount(bean.cv);
                     EventBus.get().post(new UpdateAccountEvent(603));
                  }
                  break;
               case -100:
                  view.showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(view.getBaseActivity(), v -> {
                     view.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                  }, v -> {
                     view.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                  }, view.getContext().getResources().getString(R.string.diamond_insufficient_cannot_barrage))
                        , DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                  break;
               case -70004:
                  if (view.getBaseActivity() != null) {
                     view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getBaseActivity(),
                           ResourceUtils.getString(R.string.room_need_to_bind_phone),
                           bean.msg,
                           ResourceUtils.getString(R.string.cancel),
                           ResourceUtils.getString(R.string.go_binding), v -> {
                              view.cancelDialog(DialogID.ROOM_NEED_BIND_PHONE);
                           }, v -> {
                              view.cancelDialog(DialogID.ROOM_NEED_BIND_PHONE);
                              view.startFragment(VerifyMobileFragment.class);
                              //跳转到绑定手机的界面
                           }, Color.argb(0xff, 0x07, 0x91, 0xff), Color.argb(0xff, 0xff, 0x66, 0x00), Color.WHITE),
                           DialogID.ROOM_NEED_BIND_PHONE);
                  }
                  break;
               default:
                  bean.toastDetail();
            }


         }

         @Override
         public void onFailed(Throwable e) {
            super.onFailed(e);
            YzToastUtils.showNetWorkError();
         }
      }));

      // 如果是弹幕，余额不足或等级不够时，就不要再添加到可见数据中
      if (danmu != 1 || (AccountInfoUtils.getCurrentUser().diamond > 0 && this.canSendDanmu())) {
         view.addChatMessage(TextRoomMessage.buildMyTextMsg(msg, danmu), false, false);
      }
   }

   /**
    * Returns 2 for the anchor, 1 for a viewer whose joined room has liveControl set, and 0
    * otherwise, including before a join. The name-card request passes it on.
    */
   public int roomMangerLevel() {
      if (mRespJoinRoom != null) {
         if (isAnchor()) {
            return 2;
         }
         if (mRespJoinRoom.room.liveControl) {
            return 1;
         }
      }
      return 0;
   }

   @Override
   public boolean isAnchor() {
      return model.isAnchor();
   }

   @Override
   public int getRoomId() {
      return model.getRoomId();
   }

   @Override
   public ObservableWrapper<BaseBean> setBeManager(int uid) {
      return model.setBeManager(uid);
   }

   @Override
   public ObservableWrapper<BaseBean> gag(int uid) {
      return model.gag(uid);
   }

   @Override
   public ObservableWrapper<BaseBean> kickOutUser(int uid) {
      return model.kickOutUser(uid);
   }

   @Override
   public void showManagerPopupWindow(RespRoomUserInfo userInfo, int managerLevel) {
      view.showManagerPopupWindow(managerLevel, userInfo);
   }

   @Override
   public void exitRoom() {
      exitRoom(true);
   }

   @Override
   public boolean hasSuccessJoinRoom() {
      if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
         return true;
      }
      return false;
   }

   @Override
   public boolean canSendDanmu() {
      RespSyncMe.UserEntity userEntity = AccountInfoUtils.getCurrentUser();
      if (userEntity != null && userEntity.level >= 3) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean setFlashLight(boolean turnOn) {
      return false;
   }

   @Override
   public void switchCamera() {
   }

   /**
    * Running count of likes that decides which pop style to show. JoinRoomSuccess seeds it from
    * room.num, and each like push advances it.
    */
   private int mPopNum;

   @Override
   public void like(PushLike pushLike) {
      int count = pushLike.num;
      // One pop is shown per like. A count that is a multiple of 10 gets the special pop. For
      // example, with mPopNum 18 and a push of 3, counts 18, 19 and 20 show pops 0, 0 and 1, and
      // mPopNum becomes 21.
      if (hasSuccessJoinRoom()) {
         int num = mPopNum;
         mPopNum += pushLike.num;
         while (count-- > 0) {
            if (num % 10 == 0) {
               view.showLikedPop(1);
            } else {
               view.showLikedPop(0);
            }
            num++;
         }
      }
   }

   @Override
   public boolean isBeautyFilterOn() {
      return false;
   }

   @Override
   public boolean isFlashLightOn() {
      return false;
   }

   @Override
   public void zuojiaEnter(HandlerRoomBusiness.RoomImObserver observer, final PushZuojiaEnter zuojiaEnter) {
      // The vehicle resource list is fetched through the helper, and the vehicle's mid as a string
      // is used to look up the effect resource for this entry.
      ResourceListUpdateHelper.getInstance().getReourceList(new ResourceListUpdateHelper.ResourceListCallBack<RespMotoringList>() {
         @Override
         public void onDataInstance(RespMotoringList giftList) {
            view.showZuojiaEffect(zuojiaEnter, giftList.findResourceBeanByKey(zuojiaEnter.vehicle.mid + ""));
         }
      }, false, 4, RespMotoringList.class);
   }

   @Override
   public void recommendLiveStateChange(PushRecommendStateChange stateChange) {
      view.changeRecommendLiveState(stateChange.live, stateChange.uid, stateChange.streamUrl);
   }

   @Override
   public void YouBeGag(PushSomeoneBeGag someoneBeGag) {
      // Only the cached room flag changes here, and only after a successful join.
      if (hasSuccessJoinRoom()) {
         mRespJoinRoom.room.gag = true;
      }
   }

   @Override
   public void warningAnchor(BaseRoomResponse baseRoomResponse) {
      // The confirm button text is passed only for anchors. Viewers get null in its place. Either
      // way, the click listener closes the WARN_ANCHOR dialog.
      CustomDialog customDialog = CustomDialogUtils.showLiveWarningDialog(view.getContext(), view
            .getResString(R.string.yz_offcial_note), baseRoomResponse.msg, isAnchor() ? ResourceUtils
            .getString(R.string.confirm) : null, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            view.cancelDialog(DialogID.WARN_ANCHOR);
         }
      });
      view.showDialog(customDialog, DialogID.WARN_ANCHOR);
   }

   @Override
   public void youCanceledBeManager(BaseRoomResponse baseRoomResponse) {
   }

   @Override
   public void liveStateChange(LiveStateChange liveStateChange) {
   }

   @Override
   public void kickYouOut(BaseRoomResponse baseRoomMessage) {
   }

   @Override
   public void youBeAManager(BaseRoomResponse baseRoomResponse) {

   }


   @Override
   public void viewerSendGift(PushSendGift gift) {
      view.viewerSendGift(gift);
   }

   @Override
   public void giftChange(PushGiftChange pushGiftChange) {
      // Gift pushes that arrive before a join succeeds are dropped. Otherwise the guard fields of
      // the cached room are replaced, and activity progress is shown only when the push carries an
      // act block.
      if (hasSuccessJoinRoom()) {
         view.giftChange(pushGiftChange);
         mRespJoinRoom.room.guard = pushGiftChange.guard;
         mRespJoinRoom.room.monGuard = pushGiftChange.monGuard;
         mRespJoinRoom.room.weekGuard = pushGiftChange.weekGuard;
         if (pushGiftChange.act != null) {
            LogUtils.debug("chenhj, gift -> " + pushGiftChange.act.processcode + " - " + pushGiftChange.act.total + " - "
                  + pushGiftChange.act.num
                  + " - " + pushGiftChange.act.complete);
            view.updateActivityProgress(pushGiftChange.act.processcode, pushGiftChange.act.total, pushGiftChange.act.num, pushGiftChange.act.complete);
         }
      }
   }

   @Override
   public void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver observer, PushSomeoneEnterRoom enterRoom) {
      // The viewer count is updated only when a room is cached, but the entry is always passed to
      // the view, because the default observer can deliver it before the join completes.
      if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
         mRespJoinRoom.room.num = enterRoom.num;
      }
      view.viewerComing(enterRoom);
   }

   @Override
   public void roomMessage(TextRoomMessage roomMessage) {
      view.receiveChatMessage(roomMessage, false);
   }

   @Override
   public void someoneExitRoom(PushSomeOneExitRoom exitRoom) {
      // Unlike entries, exits are ignored completely until the join has succeeded.
      if (hasSuccessJoinRoom()) {
         mRespJoinRoom.room.num = exitRoom.num;
         view.viewerExit(exitRoom);
      }
   }

   @Override
   public void requestRoomInfoAndShowNameCard(int uid, boolean isPrivate) {
      // The loading dialog is shown together with this subscription, and the subscription is also
      // added to the room set, so leaving the room cancels a name-card request that is still
      // pending.
      Subscription userInfoSubs = model.requestRoomUserInfo(getRoomId(), uid)
            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomUserInfo>() {
               @Override
               public void onSuccess(RespRoomUserInfo bean) {
                  view.cancelDialog(DialogID.LOADING);
                  view.showRoomUserInformationCard(bean, view, model.isAnchor(), model.getRoomId(), roomMangerLevel
                        (), isPrivate);
               }

               @Override
               public void onFailed(Throwable e) {
                  super.onFailed(e);
                  view.cancelDialog(DialogID.LOADING);
               }
            });
      view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext()), DialogID.LOADING, userInfoSubs);
      addSubscriptionInRoom(userInfoSubs);
   }

   @Override
   public void roomTips(HandlerRoomBusiness.RoomImObserver observer, TipsMsg tipsMessage) {
      view.receiveTipsMsg(tipsMessage, false);
   }

   @Override
   public void heatChange(HeatRank heatRank) {
      if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
         mRespJoinRoom.room.hotResult = heatRank;
      }
      view.heatChange(heatRank);
   }

   @Override
   public void reEnterRoom(String roomKey) {
      // Success and failure go through the same handlers as a normal join. The join flags, the
      // observers and the other startup requests are left as they are.
      ObservableWrapper<RespJoinRoom> roomObservableWrapper = model.reJoinRoom(roomKey);
      Subscription reJoinRoomSubscription = roomObservableWrapper
            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespJoinRoom>() {
               @Override
               public void onSuccess(RespJoinRoom bean) {
                  if (bean.httpRequestSuccess()) {
                     JoinRoomSuccess(bean);
                  } else {
                     joinRoomFail(false, bean);
                  }
               }

               @Override
               public void onFailed(Throwable e) {
                  super.onFailed(e);
                  joinRoomFail(true, null);
               }
            });
      manage.add(reJoinRoomSubscription);

   }

   @Override
   public boolean isPrivateLive() {
      // Live type 1 counts as private here.
      return model.getmLiveType() == 1;
   }

   public void resetOnNewIntent() {
      view.resetOnNewIntent();
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      view.setAllDialogsState(!hidden);
      view.showWorldSurfaceViewAnimation(!hidden);
      mHidden = hidden;
   }

   public void networkChange(NetworkEvent event) {
      LogUtils.debug("chenhj, NetworkEvent -> receiveEvent" + event.networkType);
      // Network type 2 adds the same mobile-network tip that initLocalTips uses. Other types add
      // nothing.
      if (event.networkType == 2) {
         view.receiveTipsMsg(TipsMsg.getNetworkGPRSTips(isAnchor()), true);
      }
   }

   public void makeEndLive(EndLive endLive, boolean execExitRoom) {
      // A null result still gets an empty end view. The loading bitmap is attached before the view
      // is built.
      if (endLive == null) {
         endLive = new EndLive();
      }
      endLive.loadingbitmap = model.getLoadingBitmap();
      LogUtils.debug("chenhj, makeEndLive ->" + endLive);
      endLiveRealActs(endLive, execExitRoom);
   }

   protected void setFollow(FollowEvent e) {
      // The event applies only when its uid equals the cached room id. States other than followed
      // and not-followed leave the flag unchanged.
      if (mRespJoinRoom != null && mRespJoinRoom.room != null && mRespJoinRoom.room.roomId == e.uid) {
         if (e.state == FollowEvent.STATE_FOLLOWED) {
            mRespJoinRoom.room.liked = true;
         } else if (e.state == FollowEvent.STATE_NON_FOLLOW) {
            mRespJoinRoom.room.liked = false;
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      sLiveState = 0;
   }

   /**
    * Filled by the config response during joinRoom when its code is 1. Until then, goToSendHongbao
    * does nothing.
    */
   private RespHongbaoConfig.HongbaoConfig mHongbaoConfig;

   @Override
   public void goToSendHongbao() {
      if (mHongbaoConfig != null) {
         DiamondHongbaoFragment
               .startFragment(view, getRoomId(), mHongbaoConfig);
      }
   }

   /**
    * Supplied by the anchor or viewer subclass. It is used for socket registration, the join
    * request and the leave request.
    */
   public abstract String getRoomKey();

   @Override
   public boolean hasBoundPhone() {
      RespSyncMe.UserEntity userEntity = AccountInfoUtils.getCurrentUser();
      // A user counts as bound only when the current user exists and has a non-empty phone.
      return userEntity != null && !TextUtils.isEmpty(userEntity.phone);
   }

   @Override
   public void toGetHongbao(final boolean currentRoomHongbao, final
   PushHongbaoAvailable pushHongbaoAvailable) {
      // For the current room, the claim request is tied to a loading dialog, and the red-packet
      // icon is refreshed after every reply. Codes 1, -20004 and -20073 open the claim dialog with
      // fixed statuses -1, 4 and -10. Code -20008 uses the server's status, -20005 opens the
      // detail list, and -70004 asks for phone binding.
      if (currentRoomHongbao) {
         Subscription hongbaoSubs = model.requestGetHongbao(pushHongbaoAvailable.roomid,
               pushHongbaoAvailable.key).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRedPacket>() {
            @Override
            public void onSuccess(RespRedPacket bean) {
               view.cancelDialog(DialogID.LOADING);
               refreshHongbaoIconNumber();
               switch (bean.code) {
                  case 1:
                     DiamondHongbaoDialog diamondHongbaoDialog = new DiamondHongbaoDialog(view,
                           BaseLivePresentImpl.this);
                     diamondHongbaoDialog.setGetHongbaoData(bean.nickname, bean.face, bean.num,
                           pushHongbaoAvailable.key, -1);
                     view.showDialog(diamondHongbaoDialog, DialogID.ROOM_HONGBAO_TO_GET);
                     break;
                  case -20004:
                     diamondHongbaoDialog = new DiamondHongbaoDialog(view, BaseLivePresentImpl.this);
                     diamondHongbaoDialog.setGetHongbaoData(bean.nickname, bean.face, bean.num,
                           pushHongbaoAvailable.key, 4);
                     view.showDialog(diamondHongbaoDialog, DialogID.ROOM_HONGBAO_TO_GET);
                     break;
                  case -20005:
                     toHongbaoGetDetail(pushHongbaoAvailable);
                     break;
                  case -20008:
                     diamondHongbaoDialog = new DiamondHongbaoDialog(view, BaseLivePresentImpl.this);
                     diamondHongbaoDialog.setGetHongbaoData(bean.nickname, bean.face, bean.num,
                           pushHongbaoAvailable.key, bean.status);
                     view.showDialog(diamondHongbaoDialog, DialogID.ROOM_HONGBAO_TO_GET);
                     break;
                  case -20068:
                     bean.toastDetail();
                     break;
                  case -20073:
                     diamondHongbaoDialog = new DiamondHongbaoDialog(view, BaseLivePresentImpl.this);
                     diamondHongbaoDialog.setGetHongbaoData(bean.nickname, bean.face, bean.num,
                           pushHongbaoAvailable.key, -10);
                     view.showDialog(diamondHongbaoDialog, DialogID.ROOM_HONGBAO_TO_GET);
                     break;
                  case -70004:
                     view.showToBindPhoneDialog();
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
         view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext()), DialogID.LOADING, hongbaoSubs);
         addSubscriptionInRoom(hongbaoSubs);
      } else {//其他直播间的红包：主播提示不能前往，观众弹出前往该直播间的对话框
         // A red packet from another room cannot be claimed here. Anchors get a toast. Viewers get
         // the go-to-room dialog only after a join, because the dialog uses the cached nickname.
         if (isAnchor()) {
            YzToastUtils.show(R.string.room_anchor_cannot_go_to_other_room);
         } else {
            if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
               showGoToOhterRoomDialog(pushHongbaoAvailable.roomid);
            }
         }
         refreshHongbaoIconNumber();
      }
   }


   /**
    * Any list request still pending is cancelled first, so only the latest reply updates the icon.
    * exitRoom and forceToOffline cancel it too.
    */
   private void refreshHongbaoIconNumber() {
      if (mGetHongbaoListManage != null) {
         mGetHongbaoListManage.unsubscribe();
      }
      mGetHongbaoListManage = new RxManage();
      mGetHongbaoListManage.add(model
            .requestHongbaoList(getRoomId())
            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespHongbaoList>() {
               @Override
               public void onSuccess(RespHongbaoList bean) {
                  switch (bean.code) {
                     case 1:
                        view.setGetHongbaoViewState(bean);
                        break;
                     default:
                        bean.toastDetail();
                        break;
                  }
               }

               @Override
               public void onFailed(Throwable e) {
                  super.onFailed(e);
               }
            })
      );
   }

   private void toHongbaoGetDetail(PushHongbaoAvailable pushHongbaoAvailable) {
      // Code 1 opens the detail page, code -1 shows the network-error toast, and other codes toast
      // the server detail. The request joins the room subscription set.
      view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext()), DialogID.LOADING);
      addSubscriptionInRoom(model.requestHongbaoDetailList(pushHongbaoAvailable.key).subscribeUiHttpRequest(new
            HttpRxCallbackSubscriber<RespHongbaoDetailList>() {
         @Override
         public void onSuccess(RespHongbaoDetailList bean) {
            view.cancelDialog(DialogID.LOADING);
            switch (bean.code) {
               case 1:
                  DiamondHBDetailFragment.startFragment(view, bean);
                  break;
               case -1:
                  YzToastUtils.showNetWorkError();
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
            YzToastUtils.showNetWorkError();
         }
      }));
   }

   @Override
   public void showGoToOhterRoomDialog(final int roomId) {
      if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
         // The nickname comes from the current room's cached join data, not from the target room.
         view.showGoToOtherRoomDialog(roomId, mRespJoinRoom.room.nickname);
      }
   }

   @Override
   public void hongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable) {
      // A push reaches the view when it has no msgid, or when it comes from another room and is
      // not the placeholder key "-1000" that showNewUserOrNormalHongbao creates. For example, a
      // push with a msgid for the current room is dropped here.
      if (TextUtils.isEmpty(pushHongbaoAvailable.msgid) ||
            (pushHongbaoAvailable.roomid != getRoomId() && !pushHongbaoAvailable.key.equals("-1000"))) {
         view.receiveHongbaoAvailable(pushHongbaoAvailable);
      }
   }

   @Override
   public void forceToOffline() {
      // Does nothing when no room is active. Unlike exitRoom, it sends no leave request and does
      // not touch the screenshot listener, the registered events or mHasJoinedRoom.
      if (getLiveState() != 0) {
         manage.unsubscribe();
         manage = new RxManage();
         if (mGetHongbaoListManage != null) {
            mGetHongbaoListManage.unsubscribe();
         }
         mRespJoinRoom = null;
         MySocketService.unregisterRoom();
         HandlerRoomBusiness.unregisterObserver(getRoomId());
         view.onExitRoom();
         sLiveState = 0;
      }
   }

   private void showNewUserOrNormalHongbao(RespHongbaoList bean) {
      // When the list is missing or empty and the viewer model reports a new-user red packet, a
      // single placeholder entry with rkey "-1000" for this room is made, so the view still shows
      // a red-packet entry.
      if ((bean == null || bean.list == null || bean.list.isEmpty()) && model instanceof ViewerContract.ViewerModel &&
            ((ViewerContract.ViewerModel) model).isNewUserHongbao()) {
         bean = new RespHongbaoList();
         bean.list = new ArrayList<>();
         RespHongbaoList.ListBean listBean = new RespHongbaoList.ListBean();
         listBean.rkey = "-1000";
         listBean.room = getRoomId();
         bean.list.add(listBean);
      }
      view.setGetHongbaoViewState(bean);
   }

   @Override
   public void onResumeInMyTask() {
      // Resumes screenshot listening only if a join has already created the manager.
      if (mScreenShotManager != null) {
         mScreenShotManager.startListen();
      }
   }

   @Override
   public void onPauseInMyTask() {
      // The screenshot share dialog is closed as well, so it does not stay open while listening is
      // paused.
      if (mScreenShotManager != null) {
         mScreenShotManager.stopListen();
      }
      view.cancelDialog(DialogID.SCREEN_SHOT_SHARED);
   }

   @Override
   public void onPause() {
      super.onPause();
      if (mScreenShotManager != null) {
         mScreenShotManager.stopListen();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Listening restarts only when the fragment is visible, so a resume while hidden keeps it
      // off.
      if (mScreenShotManager != null && !mHidden) {
         mScreenShotManager.startListen();
      }
   }

   /**
    * True both before the first join and after a failed join or an exit.
    */
   public boolean hasExitedRoom() {
      return !mHasJoinedRoom;
   }
}
