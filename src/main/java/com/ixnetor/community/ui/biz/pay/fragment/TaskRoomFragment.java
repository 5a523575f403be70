package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;

/**
 * The daily tasks page reached from the left menu.
 */
public class TaskRoomFragment extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvTitle.setText(R.string.my_task);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvContent.setText(R.string.my_task_tips);
    }
}
