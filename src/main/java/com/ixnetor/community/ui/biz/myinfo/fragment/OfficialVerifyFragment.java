/*
 * Lists the person, voice and video verifications, and each row opens its own screen. Only the
 * voice and video rows get state text, taken from the single-live settings request. That request
 * runs again in onResume and in onResumeInMyTask, so the rows update after returning from a
 * verification screen.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentOfficialVerifyBinding;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;

/**
 * 官方认证: the person verification and the voice and video one-to-one live verifications, each
 * with its state.
 */
public class OfficialVerifyFragment extends YzBaseFragment<FragmentOfficialVerifyBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_official_verify;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.itemPersonVerify.setOnClickListener(v -> startFragment(PersonVerifyFragment.class));
        binding.itemVoiceVerify.setOnClickListener(v -> startFragment(VoiceLiveVerifyFragment.class));
        binding.itemVideoVerify.setOnClickListener(v -> startFragment(VideoLiveVerifyFragment.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStates();
    }

    /** The states may have changed on the screens opened from here. */
    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        loadStates();
    }

    private void loadStates() {
        // The subscription is kept in manage, and only success is handled; a failed request leaves
        // whatever text the rows already show.
        manage.add(HttpUtils.getSingleLiveSetting().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSingleLiveSettingBean>() {
            @Override
            public void onSuccess(RespSingleLiveSettingBean bean) {
                // A missing result leaves both rows unchanged.
                if (bean.getResult() != null) {
                    binding.itemVoiceVerify.setRightTextContent(stateText(bean.getResult().getAudioAuthState()));
                    binding.itemVideoVerify.setRightTextContent(stateText(bean.getResult().getVideoAuthState()));
                }
            }
        }));
    }

    /**
     * Verification states: 0 under review, 1 verified, 2 not applied, 3 refused.
     */
    private String stateText(int state) {
        // State 2 and any value outside 0, 1 and 3 fall to the default branch; for example, 5 also
        // shows "not applied".
        switch (state) {
            case 0:
                return getString(R.string.verify_state_reviewing);
            case 1:
                return getString(R.string.verify_state_passed);
            case 3:
                return getString(R.string.verify_state_refused);
            default:
                return getString(R.string.verify_state_not_applied);
        }
    }
}
