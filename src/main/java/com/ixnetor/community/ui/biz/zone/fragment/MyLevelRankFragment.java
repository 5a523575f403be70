package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;

import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;

/**
 * The user's online level (lev) and riches level, from the stored profile.
 */
public class MyLevelRankFragment extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvTitle.setText(R.string.my_level);
        binding.ivBack.setOnClickListener(v -> finish());
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        binding.tvContent.setText(me == null ? "" : getString(R.string.my_level_content)
                .replace("#LEV#", String.valueOf(me.lev)).replace("#LEVEL#", String.valueOf(me.level)));
    }
}
