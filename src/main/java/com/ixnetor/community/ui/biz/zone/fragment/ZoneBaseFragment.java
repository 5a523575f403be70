package com.ixnetor.community.ui.biz.zone.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfo;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.zone.contract.ZoneBaseContract;
import com.ixnetor.community.ui.widget.ViewZoneHeader;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.ViewZoneVideo;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.ZonePhotoAlbumView;
import com.ixnetor.community.ui.widget.ZoneTimeZhaiYouCareLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * The skeleton both zone pages share: a pull-to-zoom page whose header is the user's profile
 * (ViewZoneHeader over the zoomable background) and whose content holds the counters (level, fans,
 * follows), the personal info, the album, the videos and the voice row. Subclasses hand over their
 * status bar, title bar and scroll view in initBeforeInitView, request the data, and pass the home
 * data to initData.
 */
public abstract class ZoneBaseFragment<T extends ViewDataBinding, M extends ZoneBaseContract.Model, P extends ZoneBaseContract.Presenter>
        extends YzBaseFragment<T, M, P> implements View.OnClickListener, ZoneBaseContract.View {

    /** The uid of the zone's user. */
    protected String userUid;
    /** The page was opened from a search result. */
    protected boolean isFromSearch;

    protected YzImageView mHeaderBgView;
    protected PullToZoomScrollViewEx mPullScrollView;
    protected View mContentView;
    protected ViewZoneHeader mZoneHeaderView;
    protected ZonePhotoAlbumView zonePhotoAlbum;
    /** The full URLs of the album's photos, in album order. */
    protected final List<String> mPhotoUrls = new ArrayList<>();
    protected View mStatusBarHeightLayout;
    protected ViewZoneVideo mViewZoneVideo;
    protected ViewZoneItem mViewZoneAudio;
    protected YZTitleBar mYztitleBar;
    protected ZoneTimeZhaiYouCareLayoutView mZoneTimeZhaiYouCareLayoutView;
    protected ViewZoneItem mFriendCountItem;
    protected ViewZoneItem mConstellationItem;
    protected ViewZoneItem mMoodItem;
    /** The first voice clip of the zone, or null. */
    protected RespVideoAudioEntity.VoicesBean mVoice;

    /**
     * Sets mStatusBarHeightLayout, mYztitleBar and mPullScrollView from the subclass's layout.
     */
    abstract void initBeforeInitView();

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        initBeforeInitView();
        mZoneHeaderView = new ViewZoneHeader(this, getActivity());
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_zone_content, null, false);
        mZoneTimeZhaiYouCareLayoutView = (ZoneTimeZhaiYouCareLayoutView) mContentView.findViewById(R.id.zone_time_layout);
        mFriendCountItem = (ViewZoneItem) mContentView.findViewById(R.id.vzi_zone_friend_count);
        mConstellationItem = (ViewZoneItem) mContentView.findViewById(R.id.vzi_zone_constellation);
        mMoodItem = (ViewZoneItem) mContentView.findViewById(R.id.vzi_zone_mood);
        zonePhotoAlbum = (ZonePhotoAlbumView) mContentView.findViewById(R.id.zone_photo_album);
        mViewZoneVideo = (ViewZoneVideo) mContentView.findViewById(R.id.zone_video_view);
        mViewZoneAudio = (ViewZoneItem) mContentView.findViewById(R.id.zone_audio_view);
        mZoneTimeZhaiYouCareLayoutView.setMyOnClickListener(this);
        mViewZoneVideo.setOnVideoClickListener((position, video) -> goVideoPlay(video.getMediaUrl()));
        mViewZoneAudio.setOnClickListener(v -> {
            if (mVoice != null) {
                mZoneHeaderView.playOnLineVoice(mVoice.getMediaUrl());
            }
        });
    }

    /**
     * Fills the header, the counters and the title from the home data; the album is the
     * subclass's.
     */
    protected void initData(ZoneHomeDataEntity zoneDataEntity) {
        ZoneDataEntity data = zoneDataEntity.getData();
        if (data == null) {
            return;
        }
        mZoneHeaderView.initZoneHeaderData(data, userUid, isFromSearch);
        if (mHeaderBgView != null && !StringUtils.isEmpty(data.getFace())) {
            int width = ScreenUtils.getScreenWidth(getActivity());
            ImageLoaderHelper.getInstance().showFixImage(HttpUrls.ALI_SERVER_ADDRESS + data.getFace(), mHeaderBgView,
                    width, width, R.mipmap.icon_placeholder_face);
        }
        mZoneTimeZhaiYouCareLayoutView.initLeveAndLiveTime(data.getLev(), Math.round(data.getShowTimeStr()));
        mZoneTimeZhaiYouCareLayoutView.initZhaiYouCareAbout(data.getFollowme(), data.getMyfollow());
        mYztitleBar.setTitleText(data.getNickname());
    }

    /**
     * The first voice goes to the header's bubble and the voice row; with none the row says so.
     * Subclasses show the videos.
     */
    @Override
    public void requestMediaDataSuc(RespVideoAudioEntity result) {
        List<RespVideoAudioEntity.VoicesBean> voices = result.getVoices();
        mVoice = voices == null || voices.isEmpty() ? null : voices.get(0);
        mViewZoneAudio.setRightTextContent(mVoice == null ? getString(R.string.zone_no_voice)
                : mVoice.getMediaSize() + "''");
    }

    @Override
    public void requestPersonalInfoSuc(RespZonePersonalInfo.DataBean info) {
        mFriendCountItem.setRightTextContent(String.valueOf(info.getFriendnum()));
        mConstellationItem.setRightTextContent(StringUtils.isEmpty(info.getConstellation())
                ? getString(R.string.zone_not_set) : info.getConstellation());
        mMoodItem.setRightTextContent(StringUtils.isEmpty(info.getMood()) ? getString(R.string.zone_not_set) : info.getMood());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The fans of user uid.
     */
    void goFenSiFragment(String uid) {
        FragmentIntent intent = new FragmentIntent(FenSiFragment.class);
        intent.putString("user_id", uid);
        startFragment(intent);
    }

    /**
     * The users user uid follows.
     */
    void getTakeCareedFragment(String uid) {
        FragmentIntent intent = new FragmentIntent(TakeCareedFragment.class);
        intent.putString("user_id", uid);
        startFragment(intent);
    }

    /**
     * The album viewer on the photo at pos of mPhotoUrls (url is that photo); isOwner (the user
     * looks at their own album) changes nothing in the viewer.
     */
    void goAlbumView(int pos, String url, boolean isOwner) {
        FragmentIntent intent = new FragmentIntent(ZoneAlbumFragment.class);
        intent.getArguments().putStringArrayList(ZoneAlbumFragment.EXTRA_URLS, new ArrayList<>(mPhotoUrls));
        int index = mPhotoUrls.indexOf(url);
        intent.putInt(ZoneAlbumFragment.EXTRA_POSITION, index >= 0 ? index : pos);
        startFragment(intent);
    }

    /**
     * The video player on a video of the zone (a path on the file host).
     */
    void goVideoPlay(String mediaUrl) {
        FragmentIntent intent = new FragmentIntent(ZoneVideoPlayFragment.class);
        intent.putString(ZoneVideoPlayFragment.EXTRA_VIDEO_URL, mediaUrl);
        startFragment(intent);
    }
}
