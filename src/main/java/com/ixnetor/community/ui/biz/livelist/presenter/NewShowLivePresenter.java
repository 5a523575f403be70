package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.ui.biz.livelist.contract.NightLiveContract;

/**
 * Presenter of the new show list page.
 */
public class NewShowLivePresenter extends NightLiveContract.Presenter {

    @Override
    public int getType() {
        // Type code of the new anchors' rooms in the room list request.
        return 4;
    }
}
