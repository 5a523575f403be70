/*
 * Supplies the my-info page data by returning HttpUtils.getMyInfoPage unchanged; it holds no
 * state.
 */
package com.ixnetor.community.ui.biz.myinfo.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.MyInfoContract;

public class MyInfoModel implements MyInfoContract.Model {

    @Override
    public ObservableWrapper<RespMinePageBean> getMyInfoData() {
        return HttpUtils.getMyInfoPage();
    }
}
