/*
 * Builds and drives the live room's on-screen layer for a BaseLiveFragment. It inflates the room
 * layout into a given root, wires the top, center and bottom content widgets and the gift and
 * vehicle effect helpers, then routes presenter events (join, exit, chat, gifts, red packets, name
 * cards, dialogs) to those widgets. The fragment must call bind before setLiveRootView, because
 * building the root hands present and model to the widgets and helpers and the close button reads
 * present. Widgets register back through the set methods, and most handlers use those fields
 * without null checks, so they assume the root is built and the widgets are registered. Every
 * BaseView call is forwarded unchanged to the wrapped baseView.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.hotdata.ResourceMotoringBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespGiftList;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLiveManager;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.MotoringEffectHelper;
import com.ixnetor.community.helper.ResourceListUpdateHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.LiveDialogID;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.widget.AnchorFaceView;
import com.ixnetor.community.ui.biz.live.widget.EndLiveView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentBottomView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentCenterView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentTopView;
import com.ixnetor.community.ui.biz.live.widget.LiveWaitView;
import com.ixnetor.community.ui.biz.live.widget.RoomManagerDialog;
import com.ixnetor.community.ui.biz.live.widget.RoomUserInformationCarDialog;
import com.ixnetor.community.ui.biz.live.widget.ViewerSurfaceView;
import com.ixnetor.community.ui.biz.live.widget.YzBarrageView;
import com.ixnetor.community.ui.biz.live.widget.gift.GiftFrescoAnimationView;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.UserGiftBean;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.GiftAnimationHelper2;
import com.ixnetor.community.ui.biz.verify.fragment.VerifyMobileFragment;
import com.ixnetor.community.util.CustomDialogUtils;

import java.util.List;

import rx.Subscription;

/**
 * The room screen's view for both sides. The screen (a BaseLiveFragment) hands it the presenter
 * and the model, then the root to build the room in; the room's widgets register themselves here
 * through the public set&lt;Widget&gt; methods when they are readied. BaseView calls go to the
 * screen.
 */
public abstract class BaseLiveViewImpl<T extends BaseLiveContract.BaseLivePresent> implements BaseLiveContract.BaseLiveView {

    /**
     * The screen that all BaseView calls, dialogs, navigation and the Context are forwarded to.
     */
    protected final BaseView baseView;
    /**
     * Returned by getBaseViewImplByFragment; it is kept apart from baseView, and the two may be
     * different objects.
     */
    protected final BaseLiveFragment fragment;
    /**
     * Null until bind is called; the widget setup, the close button and every network call go
     * through it.
     */
    protected T present;
    /**
     * Read for isAnchor when a join succeeds and when the end-of-live view is built; handed to
     * each content widget in setLiveRootView.
     */
    protected BaseLiveContract.BaseLiveModel model;

    /**
     * The root given to setLiveRootView, which now also holds the inflated room layout.
     */
    protected ViewGroup liveRootView;
    /** The room's content over the picture: top, chat, bottom bar, gifts. */
    protected View livePanelView;
    /**
     * Shown until the viewer's first frame or the anchor's join success, and shown again on a play
     * error.
     */
    protected LiveWaitView liveWaitView;
    protected LiveContentTopView liveContentTopView;
    protected LiveContentCenterView liveContentCenterView;
    protected LiveContentBottomView liveContentBottomView;
    protected AnchorFaceView anchorFaceView;
    protected ImageView liveCloseView;

    /**
     * Parent for the view from getDisplayView; addDisplayView and removeDisplayView move that view
     * in and out of it.
     */
    private FrameLayout displayContainer;
    /**
     * Holds the floating hearts from showLikedPop; each heart removes itself when its animation
     * ends, and reset clears any that are left.
     */
    private FrameLayout likePopContainer;
    /**
     * Flying text for chat lines whose danmu flag is 1; it is emptied on exit and on reset.
     */
    private YzBarrageView barrageView;
    /**
     * Created in setLiveRootView; plays gift popups and big gift effects, and is cleared on exit,
     * on reset and by clearBigGiftAnimation.
     */
    private GiftAnimationHelper2 giftAnimationHelper;
    /**
     * Created in setLiveRootView; plays the vehicle entrance effect, and is cancelled on reset and
     * by cancelZuojiaEffect.
     */
    private MotoringEffectHelper motoringEffectHelper;
    /**
     * The last view made by getEndLiveView, kept so reset can take it off screen.
     */
    private View endLiveView;
    /**
     * Kept so dismissAllDialogsIfExist can dismiss it directly as well as by its tag.
     */
    private Dialog addFriendGiftDialog;

