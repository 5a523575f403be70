package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentUserGuideBinding;
import com.ixnetor.community.ui.biz.login.contract.UserGuideContract;
import com.ixnetor.community.ui.biz.login.presenter.UserGuidePresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page without an account: register, log in with phone and password, or sign in with
 * QQ, WeChat or Weibo. The presenter handles the buttons.
 */
public class UserGuideFragment extends YzBaseFragment<FragmentUserGuideBinding, BaseModel, UserGuidePresenter> implements UserGuideContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_guide;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.btnRegister.setOnClickListener(presenter.onClickListener);
        binding.btnLogin.setOnClickListener(presenter.onClickListener);
        binding.btnQqLogin.setOnClickListener(presenter.onClickListener);
        binding.btnWechatLogin.setOnClickListener(presenter.onClickListener);
        binding.btnSinaweiboLogin.setOnClickListener(presenter.onClickListener);
        binding.ivLogo.setOnClickListener(presenter.onClickListener);
    }

    @Override
    public void onLoginResult(boolean ok, String msg) {
        if (ok) {
            enterMainScreen(this);
        } else {
            YzToastUtils.show(msg);
        }
    }

    /**
     * After a login: the main screen becomes the root of the stack and every login page under it
     * (guide, login, register steps) is finished. Runs on the main thread.
     */
    public static void enterMainScreen(RootFragment from) {
        if (from.getActivity() == null) {
            return;
        }
        List<Fragment> pages = new ArrayList<>(from.getActivity().getSupportFragmentManager().getFragments());
        from.startFragment(MainFragment.class);
        for (Fragment page : pages) {
            if (page instanceof UserGuideFragment || page instanceof UserLoginFragment
                    || page instanceof RegisterInputPhoneFragment || page instanceof RegisterSexNicknameFragment) {
                ((RootFragment) page).finish();
            }
        }
    }
}
