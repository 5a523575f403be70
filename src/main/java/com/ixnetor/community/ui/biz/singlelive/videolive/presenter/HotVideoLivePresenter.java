package com.ixnetor.community.ui.biz.singlelive.videolive.presenter;

import com.ixnetor.community.ui.biz.singlelive.videolive.contract.HotVideoLiveContract;

/**
 * Presenter of the hot one-to-one video list (online anchors first, then the most liked).
 */
public class HotVideoLivePresenter extends HotVideoLiveContract.Presenter {

    @Override
    public int getType() {
        // List type code of the one-to-one list request.
        return 1;
    }
}
