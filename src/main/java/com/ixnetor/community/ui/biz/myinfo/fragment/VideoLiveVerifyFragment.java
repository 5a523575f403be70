/*
 * Runs the video anchor verification screen: it supplies its layout, applies with type 2, and
 * gives the phone, identity and video-verification messages that the base class lists as
 * unfinished steps.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentVideoVerifyLayoutBinding;
import com.ixnetor.community.ui.biz.myinfo.model.SingleLiveVerifyModel;
import com.ixnetor.community.ui.biz.myinfo.presenter.SingleLiveVerifyPresenter;

/**
 * 视频主播认证fragment
 */

public class VideoLiveVerifyFragment extends SingleLiveVerifyBaseFragment<FragmentVideoVerifyLayoutBinding, SingleLiveVerifyModel, SingleLiveVerifyPresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_verify_layout;
    }

    @Override
    protected void applyCheck() {
        // 2 is the value this screen passes for video; the voice screen passes 1.
        presenter.applyCheck(2);
    }

    @Override
    protected String[] getNotifyContentArray() {
        // Order matters because the base class reads index 0 for phone, 1 for identity and 2 for
        // the upload step.
        String[] contentArray = new String[]{getContext().getString(R.string.bind_phone_unfinish),
                getContext().getString(R.string.status_verify_unfinished), getContext().getString(R.string.video_verify_unfinished)};
        return contentArray;
    }


    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // The base class's applyCheckSuc needs this field, so it must be set before any click.
        mApplyBtn = binding.applyBtn;
        mApplyBtn.setOnClickListener(this);

    }
}
