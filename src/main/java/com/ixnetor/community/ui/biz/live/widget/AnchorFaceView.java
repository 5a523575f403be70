/*
 * Shows a live room's anchor header: avatar, name, level badge, audience counts for the normal and
 * anchor-mode layouts, and a follow button. A shared-preference flag keyed by the app version
 * makes the first-run follow guide come up only once per version: initView reads the flag and at
 * once writes false. onMeasure then attaches that guide to this view the first time the follow
 * button is measured visible. setAnchorFace subscribes to the event bus so FollowEvents for the
 * current room toggle the follow button, and release, onExitRoom and reset unsubscribe. The attrs
 * constructor does not call initView; BaseCustomView.ready does.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.VersionUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;

public class AnchorFaceView extends BaseCustomView {
    private YzTextView yztv_master_online_lev;
    private YzImageView masterAvatar;
    private YzTextView masterName;
    private YzTextView tv_follow;
    private YzTextView peopleNumber;
    private YzTextView tv_anchor_mode_people_num;
    private View ll_normal_mode_container;
    private View ll_anchor_mode_container;
    private RichBgWithIconView richBgWithIconView;
    private Handler handler;
    private YzTextView tv_onlooker;
    private View ll_onlooker_container;
    private View.OnClickListener mFollowClickListener;
    /**
     * When true, a non-follow event does not bring the follow button back.
     */
    private boolean isCallRecevier = false;
    private boolean isShowUserCareGuide = true;
    /**
     * Includes the version name, so each new app version reads the default of true again.
     */
    private final String FIRST_TIME_ENTER_ROOM = "isFirstTimeToTipsFollow" + VersionUtils.getVersionName(YzApplication.context);
    boolean isFirstTimeToTipsFollow;
    /**
     * Guard that lets onMeasure, which runs repeatedly, attach the guide at most once; only
     * showFlowHintView sets it back to true.
     */
    private boolean onMeasureFLag = true;
    LiveRoomNewUserCareGuide liveRoomNewUserCareGuide;

    public AnchorFaceView(Context context) {
        super(context);
        initView();
    }

    public AnchorFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnchorFaceView);
        // Reads index 0 of the AnchorFaceView styleable and defaults to true when the attribute is
        // absent.
        isShowUserCareGuide = a.getBoolean(0, true);
        a.recycle();
    }

    @Override
    protected void initView() {
        isFirstTimeToTipsFollow = SharedPrefUtils.readBoolean(FIRST_TIME_ENTER_ROOM, true);
        // Written false immediately, so any AnchorFaceView initialised later under the same
        // version skips the guide in onMeasure.
        SharedPrefUtils.write(FIRST_TIME_ENTER_ROOM, false);
        // The guide is created here only on a first-time run; otherwise it stays null until
        // showFlowHintView creates it.
        if (isFirstTimeToTipsFollow && liveRoomNewUserCareGuide == null) {
            liveRoomNewUserCareGuide = new LiveRoomNewUserCareGuide(getContext());
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_room_master_avatar, AnchorFaceView.this, true);
        tv_onlooker = (YzTextView) findViewById(R.id.tv_onlookers);
        ll_onlooker_container = findViewById(R.id.tv_onlookers_container);
        masterAvatar = (YzImageView) findViewById(R.id.yziv_master_avatar);
        masterName = (YzTextView) findViewById(R.id.yztv_master_name);
        tv_follow = (YzTextView) findViewById(R.id.tv_follow);
        ll_normal_mode_container = findViewById(R.id.ll_normal_mode_container);
        ll_anchor_mode_container = findViewById(R.id.ll_anchor_mode_container);
        peopleNumber = (YzTextView) findViewById(R.id.yztv_people_num);//普通模式观众人数
        tv_anchor_mode_people_num = (YzTextView) findViewById(R.id.tv_anchor_mode_people_num);
        richBgWithIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
        yztv_master_online_lev = (YzTextView) findViewById(R.id.yztv_master_online_lev);
    }

    public void setAnchorMode(boolean liveMode) {
        ll_anchor_mode_container.setVisibility(liveMode ? VISIBLE : GONE);
        ll_normal_mode_container.setVisibility(!liveMode ? VISIBLE : GONE);
    }

    public void setFollowListener(OnClickListener followClickListener) {
        mFollowClickListener = followClickListener;
        tv_follow.setOnClickListener(mFollowClickListener);
    }

    public void setCallRecevier(boolean isCallRecevier) {
        this.isCallRecevier = isCallRecevier;
    }

    @Subscribe
    public void onEvent(FollowEvent event) {
        // Ignores events before joinRoomSuccess has stored a join result, and events whose uid is
        // not this room's roomId.
        if (respJoinRoom != null && respJoinRoom.room != null && respJoinRoom.room.roomId == event.uid) {
            if (event.state == FollowEvent.STATE_FOLLOWED) {
                setFollowButtonVisible(false);
            } else if (event.state == FollowEvent.STATE_NON_FOLLOW && !isCallRecevier) {
                setFollowButtonVisible(true);
            }
        }

    }

    public void setAnchorFace(String url) {
        // Subscribing starts here rather than in initView, so events arrive only after the avatar
        // has been set.
        EventBus.get().register(this);
        ImageLoaderHelper.getInstance().showSmallImage(url, masterAvatar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All three conditions are required: the guide is enabled, the follow button is visible,
        // and the guard has not fired yet.
        if (isShowUserCareGuide && tv_follow.getVisibility() == VISIBLE && onMeasureFLag) {
            onMeasureFLag = false;
            // When this is true, initView has already created liveRoomNewUserCareGuide, so the
            // calls below have a guide to act on.
            if (isFirstTimeToTipsFollow) {
                if (mFollowClickListener != null) {
                    liveRoomNewUserCareGuide.setFollowClick(mFollowClickListener);
                }
                liveRoomNewUserCareGuide.setRoomSlideVisible(true);
                liveRoomNewUserCareGuide.setAnchorTarget(this);
            }
        }

    }

    public void setFollowButtonVisible(boolean isVisible) {
        if (isVisible) {
            // The handler exists only once the follow button has been shown, and
            // onDetachedFromWindow calls release only when the handler exists.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            tv_follow.setVisibility(VISIBLE);
        } else {
            tv_follow.setVisibility(GONE);
        }
    }

    public void setMasterName(String name, int liveType, boolean isShowGameLevel) {
        masterName.setText(name);
    }

    public void setLevel(int level) {
        richBgWithIconView.setFaceBgAndLevelIconByLevel(level);
    }


    public void setOnlineLev(int onlineLev) {
        yztv_master_online_lev.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            release();
        }
    }

    @Override
    public void release() {
        EventBus.get().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onExitRoom() {
        EventBus.get().unregister(this);
        if (liveRoomNewUserCareGuide != null) {
            liveRoomNewUserCareGuide.reset();
        }
    }

    public void setPeopleNumber(long peopleNum) {
        // Concatenating with an empty string turns the long count into text for both layouts.
        peopleNumber.setText("" + peopleNum);
        tv_anchor_mode_people_num.setText("" + peopleNum);
    }

    @Override
    public void reset() {
        // Unsubscribes and clears pending handler work before the displayed fields are blanked.
        release();
        setLevel(0);
        masterName.setText("");
        masterAvatar.setImageResource(R.mipmap.default_place_holder_circle);
        peopleNumber.setText("");
        tv_anchor_mode_people_num.setText("");
        if (liveRoomNewUserCareGuide != null) {
            liveRoomNewUserCareGuide.reset();
        }
    }

    public void showFlowHintView() {
        // Because the guard is set to true just before the test, the attach depends only on the
        // follow button being visible. Unlike onMeasure, this ignores the isShowUserCareGuide and
        // first-time flags.
        onMeasureFLag = true;
        if (tv_follow.getVisibility() == VISIBLE && onMeasureFLag) {
            onMeasureFLag = false;
            if (liveRoomNewUserCareGuide == null) {
                liveRoomNewUserCareGuide = new LiveRoomNewUserCareGuide(getContext());
            }
            if (mFollowClickListener != null) {
                liveRoomNewUserCareGuide.setFollowClick(mFollowClickListener);
            }
            // Passes false for room-slide visibility, whereas the first-run path in onMeasure
            // passes true.
            liveRoomNewUserCareGuide.setRoomSlideVisible(false);
            liveRoomNewUserCareGuide.setAnchorTarget(this);
        }
    }

    public void setOnlookerVisible(int isVisible) {
        tv_onlooker.setVisibility(isVisible);
        ll_onlooker_container.setVisibility(isVisible);
    }

    public void setShowUserCareGuide(boolean showUserCareGuide) {
        isShowUserCareGuide = showUserCareGuide;
    }
}
