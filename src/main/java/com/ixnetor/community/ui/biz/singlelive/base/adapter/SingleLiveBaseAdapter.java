package com.ixnetor.community.ui.biz.singlelive.base.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

/**
 * Base of the one-to-one list adapters: rows of the anchors in mDataList, bound with the list's
 * presenter. While a row binds, resultsBean is its anchor.
 */
public abstract class SingleLiveBaseAdapter extends BaseBindingAdapter {

    /**
     * View type of an anchor whose one-to-one live is on.
     */
    public static final int TYPE_LIVE_ON = 1;
    /**
     * View type of an anchor whose one-to-one live is off.
     */
    public static final int TYPE_LIVE_OFF = 2;

    protected SingleLiveContract.Presenter presenter;
    protected List<RespSingleLiveBean.ResultsBean> mDataList;
    protected RespSingleLiveBean.ResultsBean resultsBean;

    public SingleLiveBaseAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        this.presenter = presenter;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getLiveState() == 1 ? TYPE_LIVE_ON : TYPE_LIVE_OFF;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        resultsBean = mDataList.get(position);
    }
}
