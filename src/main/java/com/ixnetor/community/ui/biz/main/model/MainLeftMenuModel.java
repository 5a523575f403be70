/*
 * Hands the menu presenter its profile sync by returning SyncInfoUtils.syncMyInfo unchanged.
 */
package com.ixnetor.community.ui.biz.main.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.ui.biz.main.contract.MenuContract;

public class MainLeftMenuModel implements MenuContract.Model {

    @Override
    public ObservableWrapper<RespSyncMe> syncMyInfo() {
        return SyncInfoUtils.syncMyInfo();
    }
}
