/*
 * Binds single-live list rows whose layout depends on the view type: type 1 uses the online row
 * with a looping live animation, and type 2 uses the offline row. Each bind pushes the presenter,
 * the position and the data item into the binding as variables. It then fills the row's own views
 * according to which binding class arrived. The item count follows mDataList, and a null list
 * counts as empty.
 */
package com.ixnetor.community.ui.biz.singlelive.base.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.databinding.ItemCareSingleLiveLineOffLayoutBinding;
import com.ixnetor.community.databinding.ItemHotVoiceLiveLayoutBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

public class CareSingleLiveAdapter extends SingleLiveBaseAdapter {


    public CareSingleLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any view type other than 1 or 2 falls through the switch and returns 0.
        int layoutId = 0;
        switch (viewType) {
            // online anchor
            case 1:
                layoutId = R.layout.item_hot_voice_live_layout;
                break;
            // offline anchor
            case 2:
                layoutId = R.layout.item_care_single_live_line_off_layout;
                break;
        }
        return layoutId;
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // The animation starts once, when the holder is created, not on each bind, so a recycled
        // type-1 holder keeps it running; only type-1 holders carry the
        // ItemHotVoiceLiveLayoutBinding that this cast needs.
        if (1 == viewType) {
            AnimationDrawable liveAnim = (AnimationDrawable) ((ItemHotVoiceLiveLayoutBinding) viewHolder.binding).liveFlag.getDrawable();
            liveAnim.start();
        }
        return viewHolder;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // This runs before the inherited resultsBean field is read below, including where it is
        // passed as the data variable.
        super.onBindView(binding, position);
        binding.setVariable(BR.presenter, presenter);
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.data, resultsBean);
        if (binding instanceof ItemCareSingleLiveLineOffLayoutBinding) {
            ItemCareSingleLiveLineOffLayoutBinding tempBinding = (ItemCareSingleLiveLineOffLayoutBinding) binding;
            // Only the first row shows the top divider; GONE must be set for every other row
            // because a recycled holder may last have been bound at position 0.
            if (position == 0)
                tempBinding.firstDivider.setVisibility(View.VISIBLE);
            else
                tempBinding.firstDivider.setVisibility(View.GONE);

            tempBinding.offLineText.setText(resultsBean.getOfflineTime());
        }
        if (binding instanceof ItemHotVoiceLiveLayoutBinding) {
            ItemHotVoiceLiveLayoutBinding tempBinding = (ItemHotVoiceLiveLayoutBinding) binding;
            // An online state of exactly 1 shows the icon and the localized on-line label; any
            // other value hides the icon and shows the offline time.
            if (resultsBean.getOnlineState() == 1) {
                tempBinding.iconOnline.setVisibility(View.VISIBLE);
                tempBinding.onlineText.setText(presenter.getContext().getString(R.string.on_line));
            } else {
                tempBinding.iconOnline.setVisibility(View.GONE);
                tempBinding.onlineText.setText(resultsBean.getOfflineTime());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

}
