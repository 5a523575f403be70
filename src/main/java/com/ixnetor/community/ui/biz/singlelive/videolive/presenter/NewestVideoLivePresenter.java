package com.ixnetor.community.ui.biz.singlelive.videolive.presenter;

import com.ixnetor.community.ui.biz.singlelive.videolive.contract.NewestVideoLiveContract;

/**
 * Presenter of the newest one-to-one video list (the anchors who opened one-to-one video latest first).
 */
public class NewestVideoLivePresenter extends NewestVideoLiveContract.Presenter {

    @Override
    public int getType() {
        // List type code of the one-to-one list request.
        return 2;
    }
}
