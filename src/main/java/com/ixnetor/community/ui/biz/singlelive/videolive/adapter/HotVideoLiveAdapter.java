/*
 * Adds nothing to HotSingleLiveAdapter: the constructor passes the presenter and the anchor list
 * straight to it, so all row layout and binding behaviour comes from that class.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.adapter;

import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.adapter.HotSingleLiveAdapter;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

/**
 * Rows of the hot one-to-one video list (one column).
 */
public class HotVideoLiveAdapter extends HotSingleLiveAdapter {

    public HotVideoLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> dataList) {
        super(presenter, dataList);
    }
}
