package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;

import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;

/**
 * The user's income. Here it shows the balance of the stored profile; the account issue makes it
 * the page of its layout (tickets, withdrawal, exchange).
 */
public class MyIncomeFragment extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvTitle.setText(R.string.my_income);
        binding.ivBack.setOnClickListener(v -> finish());
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        binding.tvContent.setText(me == null ? "" : getString(R.string.my_income_amount).replace("#N#", String.valueOf(me.money)));
    }
}
