/*
 * Sizes and binds two-column voice-live cards. When a holder is created, the card gets a square
 * cover whose side is half the screen width left after three divider widths. Its root height is
 * set to that side plus DensityUtil.dip2px of 40, and its live-icon animation is started. On bind,
 * the presenter, the position and the list item go into the binding, then the sex/age view and the
 * online indicator are filled from the inherited resultsBean.
 */
package com.ixnetor.community.ui.biz.singlelive.base.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.databinding.ItemSamecityVoiceLiveLayoutBinding;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

import java.util.List;

public class SameCitySingleLiveAdapter extends SingleLiveBaseAdapter {

    public SameCitySingleLiveAdapter(SingleLiveContract.Presenter presenter, List<RespSingleLiveBean.ResultsBean> mDataList) {
        super(presenter, mDataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_samecity_voice_live_layout;
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        Drawable mDivider = ContextCompat.getDrawable(parent.getContext(), R.drawable.item_voice_live_recyclerview_divider_gray);
        // two columns share the screen width minus three dividers
        int availableWidth = ScreenUtils.getScreenWidth(parent.getContext()) - mDivider.getIntrinsicWidth() * 3;
        // Example: a 720-pixel screen and a 10-pixel divider leave 720 - 30 = 690, so each column
        // and the cover side are 345 pixels; an odd remainder is dropped by integer division.
        int width = availableWidth / 2;
        int hegith = width;
        holder.binding.getRoot().getLayoutParams().height = hegith + DensityUtil.dip2px(presenter.getContext(), 40);
        ((ItemSamecityVoiceLiveLayoutBinding) holder.binding).roomFace.getLayoutParams().height = width;
        // The animation is started once here rather than in onBindView, so recycled holders keep
        // it running; the cast requires liveIcon's drawable to be an AnimationDrawable.
        AnimationDrawable liveAnim = (AnimationDrawable) ((ItemSamecityVoiceLiveLayoutBinding) holder.binding).liveIcon.getDrawable();
        liveAnim.start();
        return holder;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // This runs before the inherited resultsBean is read below for sex, age and online state.
        super.onBindView(binding, position);
        binding.setVariable(BR.presenter, presenter);
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.data, mDataList.get(position));
        ItemSamecityVoiceLiveLayoutBinding tempBinding = (ItemSamecityVoiceLiveLayoutBinding) binding;
        tempBinding.sexAgeView.setSex(resultsBean.getSex(), resultsBean.getAge());
        // Both branches set visibility and text, so a recycled card never keeps the previous row's
        // online state.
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
