/*
 * Drives the bottom control bar of a live room: a chat button that switches the bar into
 * text-input mode, a button that opens the camera menu for an anchor or the gift dialog for a
 * viewer, a share button, a red-packet button and a like button. Clicks are routed from onClick
 * into keyboard handling, the gift dialog, the share popup or the camera popup, whose callbacks
 * are in turn forwarded to the presenter. Input mode is tracked with isKeyboardShow and
 * mHasShownKeyboard, a 3-second fallback timer, and KeyboardEvent bus events that are only
 * received between onJoinRoom and onExitRoom. Room data comes from the inherited respJoinRoom and
 * join-room helpers, and view, present and model come from the base class. Gifts go through one
 * lazily created ChatGiftRechargeDialogUtils after the gift list is fetched from
 * ResourceListUpdateHelper.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.biz.ShareBean;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.net.RespGiftList;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.entity.ranklist.ShareSpreadDialogBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.ResourceListUpdateHelper;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.helper.live.filter.FilterManager;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.adapter.RoomShareAdapter;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.ranklist.fragment.ShareSpreadDialogFragment;
import com.ixnetor.community.ui.widget.LiveShareBottomView;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.ChatGiftRechargeDialogUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.PopupWindowUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on its own buttons, the camera menu callbacks (beauty filter, flash light, switch
 * camera, clear gift) and the sender view's send callbacks, forwarding most of them to the
 * presenter.
 */
public class LiveContentBottomView extends BaseCustomView implements View.OnClickListener, CameraMenuPopView.Callback, SenderEditView.SendCallback {
    private ImageView img_chat;
    /**
     * A single button with two roles: it opens the camera popup for an anchor and the gift dialog
     * for a viewer. Its selected state marks the camera popup as open.
     */
    public ImageView img_gift_or_camera_menu;
    private ImageView img_share, img_hongbao;
    private SenderEditView sender_view;
    private LiveLikeButton live_like_btn;
    /**
     * Runs the delayed keyboard check posted by showKeyboard; pending callbacks are cleared in
     * reset and onExitRoom.
     */
    private Handler mCheckKeyboardHandler;
    /**
     * Set true once a KeyboardEvent reports the soft keyboard as shown. showKeyboard clears it
     * before arming the timer, so the timer can tell whether the keyboard ever came up.
     */
    private boolean mHasShownKeyboard;
    private CameraMenuPopView cameraMenuPopView;
    private PopupWindow cameraPopMenu;
    private BeautyFilterSettingsPopupView beautyFilterSettingsPopupView;
    private PopupWindow beautyFilterSettingsPopupWindow;
    /**
     * Optional custom icons. setBottomButtonIcon shows giftBitmapViewer and anchorCameraBitmap in
     * place of the default images when they are non-null.
     */
    private Bitmap chatBitmap;
    private Bitmap shareBitmap;
    protected Bitmap giftBitmapViewer;

    private Bitmap anchorCameraBitmap;

    /**
     * Built once and reused by every share popup, while sharePopupWindow itself is rebuilt on each
     * click of the share button.
     */
    private RoomShareAdapter roomShareAdapter;
    private ListPopupWindow sharePopupWindow;
    /**
     * Shown while the user config needed for a share is being fetched, and dismissed on both
     * success and failure.
     */
    private CustomDialog shareLoadingDialog;
    /**
     * 标记键盘是否正在显示
     */
    private boolean isKeyboardShow;
    /**
     * Set only from the share popup's footer click, so it is non-null only after a share popup has
     * existed.
     */
    private ShareSpreadDialogFragment shareSpreadDialog;
    /**
     * Created lazily in showSendGiftDialog; sendGift does nothing until the gift dialog has been
     * opened at least once.
     */
    private ChatGiftRechargeDialogUtils mGiftDialogUtils;
    /**
     * Hidden while the keyboard input mode is on and shown again when it ends; also the anchor for
     * the beauty filter popup.
     */
    private RelativeLayout rl_faction_container;

    public LiveContentBottomView(@NonNull Context context) {
        super(context);
    }

    public LiveContentBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void ready(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present, BaseLiveContract.BaseLiveModel model) {
        super.ready(view, present, model);
    }

