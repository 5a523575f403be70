package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;

/**
 * The official (voice and video live) verification entry of the my-info list.
 */
public class OfficialVerifyFragment extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvTitle.setText(R.string.official_verify);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvContent.setText(R.string.official_verify_tips);
    }
}