    /**
     * Only the screen is set here; present and model stay null until bind.
     */
    public BaseLiveViewImpl(BaseView baseView, BaseLiveFragment fragment) {
        this.baseView = baseView;
        this.fragment = fragment;
    }

    /**
     * The presenter and the model the room's widgets work with; set before setLiveRootView.
     */
    public void bind(T present, BaseLiveContract.BaseLiveModel model) {
        // These must be in place before setLiveRootView, or the widgets and the gift and vehicle
        // helpers are handed null.
        this.present = present;
        this.model = model;
    }

    /**
     * The presenter with its concrete type T, whereas getPresenter returns it as a plain
     * BasePresenter.
     */
    public T getRealPresent() {
        return present;
    }

    // ------------------------------------------------------------------ the room's widgets

    public void setAnchorFaceView(AnchorFaceView anchorFaceView) {
        // The face widget is optional: every later use of this field checks it for null.
        this.anchorFaceView = anchorFaceView;
        // A tap on the follow button sends the follow request for the current room.
        anchorFaceView.setFollowListener(v -> followAnchor());
    }

    public void setLiveContentTopView(LiveContentTopView liveContentTopView) {
        this.liveContentTopView = liveContentTopView;
    }

    public void setLiveContentCenterView(LiveContentCenterView liveContentCenterView) {
        this.liveContentCenterView = liveContentCenterView;
    }

    public void setLiveContentBottomView(LiveContentBottomView liveContentBottomView) {
        this.liveContentBottomView = liveContentBottomView;
    }

    @Override
    public LiveContentBottomView getLiveContentBottomView() {
        return liveContentBottomView;
    }

    /**
     * Builds the room in the root: the picture, the wait view and the room's panel, and readies
     * the panel's widgets with this view, the presenter and the model.
     */
    @Override
    public void setLiveRootView(ViewGroup rootView) {
        // Kept for getLiveRootView.
        liveRootView = rootView;
        // The layout is attached to rootView (true), so the findViewById calls below on rootView
        // find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_room, rootView, true);
        displayContainer = (FrameLayout) rootView.findViewById(R.id.live_display_container);
        liveWaitView = (LiveWaitView) rootView.findViewById(R.id.live_wait_view);
        livePanelView = rootView.findViewById(R.id.live_panel);
        likePopContainer = (FrameLayout) rootView.findViewById(R.id.live_like_pop_container);
        barrageView = (YzBarrageView) rootView.findViewById(R.id.live_barrage_view);
        liveCloseView = (ImageView) rootView.findViewById(R.id.live_close);
        // Does the same as close(): asks the presenter to close with true.
        liveCloseView.setOnClickListener(v -> present.close(true));

        ((LiveContentTopView) rootView.findViewById(R.id.live_content_top_view)).ready(this, present, model);
        ((LiveContentCenterView) rootView.findViewById(R.id.live_content_center_view)).ready(this, present, model);
        ((LiveContentBottomView) rootView.findViewById(R.id.live_content_bottom_view)).ready(this, present, model);

        // Two popup lanes, passed to the gift helper together so it can show two gift popups at
        // the same time.
        GiftPopupView[] lanes = new GiftPopupView[]{
                (GiftPopupView) rootView.findViewById(R.id.live_gift_popup_1),
                (GiftPopupView) rootView.findViewById(R.id.live_gift_popup_2)};
        // The gift helper gets the effect container, the two lanes, the Lottie and Fresco views
        // and the presenter.
        giftAnimationHelper = new GiftAnimationHelper2((ViewGroup) rootView.findViewById(R.id.live_gift_effect_container), lanes,
                (LottieAnimationView) rootView.findViewById(R.id.live_gift_lottie),
                (GiftFrescoAnimationView) rootView.findViewById(R.id.live_gift_fresco), present);
        // Reads the liveContentCenterView field, so the center widget must already be registered
        // through setLiveContentCenterView by this point, or this line throws.
        motoringEffectHelper = new MotoringEffectHelper(present, (SimpleDraweeView) rootView.findViewById(R.id.live_motoring_fresco),
                liveContentCenterView.getZuojiaView(), (TextView) rootView.findViewById(R.id.live_motoring_tips));
    }

    @Override
    public ViewGroup getLiveRootView() {
        return liveRootView;
    }

    public ImageView getLiveCloseView() {
        return liveCloseView;
    }

