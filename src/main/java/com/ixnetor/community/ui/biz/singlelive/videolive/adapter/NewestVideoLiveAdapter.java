/*
 * Adds nothing to NewestSingleLiveAdapter: the constructor passes the presenter and the anchor
 * list straight to it, so all row layout and binding behaviour comes from that class.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.adapter;

import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.adapter.NewestSingleLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

/**
 * Rows of the newest one-to-one video list (two columns).
 */
public class NewestVideoLiveAdapter extends NewestSingleLiveAdapter {

    public NewestVideoLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> dataList) {
        super(presenter, dataList);
    }
}
