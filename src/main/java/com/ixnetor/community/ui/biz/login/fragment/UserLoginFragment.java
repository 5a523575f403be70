/*
 * Phone-and-password login page that prefills the stored account and rejects an empty account or
 * password before any request is made. A valid form puts the login button into its loading state
 * and passes both strings to the presenter. The answer comes back through onLoginResult, which
 * moves to the main thread and either opens the main screen through
 * UserGuideFragment.enterMainScreen or toasts a message. The register link pushes the phone-input
 * step on top of this page.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentUserLoginBinding;
import com.ixnetor.community.helper.UserTool;
import com.ixnetor.community.ui.biz.login.contract.UserLoginContract;
import com.ixnetor.community.ui.biz.login.presenter.UserLoginPresenter;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Login with phone and password. A refused login stays here with the server's message toasted; a
 * login opens the main screen in place of the login pages.
 */
public class UserLoginFragment extends YzBaseFragment<FragmentUserLoginBinding, BaseModel, UserLoginPresenter>
        implements UserLoginContract.View, View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_login;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Prefills the account field from UserTool, so a returning user only needs to type the
        // password.
        binding.edtAccount.setText(UserTool.getAccount());
        binding.btnDoLogin.setOnClickListener(this);
        binding.tvToRegister.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_do_login:
                String account = presenter.getEditTextString(binding.edtAccount);
                String password = presenter.getEditTextString(binding.edtPassword);
                // The account is checked first, so when both fields are empty only the phone
                // message shows.
                if (StringUtils.isEmpty(account)) {
                    YzToastUtils.show(ResourceUtils.getString(R.string.phone_cannot_empty));
                } else if (StringUtils.isEmpty(password)) {
                    YzToastUtils.show(ResourceUtils.getString(R.string.password_cannot_empty));
                } else {
                    showBtnLoading(binding.btnDoLogin);
                    presenter.login(account, password);
                }
                break;
            case R.id.tv_to_register:
                startFragment(RegisterInputPhoneFragment.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The presenter reports from the network thread, so the answer is handled on the main thread.
     */
    @Override
    public void onLoginResult(final boolean ok, final Throwable e) {
        // Without an activity the result cannot be posted, so it is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Checked again inside the runnable because the fragment can be detached between
            // posting and running.
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (ok) {
                UserGuideFragment.enterMainScreen(UserLoginFragment.this);
            } else {
                // Falls back to the generic login_failed text when there is no throwable or its
                // message is empty; otherwise the throwable's own message is shown.
                YzToastUtils.show(e == null || StringUtils.isEmpty(e.getMessage()) ? ResourceUtils.getString(R.string.login_failed) : e.getMessage());
            }
        });
    }
}