    /**
     * Does nothing if the display view is already in the container; it takes no position or order
     * into account.
     */
    public void addDisplayView() {
        View display = getDisplayView();
        // A view can have only one parent, and addView throws if it has one, so the view is first
        // taken out of any other parent.
        if (display.getParent() != displayContainer) {
            if (display.getParent() != null) {
                ((ViewGroup) display.getParent()).removeView(display);
            }
            // The display fills the container (MATCH_PARENT both ways).
            displayContainer.addView(display, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the display only when this container holds it; if it was moved to another parent, it
     * is left where it is.
     */
    public void removeDisplayView() {
        View display = getDisplayView();
        if (display.getParent() == displayContainer) {
            displayContainer.removeView(display);
        }
    }

    /**
     * Plays the room's stream in the viewer's picture; the wait view goes when the first picture
     * shows.
     */
    public void startPlay(String url) {
        // Does nothing unless the display is a ViewerSurfaceView, so only that kind of display can
        // play a URL here.
        View display = getDisplayView();
        if (!(display instanceof ViewerSurfaceView)) {
            return;
        }
        // The surface is put in the hierarchy before playback starts.
        addDisplayView();
        ViewerSurfaceView surface = (ViewerSurfaceView) display;
        // The listener is set before play is called, so its callbacks are in place when playback
        // begins.
        surface.setPlayListener(new ViewerSurfaceView.PlayListener() {
            @Override
            public void onFirstFrame() {
                // The wait view hides only on the first frame, not when play is called, so it
                // covers the screen until there is a picture.
                liveWaitView.setVisibility(View.GONE);
            }

            @Override
            public void onPlayError(int errorCode) {
                // A play error shows the wait view again with wait type 3; the error code itself
                // is not used.
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(3);
            }
        });
        surface.play(url);
    }

    /**
     * Stops only a ViewerSurfaceView display and leaves it in the container; removeDisplayView
     * takes it out.
     */
    public void stopPlay() {
        View display = getDisplayView();
        if (display instanceof ViewerSurfaceView) {
            ((ViewerSurfaceView) display).stop();
        }
    }

    // ------------------------------------------------------------------ room life

    @Override
    public void onJoinRoom() {
        // Joining is passed on to the three content widgets in the order top, center, bottom.
        liveContentTopView.onJoinRoom();
        liveContentCenterView.onJoinRoom();
        liveContentBottomView.onJoinRoom();
    }

    @Override
    public void initRoomActivity() {
        // Starts the activity progress at zero for id, current, total and status alike.
        liveContentCenterView.updateActivityProgress(0, 0, 0, 0);
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom respJoinRoom) {
        liveContentTopView.joinRoomSuccess(respJoinRoom);
        liveContentCenterView.joinRoomSuccess(respJoinRoom);
        liveContentBottomView.joinRoomSuccess(respJoinRoom);
        // The anchor's wait view goes as soon as the join succeeds; a viewer's goes on the first
        // frame in startPlay.
        if (model.isAnchor()) {
            liveWaitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExitRoom() {
        // The three widgets are told first; the face widget is told only if it was registered.
        liveContentTopView.onExitRoom();
        liveContentCenterView.onExitRoom();
        liveContentBottomView.onExitRoom();
        if (anchorFaceView != null) {
            anchorFaceView.onExitRoom();
        }
        // Only the barrage and the gift animations are cleared here; vehicle effects, hearts and
        // the end view stay until reset.
        barrageView.cancelAllBarrage();
        giftAnimationHelper.clear();
    }

    /**
     * Clears what the last room left on screen, for the next room or for leaving.
     */
    public void reset() {
        // The end view is taken out of whatever parent the caller put it in, then forgotten, so
        // the next getEndLiveView starts fresh.
        if (endLiveView != null && endLiveView.getParent() != null) {
            ((ViewGroup) endLiveView.getParent()).removeView(endLiveView);
        }
        endLiveView = null;
        // Resets each widget, cancels every running effect and removes the hearts left floating.
        liveContentTopView.reset();
        liveContentCenterView.reset();
        liveContentBottomView.reset();
        barrageView.cancelAllBarrage();
        giftAnimationHelper.clear();
        motoringEffectHelper.cancel();
        clearLikePops();
        // Mode 1 makes the bottom bar visible again, in case mode 4 hid it for the gift panel.
        setViewMode(1);
    }

    @Override
    public void resetOnNewIntent() {
        // A new intent for the screen gets the same cleanup as leaving a room.
        reset();
    }

    @Override
    public void finish() {
        // Finishes through the screen.
        baseView.finish();
    }

    @Override
    public void close() {
        present.close(true);
    }

    /**
     * The server's message in a one-button dialog; the room is left when it is closed.
     */
    public void showSingleButtonDialogAndExit(String msg) {
        // The single button closes the dialog by its tag, exits the room, then finishes the
        // screen, in that order.
        showDialog(CustomDialogUtils.showTextSingleButtonDialog(getContext(), ResourceUtils.getString(R.string.tips), msg, v -> {
            cancelDialog(DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
            present.exitRoom();
            finish();
        }), DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
    }

    @Override
    public View getEndLiveView(EndLive endLive) {
        // A new view is made on each call; this method does not attach it, so the caller must add
        // it to the screen.
        EndLiveView view = new EndLiveView(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The anchor flag from the model is passed in so the view can tell the anchor's side from
        // a viewer's.
        view.setData(endLive, model.isAnchor(), new EndLiveView.Callback() {
            @Override
            public void close() {
                finish();
            }

            @Override
            public void follow(int roomId, final EndLiveView endView) {
                // Follows the room id the end view passes in; the request is added with
                // addSubscriptionInRoom, so it is held with the room's other subscriptions.
                present.addSubscriptionInRoom(HttpUtils.followRoom(roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // On success the end view shows followed and a FollowEvent is posted for
                        // that room; otherwise the server's detail is toasted.
                        if (bean.httpRequestSuccess()) {
                            endView.setFollowed();
                            EventBus.get().post(new FollowEvent(FollowEvent.STATE_FOLLOWED, roomId));
                        } else {
                            bean.toastDetail();
                        }
                    }
                }));
            }
        });
        // Remembered so reset can remove it later.
        endLiveView = view;
        return view;
    }

    // ------------------------------------------------------------------ viewers, anchor, follow

    @Override
    public void setFollowed(boolean followed) {
        // The follow button shows only while the user does not follow; with no face widget this
        // does nothing.
        if (anchorFaceView != null) {
            anchorFaceView.setFollowButtonVisible(!followed);
        }
    }

    private void followAnchor() {
        // The room id is read once before the request and used in the event after it answers.
        final int roomId = present.getRoomId();
        present.addSubscriptionInRoom(HttpUtils.followRoom(roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.httpRequestSuccess()) {
                    // On success the button is hidden, a FollowEvent is posted and a local tip
                    // confirms in the chat; on failure the server's detail is toasted.
                    setFollowed(true);
                    EventBus.get().post(new FollowEvent(FollowEvent.STATE_FOLLOWED, roomId));
                    receiveTipsMsg(TipsMsg.buildNormalTips(ResourceUtils.getString(R.string.flow_suc)), true);
                } else {
                    bean.toastDetail();
                }
            }
        }));
    }

    @Override
    public void fillOnlineMember(List<RoomUser> roomUserList) {
        // The online member list is shown only in the top widget.
        liveContentTopView.fillOnlineMember(roomUserList);
    }

    @Override
    public void viewerComing(PushSomeoneEnterRoom enterRoom) {
        // A viewer entering updates the top widget's count or list and adds a notice line to the
        // chat.
        liveContentTopView.viewerComing(enterRoom);
        liveContentCenterView.addViewerComingNotice(enterRoom);
    }

    @Override
    public void viewerExit(PushSomeOneExitRoom exitRoom) {
        // Exits and heat and gift totals only touch the top widget; none adds a chat line.
        liveContentTopView.viewerExit(exitRoom);
    }

    @Override
    public void heatChange(HeatRank heatRank) {
        liveContentTopView.heatChange(heatRank);
    }

    @Override
    public void giftChange(PushGiftChange pushGiftChange) {
        liveContentTopView.giftChange(pushGiftChange);
    }

    /**
     * Shows the initial room from the list while it is joined.
     */
    public void initLocalAnchorMsg(RoomLiveEntity roomLiveEntity) {
        // Lets the top widget show the room's data from the list before the join answers.
        liveContentTopView.initLocalAnchorMsg(roomLiveEntity);
    }

    // ------------------------------------------------------------------ chat, barrage, likes

    /**
     * The user's own line, shown at once (before the server answers).
     */
    @Override
    public void addChatMessage(TextRoomMessage textRoomMessage, boolean isAnchor, boolean scrollToBottom) {
        // The line goes through showChatLine with mine set; the anchor and scroll flags are not
        // passed on.
        showChatLine(textRoomMessage, true);
    }

    /**
     * A line someone sent in the room.
     */
    @Override
    public void receiveChatMessage(TextRoomMessage textRoomMessage, boolean isAnchor) {
        // Lines from others go the same way with mine false.
        showChatLine(textRoomMessage, false);
    }

    /**
     * A chat line (mine: the user's own); a barrage also flies over the picture.
     */
    private void showChatLine(TextRoomMessage textRoomMessage, boolean mine) {
        // Every line goes to the chat list first; the danmu flag only decides whether it also
        // flies as a barrage.
        liveContentCenterView.receiveChatMessage(textRoomMessage, mine);
        // Only danmu == 1 makes a barrage; for example danmu 0 or 2 shows the line in the chat
        // only.
        if (textRoomMessage.danmu == 1) {
            barrageView.newBarrageText(textRoomMessage);
        }
    }

    /**
     * isLocal: the tip is made on this device (not pushed).
     */
    @Override
    public void receiveTipsMsg(TipsMsg tipsMsg, boolean isLocal) {
        // Tips only go to the chat list; the isLocal flag is passed on unchanged.
        liveContentCenterView.receiveTipsMsg(tipsMsg, isLocal);
    }

    /**
     * A heart floats up from the bottom right; variant 1 (every tenth like) is bigger.
     */
    @Override
    public void showLikedPop(int variant) {
        // Each call adds its own heart view, so many taps give many hearts floating at once.
        final ImageView heart = new ImageView(getContext());
        // Variant 1 is 40dp and uses the big drawable; any other value is 26dp and uses the normal
        // one.
        int size = DensityUtil.dip2px(getContext(), variant == 1 ? 40 : 26);
        heart.setImageResource(variant == 1 ? R.drawable.shape_like_pop_big : R.drawable.shape_like_pop);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        // Anchored at the bottom right, 20dp in from the right edge.
        lp.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT;
        lp.rightMargin = DensityUtil.dip2px(getContext(), 20);
        likePopContainer.addView(heart, lp);
        // A negative translationY moves the heart up, 240dp over the animation.
        float rise = -DensityUtil.dip2px(getContext(), 240);
        // Math.random() - 0.5 lies in [-0.5, 0.5), so the sideways drift is between -30dp and just
        // under +30dp; for example 0.9 gives 0.4 × 60dp = 24dp to the right.
        float drift = (float) ((Math.random() - 0.5) * DensityUtil.dip2px(getContext(), 60));
        AnimatorSet set = new AnimatorSet();
        // Rising, drifting and fading from alpha 1 to 0 run together over the same 2000ms.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The finished heart removes itself, so the container does not keep growing with
                // hidden views.
                likePopContainer.removeView(heart);
            }
        });
        set.start();
    }

