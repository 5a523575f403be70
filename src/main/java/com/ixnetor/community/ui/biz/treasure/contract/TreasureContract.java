package com.ixnetor.community.ui.biz.treasure.contract;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.invite.RespTreasurePageBean;

/**
 * The treasure (invitation) tab: what the page shows.
 */
public interface TreasureContract {

    interface View extends BaseView {

        void showTreasure(RespTreasurePageBean.DataBean data);

        void showTreasureFail(String msg);
    }
}
