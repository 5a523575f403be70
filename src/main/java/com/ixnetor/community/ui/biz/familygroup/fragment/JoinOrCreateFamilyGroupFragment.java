package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.os.Bundle;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSimplePageBinding;
import com.ixnetor.community.entity.net.familygroup.RespFamilyConfig;

/**
 * Shown to a user without a family: the family issue adds joining (search) and creating one with
 * the family config the caller fetched.
 */
public class JoinOrCreateFamilyGroupFragment extends YzBaseFragment<FragmentSimplePageBinding, NullModel, NullPresenter> {

    public static void start(BaseView from, RespFamilyConfig config) {
        from.startFragment(JoinOrCreateFamilyGroupFragment.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvTitle.setText(R.string.my_family);
        binding.tvContent.setText(R.string.no_family_tips);
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
