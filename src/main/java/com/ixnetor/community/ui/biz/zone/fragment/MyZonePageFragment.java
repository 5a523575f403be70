/*
 * Runs the current user's own zone on top of ZoneBaseFragment, with userUid fixed to the current
 * uid and loadAll firing the home, media and personal-info requests. An upload starts either from
 * the picker's result or from a finished voice recording. Both go through showUploadDialog, which
 * stores the dialog and its id in fields, then a presenter upload call. The presenter drives
 * uploadProgress into that dialog and ends with uploadMediaSuc or uploadMediaFail. Each of those
 * closes the dialog, and a success reloads the medias. That reload sets mVoice, which switches the
 * voice row from recording to playing.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentMyZonePageBinding;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.VoiceRecorder;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;
import com.ixnetor.community.ui.biz.zone.model.MyZonePageModel;
import com.ixnetor.community.ui.biz.zone.presenter.MyZonePagePresenter;
import com.ixnetor.community.ui.widget.dialog.UpLoadVideoDialog;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's own zone: the same page as another user's zone, with the diamond and coin
 * counts in the header and without the follow, chat and call buttons. The user adds videos (the
 * "add" tile picks one from the device) and, while there is none, holds the voice row to record
 * the voice intro; both are uploaded and then listed.
 */
public class MyZonePageFragment extends ZoneBaseFragment<FragmentMyZonePageBinding, MyZonePageModel, MyZonePagePresenter>
        implements MyZonePageContract.View, ZonePhotoRvAdapter.ItemClickListener {

    /**
     * Ties onActivityResult to the album picker opened from the add tile.
     */
    private static final int REQUEST_VIDEO = 0x731;

    /**
     * One recorder for the fragment's life, released in onDestroy.
     */
    private final VoiceRecorder recorder = new VoiceRecorder();
    /**
     * The dialog of the latest upload; each showUploadDialog replaces it, and uploadProgress
     * writes into it.
     */
    private UpLoadVideoDialog uploadDialog;
    /**
     * The id used to close the current dialog; video and voice uploads use different ids.
     */
    private int uploadDialogId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_zone_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before the view is created, so the uid is in place for loadAll in
        // initView and for every later request.
        userUid = AccountInfoUtils.getCurrentUid();
    }

    @Override
    void initBeforeInitView() {
        // Called from ZoneBaseFragment.initView. It hands over this layout's views: the title bar
        // that initData fills, and the scroll view that initView below wires.
        mStatusBarHeightLayout = binding.statusBarHeight;
        mYztitleBar = binding.zoneTitleBar;
        mPullScrollView = binding.zoneScrollbar;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Inflated without a parent and handed to the scroll view as its zoom view; its image
        // becomes mHeaderBgView, which initData fills with the face.
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.pull_zoom_view, null, false);
        mHeaderBgView = (YzImageView) zoomView.findViewById(R.id.zone_pull_zoom_view);
        // mContentView and mZoneHeaderView are built by super.initView, so that call must come
        // first.
        mPullScrollView.setScrollContentView(mContentView);
        mPullScrollView.setHeaderView(mZoneHeaderView);
        mPullScrollView.setZoomView(zoomView);
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // The header is a square as wide as the screen; for example, 1080 px wide gives 1080 by
        // 1080.
        mPullScrollView.setHeaderLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        zonePhotoAlbum.setmPhotoRvItemClickListener(this);
        mZoneHeaderView.setmDiamondLayoutVisiable(true);
        mViewZoneVideo.setAddVideoIconVisiable(View.VISIBLE);
        // The picker reports back to onActivityResult under REQUEST_VIDEO.
        mViewZoneVideo.setOnAddVideoClickListener(v -> AlbumSelectActivity.startCameraFragment(this, 1,
                getString(R.string.zone_video_at_most), 2, false, REQUEST_VIDEO));
        // a recorded voice plays on a click (ZoneBaseFragment)
        mViewZoneAudio.setOnTouchListener((v, event) -> mVoice == null && recordVoice(event));
        // The three requests are independent; their answers may arrive in any order, and each
        // fills its own part of the page.
        loadAll();
    }

    /**
     * Hold to record: a press starts the recorder. stop is told whether the finger was lifted (UP)
     * or the gesture was cancelled, and returns the length in seconds.
     */
    private boolean recordVoice(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The label changes only when recording really started.
            if (recorder.start()) {
                mViewZoneAudio.setRightTextContent(getString(R.string.chat_release_to_send));
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The label is reset on both lift and cancel.
            mViewZoneAudio.setRightTextContent(getString(R.string.chat_hold_to_talk));
            int seconds = recorder.stop(event.getAction() == MotionEvent.ACTION_UP);
            // A length of zero or less uploads nothing and opens no dialog.
            if (seconds > 0) {
                showUploadDialog(R.string.zone_voice_uploading, DialogID.ZONE_AUDIO_UPLOADING);
                presenter.uploadVoice(recorder.getFile().getAbsolutePath(), seconds);
            }
        }
        // The event is always consumed, so while no voice exists the row's click listener never
        // fires. Once mVoice is set, the touch listener returns false and a tap plays the voice.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a missing result are all ignored.
        if (requestCode != REQUEST_VIDEO || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(AlbumSelectActivity.EXTRA_SELECT_PATHS);
        // Only the first selected path is uploaded.
        if (paths != null && !paths.isEmpty()) {
            showUploadDialog(R.string.zone_video_uploading, DialogID.ZONE_VIDEO_UPLOADING);
            presenter.uploadVideo(paths.get(0));
        }
    }

    private void showUploadDialog(int textId, int dialogId) {
        // Each upload gets a new dialog; the field and id now point at it for progress and
        // closing.
        uploadDialog = UpLoadVideoDialog.newInstance(getActivity(), getString(textId));
        uploadDialogId = dialogId;
        showDialog(uploadDialog, dialogId);
    }

    @Override
    public void uploadProgress(long current, long total) {
        // The maximum is set on every update, since the total arrives with each progress report.
        uploadDialog.setMaxProgress(total);
        uploadDialog.setCurrentProgress(current);
    }

    @Override
    public void uploadMediaSuc() {
        // Reloads the medias so the new video or voice is listed.
        cancelDialog(uploadDialogId);
        presenter.requestVideoAndAudio(userUid);
    }

    @Override
    public void uploadMediaFail(String msg) {
        cancelDialog(uploadDialogId);
        // Reuses requestDataFail's toasts: a null or empty message gives the network error toast.
        requestDataFail(msg);
    }

    private void loadAll() {
        presenter.requestZoneData(userUid);
        presenter.requestVideoAndAudio(userUid);
        presenter.requestZonePersonalInfo(userUid);
    }

    @Override
    public void requestDataSuc(ZoneHomeDataEntity result) {
        // Skipped when the fragment is detached or the answer carries no data.
        if (getActivity() == null || result.getData() == null) {
            return;
        }
        initData(result);
        List<String> images = result.getData().getUserimgs();
        mPhotoUrls.clear();
        // A null image list counts as empty. Each path is prefixed with the file host, so "a.jpg"
        // becomes ALI_SERVER_ADDRESS + "a.jpg". This list is what goAlbumView hands to the viewer.
        for (int i = 0; images != null && i < images.size(); i++) {
            mPhotoUrls.add(HttpUrls.ALI_SERVER_ADDRESS + images.get(i));
        }
        // The album strip is hidden when there are no photos.
        zonePhotoAlbum.setPhotoRecycleViewVisiable(!mPhotoUrls.isEmpty());
        zonePhotoAlbum.notifyRecycleViewData(mPhotoUrls);
    }

    @Override
    public void requestDataFail(String msg) {
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void requestMediaDataSuc(RespVideoAudioEntity result) {
        // The base sets mVoice and the row text first; the checks below depend on that.
        super.requestMediaDataSuc(result);
        mViewZoneVideo.notifyDataChange(result.getVideos(), true);
        if (mVoice != null) {
            // With a voice, the header bubble gets it; with none, the row invites recording
            // instead of the base's "no voice" text.
            mZoneHeaderView.setmVoice(mVoice);
        } else {
            mViewZoneAudio.setRightTextContent(getString(R.string.chat_hold_to_talk));
        }
    }

    @Override
    public void requestMediaDataFail(String msg) {
        // A failure without a message stays silent here, unlike requestDataFail.
        if (!StringUtils.isEmpty(msg)) {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks come from the counters view, which the base wires to this listener; both lists
        // are for the user's own uid.
        switch (v.getId()) {
            case R.id.fensi_layout:
                goFenSiFragment(userUid);
                break;
            case R.id.care_about_layout:
                getTakeCareedFragment(userUid);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemClick(int position, String url) {
        // Own photos always open with isOwner true.
        goAlbumView(position, url, true);
    }

    /**
     * A long press does nothing on the own zone.
     */
    @Override
    public void itemLongClick(int position, String url) {
    }

    @Override
    public void onDestroy() {
        // The recorder is released before the base tears down the fragment.
        recorder.release();
        super.onDestroy();
    }

    /**
     * Back on top after other pages were closed (where the user may have followed or unfollowed
     * someone): the data is loaded again.
     */
    @Override
    public void onResumeInMyTask() {
        // Only the home data is reloaded here; the medias and personal info stay as loaded. The
        // guard skips the reload when the presenter or the activity is missing.
        super.onResumeInMyTask();
        if (presenter != null && getActivity() != null) {
            presenter.requestZoneData(userUid);
        }
    }
}
