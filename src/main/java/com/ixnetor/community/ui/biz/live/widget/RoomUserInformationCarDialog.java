/*
 * Shows a full-screen card with another user's counts, level and relation buttons, opened from a
 * live room or from a single chat. The caller fills every input through one of the two setData
 * overloads before the first show, because onCreate, which Android runs on that first show, builds
 * the whole card once in init from those fields. Taps go to the inner ClickListener, which leaves
 * for the user's zone, the chat or friend request flow, or the report page, or toggles following
 * over HTTP. show creates the RxManage that holds the follow request, and dismiss unsubscribes it.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.zone.fragment.ReportFragment;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.ZhaiyouApplyHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class RoomUserInformationCarDialog extends CustomDialog implements ZhaiyouApplyHelper.OnShowGiftDialogListener {

    private YzTextView privateMsgTv, zoneTv, careAboutBtn, reportTv, fensiCountTv, renqiCountTv, richCountTv, nickName;
    private YzTextView careAboutTv;
    private YzImageView headerIv;
    /**
     * Shared by reference with the ClickListener, so a successful follow toggle flips isfollow in
     * the same object the caller passed to setData.
     */
    private RespRoomUserInfo userInfo;
    /**
     * Only one of baseView and baseView_singleChatCall is set, depending on which setData overload
     * ran; isSingleCall picks which one init hands to the ClickListener.
     */
    private BaseLiveContract.BaseLiveView baseView;
    private BaseView baseView_singleChatCall;
    private boolean isAnchor;
    /**
     * Compared with the shown user's uid to tell whether that user is the room's anchor: a match
     * hides the manager button for non-anchors and makes follow changes post a FollowEvent.
     */
    private int roomId;
    private YzTextView circle_tv_user_grade, yztv_manager;
    private BaseLiveContract.BaseLivePresent present;
    private ClickListener clickListener;
    /**
     * Created in show and replaced on each follow tap; dismiss unsubscribes whichever instance is
     * current.
     */
    private RxManage mRxManage;
    private RichBgWithIconView richBgWithIconView;
    private ImageView ivPrivate, ivCare, ivZone;
    private View.OnClickListener managerClickListener;
    /**
     * Values below 1 hide the manager button when the viewer is not the anchor.
     */
    private int managerLevel;
    private RelativeLayout relativeLayout;
    private boolean isPrivate;
    /**
     * Set only by the second setData overload; when true the zone entry is hidden and navigation
     * uses baseView_singleChatCall.
     */
    private boolean isSingleCall = false;

    public RoomUserInformationCarDialog(Context context) {
        // Passes the white card layout and the enter-from-top animation style to CustomDialog.
        super(R.layout.dialog_house_info_card_white, context, R.style.dialog_enter_animtion_from_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs only here, and Android calls onCreate once per dialog, so setData calls made
        // after the card was first shown do not refresh it.
        init();
    }

    private void init() {
        privateMsgTv = (YzTextView) findViewById(R.id.private_msg_btn);
        careAboutBtn = (YzTextView) findViewById(R.id.care_about_btn);
        zoneTv = (YzTextView) findViewById(R.id.zone_btn);
        yztv_manager = (YzTextView) findViewById(R.id.yztv_manager);
        reportTv = (YzTextView) findViewById(R.id.report_btn);
        careAboutTv = (YzTextView) findViewById(R.id.care_count_tv);
        headerIv = (YzImageView) findViewById(R.id.iv_user_icon);
        nickName = (YzTextView) findViewById(R.id.nick_name_tv);
        circle_tv_user_grade = (YzTextView) findViewById(R.id.circle_tv_user_grade);
        fensiCountTv = (YzTextView) findViewById(R.id.fensi_count_tv);
        renqiCountTv = (YzTextView) findViewById(R.id.renqi_count);
        richCountTv = (YzTextView) findViewById(R.id.rich_man_count);
        richBgWithIconView = (RichBgWithIconView) findViewById(R.id.user_card_richbg_icon_view);
        ivPrivate = (ImageView) findViewById(R.id.iv_private);
        ivCare = (ImageView) findViewById(R.id.iv_care);
        ivZone = (ImageView) findViewById(R.id.iv_zone);
        // The listener captures userInfo and the chosen view at this moment, so setData must
        // already have run.
        if (isSingleCall) {
            clickListener = new ClickListener(userInfo, baseView_singleChatCall);
        } else {
            clickListener = new ClickListener(userInfo, baseView);
        }
        zoneTv.setOnClickListener(clickListener);
        // The manager button gets the caller's listener instead of ClickListener, so its action is
        // decided outside this dialog.
        yztv_manager.setOnClickListener(managerClickListener);
        careAboutBtn.setOnClickListener(clickListener);
        privateMsgTv.setOnClickListener(clickListener);
        reportTv.setOnClickListener(clickListener);
        // Each action has a text view and a surrounding container wired to the same listener, and
        // ClickListener treats both ids alike.
        View container_private = findViewById(R.id.container_private);
        container_private.setOnClickListener(clickListener);
        View container_care = findViewById(R.id.container_care);
        container_care.setOnClickListener(clickListener);
        View container_zone = findViewById(R.id.container_zone);
        if (isSingleCall){
            container_zone.setVisibility(View.GONE);
        }
        container_zone.setOnClickListener(clickListener);

        // All four counts go through calculateNum, so values of 10000 or more appear in the
        // shortened form.
        fensiCountTv.setText(calculateNum(userInfo.user.fans));
        renqiCountTv.setText(calculateNum(userInfo.user.charm));
        careAboutTv.setText(calculateNum(userInfo.user.follow));
        richCountTv.setText(calculateNum(userInfo.user.rich));
        circle_tv_user_grade.setText("" + userInfo.user.timelevel);
        // The initial label and icon come from isfollow; ClickListener updates both after each
        // successful toggle.
        if (userInfo.user.isfollow) {
            careAboutBtn.setText(R.string.followed);
            ivCare.setImageResource(R.mipmap.icon_followed_new);
        } else {
            careAboutBtn.setText(R.string.follow);
            ivCare.setImageResource(R.mipmap.icon_care_new);
        }
        headerIv.setPlaceholderImage(R.mipmap.icon_placeholder_face);
        // 主播总是显示；否则仅当对方不是主播且自己有管理权限时显示
        if (!isAnchor && (userInfo.user.uid == roomId || managerLevel < 1)) {
            yztv_manager.setVisibility(View.GONE);
        } else {
            yztv_manager.setVisibility(View.VISIBLE);
        }
        // 财富等级的设置背景
        richBgWithIconView.setFaceBgAndLevelIconByLevel(userInfo.user.richlevel);
        nickName.setText(userInfo.user.nickname);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(userInfo.user.face), headerIv);

        if (userInfo != null && userInfo.user != null) {
            // Non-friends get the add-friend icon and label on the private button; friends keep
            // the layout's default label and icon.
            if (!userInfo.user.isfriend) {
                ivPrivate.setImageResource(R.mipmap.icon_live_add_friend_new);
                privateMsgTv.setText(R.string.add__friend);
            } else {
                if (isSingleCall && isSingleCall) {
                    //如果是私聊 直接隐藏 再次单聊按钮
                    container_private.setVisibility(View.GONE);
                }
            }
        }
        // Runs after the manager rule and overrides it: on one's own card, even an anchor's, the
        // manager button is hidden, the private and follow controls are grayed and unclickable,
        // and report becomes INVISIBLE, so it keeps its layout space.
        if (AccountInfoUtils.isMe(userInfo.user.uid)) {
            privateMsgTv.setClickable(false);
            container_private.setClickable(false);
            ivPrivate.setImageResource(R.mipmap.icon_live_add_friend_gray_new);
            privateMsgTv.setTextColor(getContext().getResources().getColor(R.color.text_gray_version_5));
            careAboutBtn.setClickable(false);
            container_care.setClickable(false);
            ivCare.setImageResource(R.mipmap.icon_care_gray_new);
            careAboutBtn.setTextColor(getContext().getResources().getColor(R.color.text_gray_version_5));
            reportTv.setVisibility(View.INVISIBLE);
            yztv_manager.setVisibility(View.GONE);
        }

        // Private mode hides the manager button regardless of the rules above.
        if (isPrivate) {
            yztv_manager.setVisibility(View.GONE);
        }

        // Because show stretches the window over the whole screen, tapping any part of the root
        // view not covered by a clickable child closes the card.
        findViewById(R.id.root_view).setOnClickListener(v -> dismiss());
        relativeLayout = (RelativeLayout) findViewById(R.id.container_content);
    }

    @Override
    public void show() {
        // A fresh RxManage on each show, so a card reopened after dismiss has a live container for
        // follow requests.
        mRxManage = new RxManage();
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        super.show();
        // The attributes are rewritten after super.show so the window ends up centred, full width
        // and full height with no decor padding, replacing the width and top-left gravity set
        // above.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;    // 宽度
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unsubscribes after super.dismiss; this relies on show having created mRxManage.
        mRxManage.unsubscribe();
    }


    /**
     * Live-room form: fills baseView, leaves isSingleCall false, and must be called before the
     * first show.
     */
    public void setData(RespRoomUserInfo userInfo, BaseLiveContract.BaseLiveView baseView, BaseLiveContract.BaseLivePresent present, boolean isAnchor, int roomId, int managerLevel, boolean isPrivate, View.OnClickListener managerClickListener) {
        this.userInfo = userInfo;
        this.baseView = baseView;
        this.isAnchor = isAnchor;
        this.roomId = roomId;
        this.present = present;
        this.managerLevel = managerLevel;
        this.isPrivate = isPrivate;
        this.managerClickListener = managerClickListener;
    }

    /**
     * Single-chat form: stores the view in baseView_singleChatCall instead of baseView and sets
     * isSingleCall.
     */
    public void setData(RespRoomUserInfo userInfo, BaseView baseView, BaseLiveContract.BaseLivePresent present, boolean isAnchor, int roomId, int managerLevel, boolean isPrivate, View.OnClickListener managerClickListener, boolean isSingleCall) {
        this.userInfo = userInfo;
        this.baseView_singleChatCall = baseView;
        this.isAnchor = isAnchor;
        this.roomId = roomId;
        this.present = present;
        this.managerLevel = managerLevel;
        this.isPrivate = isPrivate;
        this.managerClickListener = managerClickListener;
        this.isSingleCall = isSingleCall;
    }

    /**
     * ZhaiyouApplyHelper callback: the gift dialog is handed to the live view's
     * setAddFriendGiftDialog, using the baseView filled by the live-room setData.
     */
    @Override
    public void showGiftDialog(Dialog giftDialog) {
        baseView.setAddFriendGiftDialog(giftDialog);
    }


    /**
     * Routes taps from the text buttons and their containers, using the BaseView given at init for
     * navigation; every branch except follow dismisses the card first.
     */
    private class ClickListener implements View.OnClickListener {
        private RespRoomUserInfo userInfo;
        private BaseView baseView;//兼容私聊页面和直播间的 baseView

        ClickListener(RespRoomUserInfo userInfo, BaseView baseView) {
            this.userInfo = userInfo;
            this.baseView = baseView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zone_btn:
                case R.id.container_zone:
                    dismiss();
                    // The own uid goes to the own-zone page; any other uid is passed as a string
                    // to the other-user zone page.
                    if (AccountInfoUtils.isMe(userInfo.user.uid))
                        BusinessHelper.getInstance().goMyZone(baseView);
                    else
                        BusinessHelper.getInstance().goOtherZone(baseView, userInfo.user.uid + "");
                    break;
                case R.id.container_care:
                case R.id.care_about_btn://关注
                    if (userInfo.user.isfollow) {//关注状态：取消关注
                        // The previous RxManage is unsubscribed and replaced before each request,
                        // so repeated taps do not leave an earlier follow or unfollow subscription
                        // attached.
                        mRxManage.unsubscribe();
                        mRxManage = new RxManage();
                        mRxManage.add(HttpUtils.cancelFollow(userInfo.user.uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean respBase) {
                                // Only code 1 counts as success; it flips the shared isfollow
                                // flag, so the next tap takes the follow branch. Other codes show
                                // the response's own detail toast.
                                if (respBase.getCode() == 1) {
                                    careAboutBtn.setText(RoomUserInformationCarDialog.this.getContext().getString(R.string.follow));
                                    YzToastUtils.show(R.string.canceled_follow);
                                    userInfo.user.isfollow = !userInfo.user.isfollow;
                                    ivCare.setImageResource(R.mipmap.icon_care_new);
                                    if (userInfo.user.uid == roomId)//如果是主播
                                        EventBus.get().post(new FollowEvent(FollowEvent.STATE_NON_FOLLOW, userInfo.user.uid));
                                } else
                                    respBase.toastDetail();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // Both failure paths end in the generic network error toast, after
                                // the base subscriber's own handling.
                                super.onFailed(e);
                                YzToastUtils.showNetWorkError();
                            }
                        }));
                    } else {//非关注状态：开始关注
                        mRxManage.unsubscribe();
                        mRxManage = new RxManage();
                        mRxManage.add(HttpUtils.followRoom(userInfo.user.uid).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                // Code -11022 is treated like success here, so the card still
                                // switches to the followed state and flips isfollow.
                                if (result.getCode() == 1 || result.code == -11022) {
                                    // The followed label set here is
                                    // room_end_live_to_follow_anchor_done, not the followed string
                                    // init uses.
                                    careAboutBtn.setText(R.string.room_end_live_to_follow_anchor_done);
                                    YzToastUtils.show(R.string.flow_suc);
                                    userInfo.user.isfollow = !userInfo.user.isfollow;
                                    ivCare.setImageResource(R.mipmap.icon_followed_new);
                                    if (userInfo.user.uid == roomId)//如果是主播
                                        EventBus.get().post(new FollowEvent(FollowEvent.STATE_FOLLOWED, userInfo.user.uid));
                                } else
                                    result.toastDetail();
                            }

                            @Override
                            public void onFailed(int code, String error) {
                                // This subscriber type reports failure as a code and message
                                // rather than a Throwable.
                                super.onFailed(code, error);
                                YzToastUtils.showNetWorkError();
                            }
                        }));

                    }
                    break;
                case R.id.container_private:
                case R.id.private_msg_btn://加好友（私聊）
                    dismiss();
                    // Friends open the single chat directly; non-friends start the friend
                    // application with the uid as a string.
                    if (userInfo.user.isfriend) {
                        SingleChatFragment.start(baseView, userInfo.user.uid + "");//私聊
                    } else {
                        ZhaiyouApplyHelper zhaiyouApplyHelper = new ZhaiyouApplyHelper(baseView);
                        zhaiyouApplyHelper.startZhaiyouApply(String.valueOf(userInfo.user.uid), false);
                    }
                    break;
                case R.id.report_btn:
                    dismiss();
                    FragmentIntent intent = new FragmentIntent(ReportFragment.class);
                    // The report page gets a title made of the report string plus the nickname,
                    // and the uid as a string under user_id.
                    intent.putString("title", baseView.getContext().getString(R.string.report) + " " + userInfo.user.nickname);
                    intent.putString("user_id", userInfo.user.uid + "");
                    baseView.startFragment(intent);
                    break;
            }
        }
    }

    /**
     * Below 10000 the number is printed as is. From 10000 up it is divided by 10^4, floored to
     * three decimals, then cut to one decimal and given the wan suffix: 123456 gives 12.3456,
     * formatted 12.345, cut to 12.3. For 10000 the formatter yields 1.000, cut to 1.0.
     */
    private String calculateNum(int num) {
        String strNum;
        if (num >= 10000) {
            DecimalFormat formater = new DecimalFormat("###.000");
            formater.setRoundingMode(RoundingMode.FLOOR);// 舍去
            // The division is done exactly in decimal, so no kept digit is lost.
            strNum = formater.format(BigDecimal.valueOf(num, 4));
            // lastIndexOf finds the locale's decimal separator, and index + 2 keeps it plus one
            // digit; this truncates rather than rounds, so 19999 gives 1.9999, formatted 1.999,
            // shown as 1.9.
            int index = strNum.lastIndexOf(formater.getDecimalFormatSymbols().getDecimalSeparator());
            strNum = strNum.substring(0, index + 2) + ResourceUtils.getString(R.string.wan);
        } else {
            strNum = "" + num;
        }

        return strNum;
    }
}
