/*
 * Builds the anchor's live screen on top of BaseLiveFragment's setup: an AnchorModelImpl for the
 * signed-in user, an AnchorPresenterImpl, an AnchorViewImpl, and the binding's liveRoot as the
 * room's container. Once the room view exists, onRoomViewReady wires the start view and adds the
 * display view. It then starts the camera streamer on that view and sets up the beauty filter
 * view.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLiveAnchorBinding;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.model.AnchorModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.AnchorPresenterImpl;
import com.ixnetor.community.ui.biz.live.view.AnchorViewImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

/**
 * The anchor's room: the camera preview under the start view (title, beauty, start button); once
 * started, the countdown, then the live with the room's panel.
 */
public class AnchorFragment extends BaseLiveFragment<FragmentLiveAnchorBinding> {

    public static void start(BaseView from) {
        from.startFragment(AnchorFragment.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_anchor;
    }

    @Override
    protected BaseLiveContract.BaseLiveModel createLiveModel() {
        // Live type 0; the room id is the signed-in user's uid, because the anchor broadcasts in
        // its own room.
        return new AnchorModelImpl(0, AccountInfoUtils.getIntUid());
    }

    @Override
    protected BaseLiveContract.BaseLivePresent createLivePresent() {
        return new AnchorPresenterImpl();
    }

    @Override
    protected BaseLiveViewImpl createLiveView() {
        return new AnchorViewImpl(this, this);
    }

    @Override
    protected ViewGroup getLiveRoot() {
        return binding.liveRoot;
    }

    @Override
    protected void onRoomViewReady(Bundle savedInstance) {
        AnchorViewImpl view = (AnchorViewImpl) liveView;
        view.setStartBroadcastLiveView(binding.startBroadcastView);
        // Closing the start view finishes the whole screen, not just the start view.
        binding.startBroadcastView.setOnCloseClick(v -> finish());
        // The display view must exist before initStreamer, which hands view.getDisplayView() to
        // the streaming manager for the camera preview.
        view.addDisplayView();
        ((AnchorPresenterImpl) presenter).initStreamer();
        view.initBeautyFilterView();
    }
}