    private void clearLikePops() {
        // Removes every heart at once, including those still animating.
        likePopContainer.removeAllViews();
    }

    // ------------------------------------------------------------------ gifts, vehicles, red packets

    /**
     * A gift sent in the room: its popup (and its effect for a big gift), once the gift is found
     * in the room's gift list.
     */
    @Override
    public void viewerSendGift(final PushSendGift pushSendGift) {
        // The gift list is fetched through the shared resource helper and the handling waits for
        // its callback; the false and 1 are passed to it as given.
        ResourceListUpdateHelper.getInstance().getReourceList(new ResourceListUpdateHelper.ResourceListCallBack<RespGiftList>() {
            @Override
            public void onDataInstance(RespGiftList list) {
                // The gift is looked up by the pushed gid as a string key.
                ResourceGiftBean gift = list.findResourceBeanByKey(String.valueOf(pushSendGift.gid));
                // A gift that is not in the list, or a push missing the sender or the receiver, is
                // dropped silently.
                if (gift == null || pushSendGift.fromuser == null || pushSendGift.touser == null) {
                    return;
                }
                // Joins the sender's and receiver's details with the gift, its count and send
                // type; isNewer is true only when isnew is 1.
                UserGiftBean bean = new UserGiftBean.GiftBeanBuilder()
                        .fromUid(pushSendGift.fromuser.uid)
                        .toUid(pushSendGift.touser.uid)
                        .fromNickname(pushSendGift.fromuser.nickname)
                        .toNickname(pushSendGift.touser.nickname)
                        .face(pushSendGift.fromuser.face)
                        .vipLevel(pushSendGift.fromuser.level)
                        .isNewer(pushSendGift.fromuser.isnew == 1)
                        .giftBean(gift)
                        .giftNum(pushSendGift.num)
                        .sendType(pushSendGift.sendtype)
                        .build();
                // The helper decides how the gift is shown.
                giftAnimationHelper.show(bean);
            }
        }, false, 1, RespGiftList.class);
    }

