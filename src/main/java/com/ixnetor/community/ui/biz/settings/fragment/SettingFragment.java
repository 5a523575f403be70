package com.ixnetor.community.ui.biz.settings.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;
import com.ixnetor.community.helper.UpdateHelper;

/**
 * The settings page: here the version check the user asks for; the account issue makes it the
 * page of its layout (bindings, phone, password, sounds, cache, logout).
 */
public class SettingFragment extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvTitle.setText(R.string.setting);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnAction.setVisibility(View.VISIBLE);
        binding.btnAction.setText(R.string.check_version_update);
        binding.btnAction.setOnClickListener(v -> new UpdateHelper().startCheckVersionUpdate(getBaseActivity(), () -> {
        }, true));
    }
}
