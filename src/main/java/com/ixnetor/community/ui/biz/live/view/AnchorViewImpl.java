/*
 * Supplies the broadcaster-side live room view. It lazily creates a camera preview surface as the
 * display view and opens the beauty filter panel preset with the filter manager's current
 * configuration. It also runs a countdown animation whose finish callback asks the presenter to
 * start streaming. setStartBroadcastLiveView must run before initBeautyFilterView or
 * setStartLiveListener, because both use the stored panel without a null check.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.helper.live.filter.FilterManager;
import com.ixnetor.community.helper.live.streamer.CameraPreviewFrameView;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.fragment.AnchorFragment;
import com.ixnetor.community.ui.biz.live.widget.LiveCountdownView;
import com.ixnetor.community.ui.biz.startlive.createlive.widget.StartBroadcastLiveView;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;

public class AnchorViewImpl extends AnchorContract.AnchorView<AnchorContract.AnchorPresent> implements LiveCountdownView.CountdownFinishListener {

    private CameraPreviewFrameView cameraGLSurfaceView;

    private StartBroadcastLiveView mStartBroadcastLiveView;

    public AnchorViewImpl(BaseView baseView, AnchorFragment fragment) {
        super(baseView, fragment);

    }

    @Override
    public View getDisplayView() {
        // Built once on the first request and reused after that, so every caller gets the same
        // preview surface.
        if (cameraGLSurfaceView == null) {
            cameraGLSurfaceView = new CameraPreviewFrameView(getContext());
        }
        return cameraGLSurfaceView;
    }

    @Override
    public void initBeautyFilterView() {
        mStartBroadcastLiveView.getBeautyFilterSettingsView().setVisibility(View.VISIBLE);
        mStartBroadcastLiveView.getBeautyFilterSettingsView().initPresetFilterSettings(FilterManager.getInstance().getCurrentFilterConfig());
    }

    @Override
    public void viewCountdown() {
        // This view is registered as the finish listener before the animation starts, so
        // onCountdownFinish runs when the countdown ends.
        liveContentCenterView.getLiveCountdownView().setCountdownFinishListener(this).startAnimation();
    }

    @Override
    public void onCountdownFinish() {
        // Streaming begins only from this callback, that is, after the countdown animation has
        // finished.
        getRealPresent().startStreaming();
    }

    @Override
    public void showChooseStreamingQualityDialog() {
        CustomDialog dialog = CustomDialogUtils.showTextThreeButtonDialog(this, "设置码率（内测）", "请根据自己当前的网络带宽情况设置直播画面清晰度", "哈哈哈哈哈哈", "高清", "超清", "超清动态", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, -1, -1, -1, -1);
        // The dialog is passed to the base view's showDialog together with its DialogID.
        showDialog(dialog, DialogID.CHOOSE_STREAMING_QUALITY);
    }

    @Override
    public void setStartBroadcastLiveView(StartBroadcastLiveView startBroadcastLiveView) {
        this.mStartBroadcastLiveView = startBroadcastLiveView;
    }

    @Override
    public StartBroadcastLiveView getStartBroadcastLiveView() {
        return mStartBroadcastLiveView;
    }

    @Override
    public void setStartLiveListener(View.OnClickListener listener) {
        // Passes this view along with the listener so the panel has both when the start button is
        // clicked.
        mStartBroadcastLiveView.setOnStartButtonClick(listener, this);
    }

    @Override
    public void setLivePanelViewVisibility(int visibility) {
        livePanelView.setVisibility(visibility);
    }

}