    @Override
    public void clearBigGiftAnimation() {
        // Clears the gift helper entirely, not only its big effects.
        giftAnimationHelper.clear();
    }

    @Override
    public boolean isGiftAnimationPlaying() {
        // Reports the helper's effect state, which the caller can use to hold back other effects.
        return giftAnimationHelper.isEffectiveAnimPlaying();
    }

    @Override
    public void showWorldSurfaceViewAnimation(boolean animate) {
        // true resumes the gift helper's animations and false hides them.
        if (animate) {
            giftAnimationHelper.resume();
        } else {
            giftAnimationHelper.hide();
        }
    }

    @Override
    public void showZuojiaEffect(PushZuojiaEnter pushZuojiaEnter, ResourceMotoringBean resourceMotoringBean) {
        // The vehicle entrance is played by the vehicle helper with the pushed entry and its
        // resource.
        motoringEffectHelper.showMotoring(pushZuojiaEnter, resourceMotoringBean);
    }

    @Override
    public void cancelZuojiaEffect() {
        motoringEffectHelper.cancel();
    }

    @Override
    public void receiveHongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable) {
        // Red packet notices show in the chat, while the red packet button lives in the bottom
        // bar.
        liveContentCenterView.receiveHongbaoMsg(pushHongbaoAvailable);
    }

    @Override
    public void setHongbaoBtnExist(boolean exist) {
        liveContentBottomView.setHongbaoExist(exist);
    }

    @Override
    public void setGetHongbaoViewState(RespHongbaoList respHongbaoList) {
        // The red packet list result sets the state of the center widget's red packet view.
        liveContentCenterView.setGetHongbaoViewState(respHongbaoList);
    }

    @Override
    public void updateActivityProgress(int activityId, int current, int total, int status) {
        // Progress values go to the center widget unchanged.
        liveContentCenterView.updateActivityProgress(activityId, current, total, status);
    }

    @Override
    public void changeRecommendLiveState(int type, int anchorId, String msg) {
        // Passes the type, anchor id and message on to the center widget unchanged.
        liveContentCenterView.changeRecommendLiveState(type, anchorId, msg);
    }

    // ------------------------------------------------------------------ name card and management

    @Override
    public void showRoomUserInformationCard(RespRoomUserInfo roomUserInfo, BaseLiveContract.BaseLiveView fragmentHolder,
                                            boolean anchor, int roomId, int managerLevel, boolean isPrivate) {
        // Nothing is shown without the user info or its user.
        if (roomUserInfo == null || roomUserInfo.user == null) {
            return;
        }
        final RoomUserInformationCarDialog dialog = new RoomUserInformationCarDialog(getContext());
        // The card's callback closes the card by its tag and asks the presenter for the manager
        // actions, with the same user info and manager level.
        dialog.setData(roomUserInfo, fragmentHolder, present, anchor, roomId, managerLevel, isPrivate, v -> {
            cancelDialog(LiveDialogID.ROOM_USER_INFO_CARD);
            present.showManagerPopupWindow(roomUserInfo, managerLevel);
        });
        showDialog(dialog, LiveDialogID.ROOM_USER_INFO_CARD);
    }

    /**
     * The actions a manager has on the user: forbid to speak, kick out, and for the anchor make or
     * unmake a room manager.
     */
    @Override
    public void showManagerPopupWindow(int managerLevel, RespRoomUserInfo respRoomUserInfo) {
        // The dialog gets the presenter and this view so its actions can call back into the room.
        RoomManagerDialog dialog = new RoomManagerDialog(getContext(), present, this, respRoomUserInfo, managerLevel);
        showDialog(dialog, LiveDialogID.ROOM_MANAGER_DIALOG);
    }

    @Override
    public void showRemoveUserFromRoomDialog(final RespRoomUserInfo roomUserInfo) {
        // The prompt is the kick string followed by the user's nickname, so roomUserInfo.user must
        // be non-null.
        showDialog(CustomDialogUtils.showTextTwoButtonDialog(getContext(),
                ResourceUtils.getString(R.string.room_sure_to_kick) + roomUserInfo.user.nickname, v -> {
                    cancelDialog(DialogID.REMOVE_USER_FORM_ROOM);
                }, v -> {
                    // Confirming closes the dialog, then sends the kick by the user's uid; the
                    // answer's detail is toasted whether it succeeded or not.
                    cancelDialog(DialogID.REMOVE_USER_FORM_ROOM);
                    present.addSubscriptionInRoom(present.kickOutUser(roomUserInfo.user.uid)
                            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean bean) {
                                    bean.toastDetail();
                                }
                            }));
                }), DialogID.REMOVE_USER_FORM_ROOM);
    }

    /**
     * The managers of the anchor's room, by name.
     */
    @Override
    public void goRoomManagerSetting() {
        // The request is held with the room's subscriptions; the result is shown as a one-button
        // dialog.
        present.addSubscriptionInRoom(HttpUtils.getRoomManagers().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespLiveManager>() {
            @Override
            public void onSuccess(RespLiveManager bean) {
                // A failed answer is toasted and no dialog is shown.
                if (!bean.httpRequestSuccess()) {
                    bean.toastDetail();
                    return;
                }
                StringBuilder names = new StringBuilder();
                if (bean.controls != null) {
                    for (RespLiveManager.LiveManagerBean manager : bean.controls) {
                        // A newline goes between names and not before the first: managers named A
                        // and B give "A\nB", and null or empty controls give an empty message.
                        names.append(names.length() == 0 ? "" : "\n").append(manager.nickname);
                    }
                }
                showDialog(CustomDialogUtils.showTextSingleButtonDialog(getContext(), ResourceUtils.getString(R.string.room_managers),
                        names.toString(), v -> cancelDialog(DialogID.CONFIRM_DIALOG)), DialogID.CONFIRM_DIALOG);
            }
        }));
    }

    @Override
    public void setAddFriendGiftDialog(Dialog addFriendGiftDialog) {
        // The dialog is remembered before it is shown so it can be dismissed later.
        this.addFriendGiftDialog = addFriendGiftDialog;
        showDialog(addFriendGiftDialog, LiveDialogID.ROOM_ADD_FRIEND_GIFT);
    }

    /**
     * A red packet of another room: offers to go there (the current room is left).
     */
    @Override
    public void showGoToOtherRoomDialog(final int roomId, String liveMasterNick) {
        showDialog(CustomDialogUtils.showTextTwoButtonDialog(getContext(), ResourceUtils.getString(R.string.room_go_to_other_room), v -> {
            cancelDialog(DialogID.ROOM_HONGBAO_GO_TO_OTHER_ROOM);
        }, v -> {
            cancelDialog(DialogID.ROOM_HONGBAO_GO_TO_OTHER_ROOM);
            // Only the room id is set in the new room entity.
            RoomLiveEntity room = new RoomLiveEntity.Builder().roomId(roomId).build();
            // The current room is exited before the viewer screen for the other room starts, then
            // this screen finishes.
            present.exitRoom();
            ViewerFragment.start(baseView, room, null, null, 0, 0);
            finish();
        }), DialogID.ROOM_HONGBAO_GO_TO_OTHER_ROOM);
    }

    @Override
    public void showToBindPhoneDialog() {
        // The second button closes the dialog and opens mobile verification; the first only closes
        // it.
        showDialog(CustomDialogUtils.showTextTwoButtonDialog(getContext(), ResourceUtils.getString(R.string.room_need_to_bind_phone), v -> {
            cancelDialog(DialogID.ROOM_NEED_BIND_PHONE);
        }, v -> {
            cancelDialog(DialogID.ROOM_NEED_BIND_PHONE);
            startFragment(VerifyMobileFragment.class);
        }), DialogID.ROOM_NEED_BIND_PHONE);
    }

    /**
     * Streaming quality is the anchor's; a viewer has none to choose.
     */
    @Override
    public void showChooseStreamingQualityDialog() {
    }

    // ------------------------------------------------------------------ keyboard and modes

    @Override
    public void hideKeyboard() {
        // Only hides the keyboard; keyboardHide also takes the bottom bar out of input mode.
        liveContentBottomView.hideKeyboard();
    }

    @Override
    public void keyboardHide() {
        liveContentBottomView.hideKeyboard();
        liveContentBottomView.setInputMode(false);
    }

    @Override
    public Boolean isKeyboardShow() {
        // False when the bottom bar is not registered yet, and false when its answer is null,
        // since Boolean.TRUE.equals is null-safe.
        return liveContentBottomView != null && Boolean.TRUE.equals(liveContentBottomView.isKeyboardShow());
    }

    @Override
    public void onKeyboardChange(boolean isShow) {
        // The center widget adjusts its layout and the chat list is told about the keyboard.
        liveContentCenterView.changeOnKeyboard(isShow);
        liveContentCenterView.live_chat_recyclerview.setKeyboardShow(isShow);
        // INVISIBLE rather than GONE, so the top keeps its space while the keyboard is up.
        liveContentTopView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 1 normal, 2 family list open, 3 closed, 4 gift panel open, 5 closed, 7 typing: the bottom
     * bar gives way to the gift panel.
     */
    @Override
    public void setViewMode(int viewMode) {
        // Only modes 1, 4 and 5 change anything; 2, 3, 7 and any other value do nothing here.
        switch (viewMode) {
            case 4:
                liveContentBottomView.setVisibility(View.INVISIBLE);
                break;
            case 1:
            case 5:
                liveContentBottomView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setNonChangeRootViewVisibility(int visibility) {
        // Affects only the panel over the picture; the display container and the wait view keep
        // their visibility.
        livePanelView.setVisibility(visibility);
    }

    // ------------------------------------------------------------------ dialogs

    @Override
    public void setAllDialogsState(boolean isEnable) {
        // Enables or disables both the gift dialog and the share dialog of the bottom bar.
        liveContentBottomView.manualSetGiftDialogState(isEnable);
        liveContentBottomView.setShareSpreadDialogState(isEnable);
    }

    @Override
    public void dismissAllDialogsIfExist() {
        // The bottom bar's dialogs are turned off, then the add-friend dialog if it is showing,
        // and last every dialog the screen holds by tag.
        liveContentBottomView.manualSetGiftDialogState(false);
        liveContentBottomView.dismissShareSpreadDialogIfExist();
        if (addFriendGiftDialog != null && addFriendGiftDialog.isShowing()) {
            addFriendGiftDialog.dismiss();
        }
        cancelAllDialogs();
    }

    @Override
    public BaseView getBaseViewImplByFragment() {
        // Returns the fragment, not baseView, for callers that need the fragment as a BaseView.
        return fragment;
    }

    // ------------------------------------------------------------------ BaseView, by the screen

    @Override
    public void showLoading(String text) {
        // From here to the end, each BaseView call is forwarded unchanged to baseView.
        baseView.showLoading(text);
    }

    @Override
    public void showLoading(Subscription subscription) {
        baseView.showLoading(subscription);
    }

    @Override
    public void showLoading() {
        baseView.showLoading();
    }

    @Override
    public void hideLoading() {
        baseView.hideLoading();
    }

    @Override
    public void showError() {
        baseView.showError();
    }

    @Override
    public String getResString(int id) {
        return baseView.getResString(id);
    }

    @Override
    public int getResColor(int id) {
        return baseView.getResColor(id);
    }

    @Override
    public void showDialog(Dialog dialog, int tag) {
        // Every dialog in this class is shown here with an id, and cancelDialog closes it by the
        // same id.
        baseView.showDialog(dialog, tag);
    }

    @Override
    public void showDialog(Dialog dialog, int tag, Subscription subscription) {
        baseView.showDialog(dialog, tag, subscription);
    }

    @Override
    public void cancelDialog(int tag) {
        baseView.cancelDialog(tag);
    }

    @Override
    public void cancelAllDialogs() {
        baseView.cancelAllDialogs();
    }

    @Override
    public void startFragment(Class<? extends RootFragment> fragmentClazz) {
        baseView.startFragment(fragmentClazz);
    }

    @Override
    public void startFragment(FragmentIntent intent) {
        baseView.startFragment(intent);
    }

    @Override
    public void startFragmentForResult(FragmentIntent intent, int requestCode) {
        baseView.startFragmentForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        baseView.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        baseView.startActivityForResult(intent, requestCode);
    }

    @Override
    public void dismissBtnDialog() {
        baseView.dismissBtnDialog();
    }

    @Override
    public void showBtnLoading(TextView textView) {
        baseView.showBtnLoading(textView);
    }

    @Override
    public void showBtnLoading() {
        baseView.showBtnLoading();
    }

    @Override
    public Context getContext() {
        // The Context used for inflating, dialogs and dp conversion all comes from the screen.
        return baseView.getContext();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return baseView.getBaseActivity();
    }

    @Override
    public BasePresenter getPresenter() {
        // Null until bind, like getRealPresent, but typed as the plain BasePresenter.
        return present;
    }
}