    /**
     * Inflates the layout, wires the click listeners and builds both popup windows once for reuse.
     * Because it reads present.isPrivateLive(), the presenter has to be available when this runs.
     */
    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_content_bottom, this);
        sender_view = (SenderEditView) findViewById(R.id.sender_view);
        img_chat = (ImageView) findViewById(R.id.img_chat);
        img_gift_or_camera_menu = (ImageView) findViewById(R.id.img_gift_or_camera_menu);
        img_share = (ImageView) findViewById(R.id.img_share);
        cameraMenuPopView = new CameraMenuPopView(getContext());
        beautyFilterSettingsPopupView = new BeautyFilterSettingsPopupView(getContext());
        cameraPopMenu = PopupWindowUtils.getPopupWindow2(getContext(), true, cameraMenuPopView, null);
        // Clears the selected state that onClick sets on the camera button; this is done only for
        // the anchor, since only the anchor opens this popup.
        cameraPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (isAnchor()) {
                    LogUtils.i("cameraPopMenu onDismiss");
                    img_gift_or_camera_menu.setSelected(false);
                }
            }
        });
        beautyFilterSettingsPopupWindow = PopupWindowUtils.getPopupWindow2(getContext(), true, beautyFilterSettingsPopupView, null);
        rl_faction_container = (RelativeLayout) findViewById(R.id.rl_faction_container);
        cameraMenuPopView.setCallback(this);
        img_chat.setOnClickListener(this);
        img_gift_or_camera_menu.setOnClickListener(this);
        img_share.setOnClickListener(this);
        sender_view.setCallback(this);
        live_like_btn = (LiveLikeButton) findChildViewById(R.id.live_like_btn);
        // The like button is hidden for the anchor here; a private live hides it below as well.
        live_like_btn.setVisibility(isAnchor() ? GONE : VISIBLE);
        live_like_btn.setLiveContentBottomView(this);
        // In debug builds only, a long press on the anchor's camera button opens the streaming
        // quality chooser.
        if (CommonConfig.DEBUG_MODE) {
            if (isAnchor()) {
                img_gift_or_camera_menu.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        view.showChooseStreamingQualityDialog();
                        return true;
                    }
                });
            }
        }
        img_hongbao = (ImageView) findChildViewById(R.id.img_hongbao);
        img_hongbao.setOnClickListener(this);
        verifyChangeIcon();
        setBottomButtonIcon();
        if (present.isPrivateLive()) {
            //如果是私密直播，隐藏点赞按钮
            live_like_btn.setVisibility(GONE);
        }
        // Created last in initView, which is why reset and onExitRoom check it for null before
        // use.
        mCheckKeyboardHandler = new Handler();
    }

    /**
     * 根据anchorMode设置自己的显示状态
     */
    public void setAnchorMode(int anchorMode) {
        switch (anchorMode) {
            case -1:
                setVisibility(GONE);
                break;
            case 1:
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setHongbaoExist(boolean exist) {
        img_hongbao.setVisibility(exist ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * An anchor gets the custom camera bitmap or else the selector drawable. A viewer with no
     * custom gift bitmap keeps whatever image the layout set. The share button is shown only when
     * getLiveType() returns 0.
     */
    public void setBottomButtonIcon() {
        if (isAnchor()) {
            if (anchorCameraBitmap != null) {
                img_gift_or_camera_menu.setImageBitmap(anchorCameraBitmap);
            } else {
                img_gift_or_camera_menu.setImageResource(R.drawable.selector_anchor_menu);
            }
        } else {
            if (giftBitmapViewer != null) {
                img_gift_or_camera_menu.setImageBitmap(giftBitmapViewer);
            }
        }
        if (getLiveType() != 0) {
            setShareButtonVisibility(GONE);
        } else {
            setShareButtonVisibility(VISIBLE);
        }
    }

    /**
     * Returns the boxed form of the primitive flag, so the result is never null.
     */
    public Boolean isKeyboardShow() {
        return isKeyboardShow;
    }

    /**
     * Clears state that must not carry over between rooms: the red packet is hidden, any pending
     * keyboard check is cancelled, and the like button and sender view are reset.
     */
    @Override
    public void reset() {
        super.reset();
        //隐藏红包按钮  不同直播间红包的状况不能保存
        img_hongbao.setVisibility(GONE);
        if (mCheckKeyboardHandler != null) {
            mCheckKeyboardHandler.removeCallbacksAndMessages(null);
        }
        live_like_btn.release();
        sender_view.reset();
    }

    private void setShareButtonVisibility(int visiable) {
        img_share.setVisibility(visiable);
    }

    /**
     * 设置是否是键盘输入模式
     */
    public void setInputMode(boolean isKeyboardShow) {
        this.isKeyboardShow = isKeyboardShow;
        if (view instanceof ViewerContract.ViewerView) {
            ViewerContract.ViewerView viewerView = (ViewerContract.ViewerView) view;
            // Assumes a viewer view is always paired with a ViewerModelImpl, because the cast is
            // unconditional.
            if (isKeyboardShow && (((ViewerModelImpl) model).canListScroll())) {
                viewerView.setPagerScrollable(false);
            }
        }
        sender_view.setVisibility(GONE);
        rl_faction_container.setVisibility(GONE);
        live_like_btn.setVisibility(GONE);
        if (isKeyboardShow) {
            sender_view.setVisibility(VISIBLE);
            LogUtils.i("setKeyboardShow");
            view.onKeyboardChange(true);
        } else {
            LogUtils.i("setKeyboardHide");
            rl_faction_container.setVisibility(VISIBLE);
            // The like button stays hidden for the anchor and in private live in every mode.
            if (!isAnchor() && !present.isPrivateLive()) {
                live_like_btn.setVisibility(VISIBLE);
            }
            view.onKeyboardChange(false);
        }
        if (!isKeyboardShow && view instanceof ViewerContract.ViewerView) {
            ViewerContract.ViewerView viewerView = (ViewerContract.ViewerView) view;
            if (!isKeyboardShow && (((ViewerModelImpl) model).canListScroll())) {
                viewerView.setPagerScrollable(true);
            }
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        if (!isKeyboardShow) {
            mHasShownKeyboard = false;
            mCheckKeyboardHandler.removeCallbacksAndMessages(null);
            // Removing earlier callbacks first keeps at most one pending check, even when the chat
            // button is tapped repeatedly.
            mCheckKeyboardHandler.postDelayed(() -> {
                // After 3000 ms, if no KeyboardEvent reported the keyboard shown and the sender is
                // still visible, the bar drops back out of input mode rather than staying on an
                // edit box with no keyboard.
                if (!mHasShownKeyboard && sender_view.getVisibility() == VISIBLE) {
                    setInputMode(false);
                }
            }, 3000);
            view.setViewMode(7);
            // Input mode is set before the keyboard is requested, so the edit box is already
            // visible when focus is given to it.
            setInputMode(true);
            KeyboardUtil.showKeyboard(sender_view.edt_content);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (isKeyboardShow) {
            KeyboardUtil.hideKeyboard(sender_view.edt_content);
        }
    }

    /**
     * Received only while registered on the bus, that is, between onJoinRoom and onExitRoom. A
     * show event just records that the keyboard appeared, which defuses the timer, because
     * showKeyboard already entered input mode. A hide event leaves input mode.
     */
    @Subscribe
    public void onEvent(KeyboardEvent event) {
        if (event.keyboardShowing) {
            mHasShownKeyboard = true;
        } else {
            mHasShownKeyboard = false;
            setInputMode(event.keyboardShowing);
        }
        LogUtils.i("KeyboardEvent:" + event.keyboardShowing);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_chat: //显示键盘
                showKeyboard();
                break;
            case R.id.img_share:  //显示分享菜单
                showSharePopupWindow();
                break;
            // The red packet screen opens only when canSendHongbao passes. Otherwise a dialog
            // appears whose first callback just closes it and whose second closes it and opens the
            // gift dialog.
            case R.id.img_hongbao:
                if (view.getContext() != null) {
                    if (canSendHongbao()) {
                        present.goToSendHongbao();
                    } else {
                        view.showDialog(CustomDialogUtils.showCannotSendHongbaoDialog(view.getContext(), button -> {
                            view.cancelDialog(DialogID.ROOM_HONGBAO_CANNOT_SEND);
                        }, button -> {
                            view.cancelDialog(DialogID.ROOM_HONGBAO_CANNOT_SEND);
                            showGift();
                        }), DialogID.ROOM_HONGBAO_CANNOT_SEND);
                    }
                }
                break;
            case R.id.img_gift_or_camera_menu:
                if (isAnchor()) {//主播显示照相机菜单
                    // Marked selected while the camera popup is open; the popup's dismiss listener
                    // clears the mark again.
                    img_gift_or_camera_menu.setSelected(true);
                    PopupWindowUtils.showAtLocation(this, cameraPopMenu);
                } else {//观众显示礼物菜单
                    showGift();
                }
                break;
        }
    }

    /**
     * Requires a logged-in user at level 3 or higher. For example, level 2 gives false, and no
     * current user also gives false.
     */
    private boolean canSendHongbao() {
        RespSyncMe.UserEntity userEntity = AccountInfoUtils.getCurrentUser();
        return userEntity != null && userEntity.level >= 3;
    }

    /**
     * Does nothing unless the room was joined successfully and a room object exists, which also
     * protects getGiftTarget from a null room.
     */
    public void showGift() {
        if (present.hasSuccessJoinRoom() && getJoinRoomResult() != null && getJoinRoomResult().room != null) {
            showSendGiftDialog(getGiftTarget());
        }
    }

    @NonNull
    private ChatGiftRechargeDialog.GiftTarget getGiftTarget() {
        return new ChatGiftRechargeDialog.GiftTarget(getJoinRoomResult().room.owner,
                null, getJoinRoomResult().room.nickname, 1);
    }

    /**
     * The utils object and its success listener are set up only once. On each call the gift list
     * is fetched, the dialog is shown with view mode 4, and a new dismiss listener restores mode
     * 5.
     */
    public void showSendGiftDialog(final ChatGiftRechargeDialog.GiftTarget targetList) {
        if (mGiftDialogUtils == null) {
            mGiftDialogUtils = new ChatGiftRechargeDialogUtils(view);
            mGiftDialogUtils.setOnSendGiftSuccessListener(new ChatGiftRechargeDialogUtils.OnSendGiftSuccessListener() {
                @Override
                public void onSendGift(ChatGiftRechargeDialog dialog, long toUid, ResourceGiftBean dataEntity, int repeatClickNum, RespSendGift giftEntity, String audioMd5, boolean fromLikeBtn) {
                    // Only gifts with a cdtime of 0 offer the continuous-send button; gifts with a
                    // cooldown do not.
                    if (dataEntity.cdtime == 0) {
                        showContineSendButtonIfNeed(dialog);
                    }
                    // A gift sent from the like button moves that button into state 3 with the
                    // success flag set.
                    if (fromLikeBtn) {
                        live_like_btn.setState(3, true);
                    }
                }
            });
        }
        ResourceListUpdateHelper.getInstance().getReourceList(new ResourceListUpdateHelper.ResourceListCallBack<RespGiftList>() {

            @Override
            public void onDataInstance(RespGiftList giftList) {
                mGiftDialogUtils.showGiftDialog(targetList, giftList, 1);
                view.setViewMode(4);
                mGiftDialogUtils.setOnDismissListener(dialog1 -> {
                    view.setViewMode(5);
                    ResourceGiftBean dataEntity = mGiftDialogUtils.
                            getCurrentSelectGift();
                    if (dialog1 instanceof ChatGiftRechargeDialog) {
                        ChatGiftRechargeDialog dialog = (ChatGiftRechargeDialog) dialog1;
                        // When the gift dialog closes, a selected gift with price 30 or less and
                        // currency 3 is offered on the like button as a quick gift. For example,
                        // price 30 qualifies and 31 does not.
                        if (dataEntity != null && dataEntity.getPrice() <= 30 && dataEntity.getCurrency() == 3) {
                            live_like_btn.showGiftButton(dataEntity);
                        }
                    }
                });
            }
        }, false, 1, RespGiftList.class);
    }

    /**
     * 显示继续发送按钮
     */
    protected void showContineSendButtonIfNeed(ChatGiftRechargeDialog dialog) {
        if (dialog != null && dialog.autoDismissContinueSendButton) {
            dialog.showContinousSendButton();
        }
    }

    /**
     * 手动设置dialog隐藏或显示
     */
    public void manualSetGiftDialogState(boolean isVisible) {
        if (mGiftDialogUtils != null && !isVisible) {
            mGiftDialogUtils.dismiss();
        }
    }

    /**
     * Requires respJoinRoom. A new popup is built on each call, using the shared adapter with four
     * targets, each carrying the share type number later passed to YzShareManager. The bar hides
     * itself while the popup is open and comes back on dismiss. A header title and a spread-count
     * footer are added before showing.
     */
    private void showSharePopupWindow() {
        if (respJoinRoom != null) {
            sharePopupWindow = new ListPopupWindow(getContext(), 0);
            if (roomShareAdapter == null) {
                List<ShareBean> shareList = new ArrayList<>();
                shareList.add(new ShareBean(view.getResString(R.string.string_qq), R.drawable.icon_live_share_qq, 4));
                shareList.add(new ShareBean(view.getResString(R.string.string_wechat), R.drawable.icon_live_share_wechat, 1));
                shareList.add(new ShareBean(view.getResString(R.string.string_qzone), R.drawable.icon_live_share_qzone, 5));
                shareList.add(new ShareBean(view.getResString(R.string.string_pyq), R.drawable.icon_live_share_wechat_moments, 2));
                roomShareAdapter = new RoomShareAdapter(getContext(), shareList);
            }
            sharePopupWindow.setAdapter(roomShareAdapter);
            sharePopupWindow.setBackgroundResource(R.drawable.shape_share_dialog_white_bg);
            sharePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Assumes the view's context is a FragmentActivity. The popup is dismissed and
                    // the user config is fetched before the share is built.
                    shareLoadingDialog = CustomDialogUtils.showCommonLoadingDialog((FragmentActivity) getContext());
                    shareLoadingDialog.show();
                    sharePopupWindow.dismiss();
                    UserConfigHelper.getInstance().getUserConfig(new UserConfigHelper.ConfigGetterListener() {
                        @Override
                        public void onSuccess(RespUserConfig userConfig) {
                            shareLoadingDialog.dismiss();
                            ShareContentWebpage shareContentWebpage = null;
                            // Anchors use the entry with stype 1 and viewers the entry with stype
                            // 2. If several entries match, the last one wins; if none match, the
                            // user sees a network error toast instead of a share.
                            for (RespUserConfig.LiveshareEntity shareEntity : userConfig.liveshare) {
                                if (isAnchor()) {//主播
                                    if (shareEntity.stype == 1) {
                                        shareContentWebpage = ShareContentHelper.getAnchorShareContent(shareEntity);
                                    }
                                } else {//用户
                                    if (shareEntity.stype == 2) {
                                        shareContentWebpage = ShareContentHelper.getViewerShareContent(shareEntity, UiTool.getMiddleSizePic(respJoinRoom.room.face), respJoinRoom.room.roomId + "", respJoinRoom.room.nickname);
                                    }
                                }
                            }
                            if (shareContentWebpage != null) {
                                // The platform comes from the clicked adapter row, and the room
                                // owner id is passed as a string.
                                YzShareManager.getInstance().share(shareContentWebpage, roomShareAdapter.getItem(position).shareType, respJoinRoom.room.owner + "", 2);
                            } else {
                                YzToastUtils.showNetWorkError();
                            }
                        }

                        @Override
                        public void onFail() {
                            shareLoadingDialog.dismiss();
                            YzToastUtils.showNetWorkError();
                        }
                    });
                }
            });
            TextView title = new TextView(getContext());
            title.setText(R.string.share_anchor_title);
            title.setTextColor(ResourceUtils.getColor(R.color.black));
            title.setTextSize(15);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = com.ixnetor.common.util.DensityUtil.dip2px(YzApplication.context, 12);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            title.setLayoutParams(lp);
            // The footer is attached before show, so it appears in the first display of the popup.
            showShareSpreadNum();
            sharePopupWindow.setOnDismissListener(() -> setVisibility(VISIBLE));
            sharePopupWindow.addHeadView(title);
            setVisibility(GONE);
            sharePopupWindow.setPadding(DensityUtil.dip2px(getContext(), 70), 0, DensityUtil.dip2px(getContext(), 70), 0);
            sharePopupWindow.show();
            // Re-registers the third-party share listener on every opening, so a share success
            // always reports the room that is current at that moment.
            listenShareAndStat();

        }
    }

    /**
     * Loads the current filter config into the settings view before showing it above the function
     * container, then closes the camera menu.
     */
    @Override
    public void clickBeautyFilter(boolean isOn) {
        //点击美颜
        beautyFilterSettingsPopupView.initPresetFilterSettings(FilterManager.getInstance().getCurrentFilterConfig());
        PopupWindowUtils.showAtLocation(findViewById(R.id.rl_faction_container), beautyFilterSettingsPopupWindow);
        cameraPopMenu.dismiss();
    }

    @Override
    public boolean isFlashLightOn() {
        return present.isFlashLightOn();
    }

    @Override
    public boolean isBeautyFilterOn() {
        return present.isBeautyFilterOn();
    }

    /**
     * The like button gets state 2 when praiseSec is above 0, otherwise state 1, and also receives
     * praiseSec. For example, praiseSec 0 gives state 1.
     */
    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        super.joinRoomSuccess(joinRoom);
        LogUtils.debug("dev, praise -> " + (joinRoom.room.praiseSec > 0 ? "STATE_LIKE_ENABLE" : "STATE_LIKE_DISABLE"));
        live_like_btn.setState(joinRoom.room.praiseSec > 0 ? 2 : 1, true, joinRoom.room.praiseSec);
    }

    public void verifyChangeIcon() {
        if (chatBitmap != null && shareBitmap != null && giftBitmapViewer != null && anchorCameraBitmap != null) {
        }
    }

    /**
     * On a successful share, a statistics request for the room is sent through the model and tied
     * to the room's subscriptions through present.addSubscriptionInRoom. Share failures are
     * ignored.
     */
    public void listenShareAndStat() {
        YzShareManager.getInstance().setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {

            @Override
            public void success(int platformId) {
                if (respJoinRoom != null) {
                    present.addSubscriptionInRoom(model.requestStatRoomShareData(respJoinRoom.room.roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            // A response without data shows the server's detail message.
                            if (!result.httpRequestHasData()) {
                                result.toastDetail();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            YzToastUtils.showNetWorkError();
                        }
                    }));
                }
            }

            @Override
            public void fail(String failInfo) {
            }
        });
    }

    @Override
    public void send(String msg, int width) {
        present.sendText(msg, width);
    }

    @Override
    public boolean canSendBarrage() {
        return present.canSendDanmu();
    }

    /**
     * Clears the big gift animation only when one is playing.
     */
    @Override
    public void clickClearGift() {
        //点击清除礼物按钮
        if (view.isGiftAnimationPlaying()) {
            view.clearBigGiftAnimation();
        }
    }

    /**
     * When the presenter cannot set the flash light, the user is asked to switch the camera.
     */
    @Override
    public void clickFlashLight(boolean isOn) {
        //点击闪光灯
        boolean setFlashLightResult = present.setFlashLight(isOn);
        if (!setFlashLightResult) {
            ToastUtils.show(R.string.plz_switch_camera);
        }
    }

    @Override
    public void clickSwitchCamera() {
        present.switchCamera();
    }

    /**
     * Builds the popup footer, which shows progress until the request completes. Success with data
     * fills it, success without data shows a toast, and failure shows a network error tip. Tapping
     * it closes the share popup and opens the spread dialog in the child fragment manager of the
     * view's fragment, which must be a Fragment for the cast to hold.
     */
    public void showShareSpreadNum() {
        if (respJoinRoom != null) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.gravity = Gravity.CENTER_HORIZONTAL;
            LiveShareBottomView liveShareBottomView = new LiveShareBottomView(getContext());
            liveShareBottomView.setLayoutParams(lp2);
            liveShareBottomView.showLoadingProgress(true);
            liveShareBottomView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopupWindow.dismiss();
                    shareSpreadDialog = ShareSpreadDialogFragment.newInstance(respJoinRoom.room.roomId + "", view.getBaseViewImplByFragment());
                    shareSpreadDialog.show(((Fragment) view.getBaseViewImplByFragment()).getChildFragmentManager(), "ShareSpreadDialogFragment");
                }
            });

            HttpUtils.getShareSpreadNum(respJoinRoom.room.roomId)
                    .subscribeUiHttpRequest(new RxCallbackSubscriber<ShareSpreadDialogBean>() {
                        @Override
                        public void onSuccess(ShareSpreadDialogBean result) {
                            if (result.httpRequestHasData()) {
                                if (liveShareBottomView != null) {
                                    liveShareBottomView.setData(result);
                                }
                            } else {
                                result.toastDetail();
                            }
                        }

                        @Override
                        public void onFailed(int state, String msg) {
                            super.onFailed(state, msg);
                            liveShareBottomView.showNetworkErrorTip();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            liveShareBottomView.showLoadingProgress(false);
                        }
                    });
            sharePopupWindow.addFootView(liveShareBottomView);
        }

    }

    /**
     * True when there is no join response or it has no room.
     */
    public boolean isEnterRoomResultNull() {
        return respJoinRoom == null || respJoinRoom.room == null;
    }

    /**
     * Returns null in exactly the cases where isEnterRoomResultNull is true.
     */
    public EnterRoomResult getEnterRoomResult() {
        return respJoinRoom == null ? null : respJoinRoom.room;
    }

    /**
     * Sends one gift to the room owner, mainly from the like button. It needs a room and fetches
     * the gift list first, but sends only if the gift dialog utils already exist. For like-button
     * sends, error code -501 puts the like button into state 3 with the failure flag.
     */
    public void sendGift(final ResourceGiftBean dataEntity, final boolean fromLikeBtn) {
        if (respJoinRoom != null && respJoinRoom.room != null) {
            ResourceListUpdateHelper.getInstance().
                    getReourceList(new ResourceListUpdateHelper.ResourceListCallBack<RespGiftList>() {

                        @Override
                        public void onDataInstance(RespGiftList giftList) {
                            if (mGiftDialogUtils != null) {
                                if (fromLikeBtn) {
                                    mGiftDialogUtils.setOnSendGiftFailListener(errorCode -> {
                                        if (-501 == errorCode) {
                                            live_like_btn.setState(3, false);
                                        }
                                    });
                                }
                                mGiftDialogUtils.sendGift(dataEntity, 1, 1, giftList.getMd5(), getGiftTarget(), fromLikeBtn);
                            }
                        }
                    }, false, 1, RespGiftList.class);
        }
    }

    //处理用户余额不足的情况
    public void showZhaibiNotEnough() {
        view.showDialog(CustomDialogUtils.showYinbiNotEnoughDialogInRoom(view.getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {//前往充值
                view.cancelDialog(DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
                String url = HttpUrls.URL_EXCHANGE_ZHAIBI;
                LogUtils.i(url);
                GoWebHelper.getInstance().goWebShare(view, url, true, false);
            }
        }), DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
    }

    /**
     * Acts only once the spread dialog has been created. Hiding it also closes the share popup,
     * which must exist by then because the dialog is created from that popup.
     */
    public void setShareSpreadDialogState(boolean isVisible) {
        if (shareSpreadDialog != null) {
            shareSpreadDialog.manualSetDiaLogState(isVisible);
            if (!isVisible) {
                sharePopupWindow.dismiss();
            }
        }
    }

    /**
     * 隐藏分享推广Dialog和分享弹窗
     */
    public void dismissShareSpreadDialogIfExist() {
        if (shareSpreadDialog != null) {
            shareSpreadDialog.dismiss();
        }
        if (sharePopupWindow != null) {
            sharePopupWindow.dismiss();
        }
    }

    /**
     * On touch down, ancestors are asked not to intercept the gesture that starts on this bar, and
     * the request is released on up or cancel. Other actions leave it as it is.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts receiving KeyboardEvent; onExitRoom undoes this.
     */
    @Override
    public void onJoinRoom() {
        EventBus.get().register(this);
    }

    /**
     * Unregisters first so no keyboard events arrive during teardown. It then cancels the pending
     * check, releases the like button and forces non-input mode, which restores the container and
     * re-enables paging for viewers.
     */
    @Override
    public void onExitRoom() {
        EventBus.get().unregister(this);
        if (mCheckKeyboardHandler != null) {
            mCheckKeyboardHandler.removeCallbacksAndMessages(null);
        }
        live_like_btn.release();
        setInputMode(false);
    }


}
