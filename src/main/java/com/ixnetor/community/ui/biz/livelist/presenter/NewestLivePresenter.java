package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.ui.biz.livelist.contract.NewestLiveContract;

/**
 * Presenter of the newest list page.
 */
public class NewestLivePresenter extends NewestLiveContract.Presenter {

    @Override
    public int getType() {
        // Type code of the newest rooms in the room list request.
        return 1;
    }
}
