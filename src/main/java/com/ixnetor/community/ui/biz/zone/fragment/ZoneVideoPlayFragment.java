/*
 * Reads the video path from the arguments and hands it to a ZoneVideoPlayPresenter built with this
 * fragment as its view. downLoadVideoSuc and downLoadVideoFail are the view callbacks of
 * ZoneVideoPlayContract. A local path starts the VideoView, and a failure shows a toast and closes
 * the screen.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZoneVideoPlayBinding;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoPlayContract;
import com.ixnetor.community.ui.biz.zone.presenter.ZoneVideoPlayPresenter;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Plays a zone video (extra "video_url", a path on the file host) full screen, looping. The file
 * comes from the download cache, or is downloaded first behind a progress dialog.
 */
public class ZoneVideoPlayFragment extends YzBaseFragment<FragmentZoneVideoPlayBinding, NullModel, NullPresenter>
        implements ZoneVideoPlayContract.View {

    public static final String EXTRA_VIDEO_URL = "video_url";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_video_play;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.ivZoneVideoClose.setOnClickListener(v -> finish());
        // Looping has to be set on the MediaPlayer that arrives once the video is prepared,
        // because the VideoView has no player to configure before that.
        binding.vvZoneVideo.setOnPreparedListener(mp -> mp.setLooping(true));
        String videoUrl = getArguments() == null ? null : getArguments().getString(EXTRA_VIDEO_URL);
        // Missing arguments or an empty path go straight to the failure path, so the screen closes
        // with the load-fail toast instead of showing an empty player.
        if (StringUtils.isEmpty(videoUrl)) {
            downLoadVideoFail();
            return;
        }
        new ZoneVideoPlayPresenter(getActivity(), this).playNetVideo(this, videoUrl);
    }

    @Override
    public void downLoadVideoSuc(String path, boolean freshDownload) {
        // A callback that arrives after the fragment has left its activity is dropped, so the view
        // is not touched.
        if (getActivity() == null) {
            return;
        }
        binding.vvZoneVideo.setVideoPath(path);
        binding.vvZoneVideo.start();
    }

    @Override
    public void downLoadVideoFail() {
        YzToastUtils.show(R.string.zone_video_load_fail);
        finish();
    }

    @Override
    public void onDestroyView() {
        // Stops playback before the view hierarchy goes away, so the looping video does not keep
        // running.
        binding.vvZoneVideo.stopPlayback();
        super.onDestroyView();
    }
}
