/*
 * Shows another user's zone page. Arguments supply the target uid and entry flags, and the
 * presenter is asked for zone data, media and personal info. Each result fills the header, album,
 * follow button, chat button and call entry as it arrives. A user-config fetch runs alongside and
 * controls the one-to-one call entry; both initData and the config success path refresh that
 * entry, so the later of the two sets its final state. Clicks lead to chat, the friend request
 * dialog, follow toggling or call choice, and bus events keep friend and follow state in step with
 * changes made elsewhere.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentOtherZonePageBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.CareAnchorEvent;
import com.ixnetor.community.entity.eventbus.FriendEvent;
import com.ixnetor.community.entity.eventbus.MarkBlackOperationEvent;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;
import com.ixnetor.community.ui.biz.zone.contract.OtherZonePageContract;
import com.ixnetor.community.ui.biz.zone.model.OtherZonePageModel;
import com.ixnetor.community.ui.biz.zone.presenter.OtherZonePagePresenter;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.ZhaiyouApplyHelper;

import java.util.List;

public class OtherZonePageFragment extends ZoneBaseFragment<FragmentOtherZonePageBinding, OtherZonePageModel, OtherZonePagePresenter>
        implements ZonePhotoRvAdapter.ItemClickListener, OtherZonePageContract.View {

    private ImageView mZoneChatIv;
    private ImageView mCareAbout;
    private ImageView mSingleLive;
    private RelativeLayout mSingleLayout;
    private ZoneDataEntity userData;
    private ZoneDataEntity.ChatAccompanyVo authorityBean;
    private ZhaiyouApplyHelper zhaiyouApplyHelper;
    private Dialog giftDialog;
    /**
     * Only chooses the launch flag that chatWithFriend gives the chat screen: 1 when true, 2 when
     * false.
     */
    private boolean isOtherFriend = false;//默认不是好友（只有其他场景跳转的时候才有）
    /**
     * Also set true for a blacklisted user, so a user with isfriend 0 and isblack 1 gets the chat
     * path rather than the add-friend dialog.
     */
    private boolean isFriend = false;//是否是好友
    private boolean isBlack = false;//是否在黑名单
    private String mFriendNickName = "";
    /**
     * When true, the add-friend dialog opens by itself at the end of each successful zone-data
     * load.
     */
    private boolean isRecommandToAddFriend = false; // 是否推荐加好友

    //单聊开关 默认关闭
    private boolean mSingleLiveSwitch = false;
    //单聊收费开关
    private boolean mSingleLiveIsFree = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_zone_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing "user_id" key leaves userUid null, and missing boolean keys read as false,
        // before initView sends the requests for that uid.
        super.onCreate(savedInstanceState);
        registerEventBus();
        if (getArguments() != null) {
            userUid = (String) getArguments().get("user_id");
            isFromSearch = getArguments().getBoolean("from_search");
            isOtherFriend = getArguments().getBoolean("friend_id", false);
            isRecommandToAddFriend = getArguments().getBoolean("recommand_to_add_friend", false);
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Inflated with no parent and given to the pull scroll view as its zoom view; the header
        // background image comes from inside it.
        View zoomView = LayoutInflater.from(activity).inflate(R.layout.pull_zoom_view, null, false);
        mHeaderBgView = (YzImageView) zoomView.findViewById(R.id.zone_pull_zoom_view);
        mZoneChatIv = binding.zoneChatIv;
        mCareAbout = binding.careAbout;
        mSingleLive = binding.singleLive;
        mSingleLayout = binding.singleliveLayout;

        mPullScrollView.setScrollContentView(mContentView);
        mPullScrollView.setHeaderView(mZoneHeaderView);
        mPullScrollView.setZoomView(zoomView);
        // The header is made a square of screen width, so a 1080 px wide screen gives a 1080 by
        // 1080 header.
        int mScreenWidth = ScreenUtils.getScreenWidth(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, mScreenWidth);


        mPullScrollView.setHeaderLayoutParams(layoutParams);
        zonePhotoAlbum.setmPhotoRvItemClickListener(this);

        // On another user's page the diamond layout, the add-video icon and the audio view are
        // hidden, and the status bar strip starts fully transparent.
        mZoneHeaderView.setmDiamondLayoutVisiable(false);
        mStatusBarHeightLayout.getBackground().setAlpha(0);
        mViewZoneVideo.setAddVideoIconVisiable(View.GONE);
        mViewZoneAudio.setVisibility(View.GONE);
        // Media is requested here and again in requestDataSuc after zone data succeeds, so
        // requestMediaDataSuc can run twice.
        presenter.requestZoneData(userUid);
        presenter.requestVideoAndAudio(userUid);
        presenter.requestZonePersonalInfo(userUid);
        UserConfigHelper.getInstance().startSyncConfig(
                new UserConfigHelper.ConfigGetterListener() {
                    @Override
                    public void onSuccess(RespUserConfig userConfig) {
                        // Only a value of exactly 1 turns the entry on or marks calls free; any
                        // other value counts as off or paid.
                        if (userConfig.mediaControl.zoneshowMedia == 1) {
                            // 空间中视频通话开关开
                            mSingleLiveSwitch = true;
                        } else {
                            mSingleLiveSwitch = false;
                        }

                        if (userConfig.mediaControl.isfree == 1) {
                            mSingleLiveIsFree = true;
                        } else {
                            mSingleLiveIsFree = false;
                        }
                        // Before zone data has arrived, userData is null and the refresh is
                        // skipped, because initData will call updateSingleLiveEntry with the flag
                        // already set.
                        if (userData != null && getActivity() != null) {
                            updateSingleLiveEntry();
                        }

                    }

                    @Override
                    public void onFail() {
                        // The entry is not refreshed here, and calls are treated as free while the
                        // entry stays hidden on later refreshes.
                        mSingleLiveSwitch = false;
                        mSingleLiveIsFree = true;
                    }
                });
    }

    @Override
    void initBeforeInitView() {
        mStatusBarHeightLayout = binding.statusBarHeight;
        mYztitleBar = binding.zoneTitleBar;
        mPullScrollView = binding.zoneScrollbar;
    }

    @Override
    protected void initData(ZoneHomeDataEntity zoneDataEntity) {
        // A response that lands after the fragment has detached is dropped before any view is
        // touched.
        if (getActivity() == null) return;
        super.initData(zoneDataEntity);
        userData = zoneDataEntity.getData();
        mFriendNickName = userData.getNickname();
        // Click listeners are attached only once data exists, so the chat, follow and call buttons
        // do nothing before the first successful load.
        mZoneChatIv.setOnClickListener(this);
        mCareAbout.setOnClickListener(this);
        mSingleLayout.setOnClickListener(this);
        //获取好友状态
        if (1 == userData.getIsfriend() || 1 == userData.getIsblack()) {
            isFriend = true;
        } else {
            isFriend = false;
        }

        if (1 == userData.getIsblack()) {
            isBlack = true;
        } else {
            isBlack = false;
        }

        if (userData.getIsfollow() == 0) {//如果是0，表示没有关注，图标显示未关注的图片；如果是1，表示已经关注，图标显示已关注图片。
            mCareAbout.setImageResource(R.mipmap.other_zone_care);
        } else {
            mCareAbout.setImageResource(R.mipmap.other_zone_cared);
        }
        initAlbum();
        // The lambda reads the fields at click time, so the menu sees flags changed later by
        // blackSuc, cancelSuc or FriendEvent.
        mYztitleBar.getRightView().setOnClickListener(v -> presenter.operatedMore(OtherZonePageFragment.this, isBlack, isFriend, mFriendNickName, userUid));
        // When isFriend is true the icon is left unchanged here; FriendEvent later picks between
        // chat and add-friend icons.
        if (!isFriend) {
            binding.zoneChatIv.setImageResource(R.mipmap.icon_other_zone_add_friend);//不是好友的话显示添加好友按钮。
        }
        authorityBean = userData.getChatAccompany();
        // mSingleLiveSwitch is written by the config callback started in initView; the entry is
        // updated again from that callback when the config lands after the zone data.
        updateSingleLiveEntry();
        checkIsRecommendToAddFriend();
    }

    /**
     * The entry is visible only when the config switch is on and the user has call settings with
     * at least one switch equal to 1. With both switches on, the video icon is shown, the same as
     * video alone; audio alone shows the voice icon.
     */
    private void updateSingleLiveEntry() {
        if (null != authorityBean && mSingleLiveSwitch) {
            // 需要显示单聊,展示方式：
            //1.都开的情况下展示语视频icon。
            //2.单开的情况下，优先展示视频icon。
            //3.都没开的情况下，隐藏掉,用户无法点击。
            mSingleLayout.setVisibility(View.VISIBLE);
            if (1 == authorityBean.getAudioSwitch() && 1 == authorityBean.getVideoSwitch()) {
                binding.singleLive.setImageResource(R.mipmap.icon_video_live_zone);
            } else if (1 == authorityBean.getVideoSwitch()) {
                binding.singleLive.setImageResource(R.mipmap.icon_video_live_zone);
            } else if (1 == authorityBean.getAudioSwitch()) {
                binding.singleLive.setImageResource(R.mipmap.icon_voice_live_zone);
            } else {
                // 配置中都没开视频和音频单聊，隐藏icon，用户无法点击。
                mSingleLayout.setVisibility(View.GONE);
            }
        } else {
            //隐藏单聊Icon
            mSingleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 检测是否来自推荐关注
     */
    public void checkIsRecommendToAddFriend() {
        if (isRecommandToAddFriend) {
            showAddFriendDialog();
        }
    }

    /**
     * Each relative image path gets the server address prefixed, so two stored paths become two
     * full URLs. A null list is treated as empty by the loop condition, and clearing first keeps a
     * reload from doubling the list.
     */
    public void initAlbum() {
        List<String> imageUrls = userData.getUserimgs();
        //不语音跳转照片墙，需要提供一个照片url集合 全部大图展示时使用。
        mPhotoUrls.clear();
        for (int i = 0; imageUrls != null && i < imageUrls.size(); i++) {
            mPhotoUrls.add(HttpUrls.ALI_SERVER_ADDRESS + imageUrls.get(i));
        }

        if (mPhotoUrls.size() == 0) {//用户无照片即recycleview显示为空
            zonePhotoAlbum.setPhotoRecycleViewVisiable(false);
        } else {
            zonePhotoAlbum.setPhotoRecycleViewVisiable(true);
            zonePhotoAlbum.notifyRecycleViewData(mPhotoUrls);
        }
    }

    @Override
    public void requestMediaDataSuc(RespVideoAudioEntity result) {
        // A null or empty video list hides the video view; otherwise the list is handed over with
        // false as the second argument.
        if (result.getVideos() == null || result.getVideos().size() == 0) {
            mViewZoneVideo.setVisibility(View.GONE);
        } else {
            mViewZoneVideo.notifyDataChange(result.getVideos(), false);
        }
        // Only the first voice goes to the header, and with no voices the header voice is left
        // untouched.
        if (result.getVoices() != null && result.getVoices().size() != 0) {
            mZoneHeaderView.setmVoice(result.getVoices().get(0));
        }
    }

    @Override
    public void requestMediaDataFail(String msg) {
        //这个是只显示呗 直接提示用户就行了。
        YzToastUtils.show(msg);
    }

    @Override
    public void requestDataSuc(OtherZoneHamePageDataEntity result) {
        // A response that arrives but reports failure shows the server's detail text instead of
        // loading.
        if (result.httpRequestSuccess()) {
            initData(result);
            presenter.requestVideoAndAudio(userUid);// 数据请求成功后再走
        } else {
            YzToastUtils.show(result.getDetail());
        }
    }

    @Override
    public void requestDataFail(String msg) {
        // An empty message falls back to the generic network-error toast; the same rule is used by
        // careFail, blackFail and cancelFail.
        if (!StringUtils.isEmpty(msg)) {
            YzToastUtils.show(msg);
        } else {
            YzToastUtils.showNetWorkError();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zone_chat_iv:
                // isFriend comes from server flags, but the local friend store may not know this
                // user yet. In that case the other user's info is synced first and chat opens only
                // if the sync reports success.
                if (isFriend) {
                    if (!FriendManager.getInstance().isYourFriend(
                            userUid)) {

                        showLoading();
                        SyncInfoUtils.syncOtherUserInfo(userUid)
                                .subscribeUiHttpRequest(
                                        new HttpRxCallbackSubscriber<RespSyncOthers>() {

                                            @Override
                                            public void onSuccess(RespSyncOthers bean) {
                                                if (bean.httpRequestSuccess()) {
                                                    chatWithFriend();
                                                } else {
                                                    bean.toastDetail();
                                                }
                                            }

                                            @Override
                                            public void onComplete() {
                                                super.onComplete();
                                                // Loading is hidden in onComplete, so it closes
                                                // whether the sync response was a success or a
                                                // server-side failure.
                                                hideLoading();
                                            }

                                            @Override
                                            public void onFailed(Throwable e) {
                                                super.onFailed(e);
                                                YzToastUtils.showNetWorkError();
                                            }
                                        });
                    } else {
                        chatWithFriend();
                    }
                } else {
                    showAddFriendDialog();
                }

                break;
            case R.id.care_about:
                // The current follow state and the uid, converted to a string, go to the
                // presenter, which toggles between follow and unfollow.
                presenter.switchCareAbout(userData.getIsfollow(), "" + userData.getUid());
                break;
            case R.id.singlelive_layout:
                //保存头像和用户昵称。
                CallHelper.getInstance().setIcon(userData.getFace());
                CallHelper.getInstance().setNickName(userData.getNickname());
                presenter.singleLiveChoose(this, authorityBean, mSingleLiveIsFree);

                break;
            // Opens the fans list of the viewed user, not of the logged-in user.
            case R.id.fensi_layout://粉丝(别人的)
                goFenSiFragment(userUid);
                break;
            case R.id.care_about_layout://关注(别人的)
                getTakeCareedFragment(userUid);
                break;
            default:
                break;
        }
    }

    /**
     * 显示添加好友的弹窗
     */
    private void showAddFriendDialog() {
        // The helper is created once and reused. The gift-dialog listener keeps the dialog so that
        // onHiddenChanged and onDestroyInMyTask can close it.
        if (null == zhaiyouApplyHelper) {
            zhaiyouApplyHelper = new ZhaiyouApplyHelper(this);
        }
        zhaiyouApplyHelper.startZhaiyouApply(userUid, true);
        zhaiyouApplyHelper.setOnCreateGiftDialogListener(new ZhaiyouApplyHelper.OnShowGiftDialogListener() {
            @Override
            public void showGiftDialog(Dialog giftDialog) {
                OtherZonePageFragment.this.giftDialog = giftDialog;
            }
        });
    }

    private void chatWithFriend() {
        // The chat screen is opened with the target uid under the "uid" key.
        FragmentIntent intent = new FragmentIntent(SingleChatFragment.class);
        if (isOtherFriend) {
            //其他场景 调取的方式
            intent.setLaunchFlag(1);
        } else {
            //从聊天界面调取界面的方式
            intent.setLaunchFlag(2);
        }
        intent.putString("uid", userUid);
        startFragment(intent);
    }

    @Override
    public void itemClick(int position, String url) {
        // The position and url index into mPhotoUrls, which initAlbum filled with full URLs.
        goAlbumView(position, url, false);
    }

    @Override
    public void itemLongClick(int position, String url) {

    }

    @Override
    public void careSuc() {
        // Also reached from the FollowEvent handler. The follower count goes up by one, for
        // example 10 to 11. The first-like preference is written only while it still reads false.
        mCareAbout.setImageResource(R.mipmap.other_zone_cared);
        userData.setIsfollow(1);
        boolean isFirstlike = SharedPrefUtils.readBoolean("key_fisrt_like");
        if (!isFirstlike) {
            SharedPrefUtils.write("key_fisrt_like", true);
        }
        mZoneTimeZhaiYouCareLayoutView.setYzhaiYouFenSiCount(mZoneTimeZhaiYouCareLayoutView.getZhaiYouFensiCount() + 1);
        // Follow changes made through this method post CareAnchorEvent, while unCareSuc posts no
        // matching event.
        EventBus.get().post(new CareAnchorEvent());
    }

    @Override
    public void careFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void unCareSuc() {
        // Lowers the shown follower count by one, for example 11 to 10, and resets the follow icon
        // and flag.
        mZoneTimeZhaiYouCareLayoutView.setYzhaiYouFenSiCount(mZoneTimeZhaiYouCareLayoutView.getZhaiYouFensiCount() - 1);
        mCareAbout.setImageResource(R.mipmap.other_zone_care);
        userData.setIsfollow(0);
    }

    @Override
    public void blackSuc() {
        YzToastUtils.show(getString(R.string.black_suc));
        // isFriend is left as it is, so the chat button keeps its current path until a FriendEvent
        // re-reads the friend store.
        isBlack = true;
        FriendManager.getInstance().defriend(userUid);
        EventBus.get().post(new MarkBlackOperationEvent());
    }

    @Override
    public void blackFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void cancelSuc(RespCancelDefriend cancelDefriend) {
        isBlack = false;
        YzToastUtils.show(getString(R.string.cancel_black_suc));
        // The set id returned by the server is handed to the local friend store together with the
        // uid.
        FriendManager.getInstance().cancelDefriend(userUid, cancelDefriend.setid);
    }

    @Override
    public void cancelFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void chooseSingleLive(int type) {
        // Nothing happens until zone data has supplied call settings. Type 1 starts a voice call
        // at the audio price and type 2 a video call at the video price; any other value is only
        // logged.
        if (null != authorityBean) {

            if (1 == type) {//扣费值根据返回来的
                CallUtils.requsetCallVoice(authorityBean.getAudioPrice(), userUid, this);
            } else if (2 == type) {
                CallUtils.requsetCallVideo(authorityBean.getVideoPrice(), userUid, this);
            } else {
                LogUtils.debug("--------singlelive Type 超出范围  type 只能是1 or 2-----------");
            }

        }

    }

    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        if (presenter != null) {
            // Any dialog the presenter holds is dismissed when the page pauses.
            presenter.dimissDialog();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //关闭送礼弹框
        super.onHiddenChanged(hidden);
        // The gift dialog is closed only when the page becomes hidden, but the presenter's popup
        // window is dismissed on both hide and show.
        if (hidden) {
            if (giftDialog != null) {
                giftDialog.dismiss();
            }
        }
        presenter.dismissPopwindow();
    }


    @Override
    public void onDestroyInMyTask() {
        super.onDestroyInMyTask();
        // The gift dialog is closed on destroy as well, because hiding may never happen first.
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
    }

    @Subscribe
    public void onEvent(FriendEvent event) {
        // Re-reads friendship from the local friend store rather than the server flags, so a
        // blacklisted user counts as a friend here only if the store says so.
        isFriend = FriendManager.getInstance().isYourFriend(userUid);
        if (isFriend) {
            binding.zoneChatIv.setImageResource(R.mipmap.other_zone_chat);
        } else {
            binding.zoneChatIv.setImageResource(R.mipmap.icon_other_zone_add_friend);
        }
    }

    @Subscribe
    public void onEvent(FollowEvent e) {
        // The event uid is compared as a string, and events that arrive before zone data loads are
        // ignored.
        if (StringUtils.equals(e.uid + "", userUid) && userData != null) {
            // A follow made on this page already went through careSuc or unCareSuc, so only a
            // change made elsewhere shifts the follower count here.
            if (e.state == FollowEvent.STATE_FOLLOWED && userData.getIsfollow() != 1) {
                // For example, a follow made elsewhere while isfollow is 0 runs careSuc, which
                // raises the count by one, sets isfollow to 1 and posts CareAnchorEvent.
                careSuc();
            } else if (e.state == FollowEvent.STATE_NON_FOLLOW && userData.getIsfollow() == 1) {
                unCareSuc();
            }
        }
    }

}
