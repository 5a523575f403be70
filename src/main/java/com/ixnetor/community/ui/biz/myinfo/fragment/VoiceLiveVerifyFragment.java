/*
 * Runs the voice anchor verification screen: it supplies its layout, applies with type 1, and
 * gives the phone, identity and voice-verification messages that the base class lists as
 * unfinished steps.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentVoiceVerifyLayoutBinding;
import com.ixnetor.community.ui.biz.myinfo.model.SingleLiveVerifyModel;
import com.ixnetor.community.ui.biz.myinfo.presenter.SingleLiveVerifyPresenter;

/**
 * 语音主播认证fragment
 */

public class VoiceLiveVerifyFragment extends SingleLiveVerifyBaseFragment<FragmentVoiceVerifyLayoutBinding, SingleLiveVerifyModel, SingleLiveVerifyPresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_verify_layout;
    }

    @Override
    protected void applyCheck() {
        // 1 is the value this screen passes for voice; the video screen passes 2.
        presenter.applyCheck(1);
    }
    @Override
    protected String[] getNotifyContentArray() {
        // Order matters because the base class reads index 0 for phone, 1 for identity and 2 for
        // the upload step.
        String[] contentArray = new String[]{getContext().getString(R.string.bind_phone_unfinish),
                getContext().getString(R.string.status_verify_unfinished), getContext().getString(R.string.voice_verify_unfinished)};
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
