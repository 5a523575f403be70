/*
 * Fetches one page of a user's guard list for GuardPresenter. The argument order flips, because
 * HttpUtils.getGuardList takes the user id first and the page second.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;

public class GuardModel implements GuardContract.Model {

    @Override
    public ObservableWrapper<GuardDataListEntity> getGuardDataList(int pageNum, String userID) {
        return HttpUtils.getGuardList(userID, pageNum);
    }
}
