/*
 * Binds every row of the list to the online voice-live layout. Each created holder starts the
 * row's live-flag animation once. Each bind pushes the presenter, the position and the list item
 * into the binding, then fills the online indicator. A null list counts as zero items.
 */
package com.ixnetor.community.ui.biz.singlelive.base.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.databinding.ItemHotVoiceLiveLayoutBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

public class HotSingleLiveAdapter extends SingleLiveBaseAdapter {


    public HotSingleLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hot_voice_live_layout;
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder viewHolder =super.onCreateViewHolder(parent, viewType);
        // The cast assumes liveFlag holds an AnimationDrawable; starting it here rather than on
        // bind means recycled holders keep the animation running.
        AnimationDrawable liveAnim = (AnimationDrawable) ((ItemHotVoiceLiveLayoutBinding) viewHolder.binding).liveFlag.getDrawable();
        liveAnim.start();
        return viewHolder;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // This runs before the inherited resultsBean field is read below for the online state.
        super.onBindView(binding, position);
        binding.setVariable(BR.presenter, presenter);
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.data, mDataList.get(position));
        ItemHotVoiceLiveLayoutBinding tempBinding = (ItemHotVoiceLiveLayoutBinding) binding;
        // State 1 shows the icon and the on-line label; any other value hides the icon and shows
        // the offline time. Both branches set visibility and text, so a recycled row keeps no
        // stale state.
        if (resultsBean.getOnlineState() == 1) {
            tempBinding.iconOnline.setVisibility(View.VISIBLE);
            tempBinding.onlineText.setText(presenter.getContext().getString(R.string.on_line));
        } else {
            tempBinding.iconOnline.setVisibility(View.GONE);
            tempBinding.onlineText.setText(resultsBean.getOfflineTime());
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

}
