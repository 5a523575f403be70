/*
 * The last registration step collects a nickname and a sex and asks the presenter to register. A
 * successful register chains into a login, and a successful login replaces every login page with
 * the main screen. Each start overload puts either a phone RegisterBean or a third-party identity
 * into the fragment arguments. initView reads them back and hands them to presenter.init before
 * any button can call register or login. The sex field is changed only by the two sex labels, and
 * showSex redraws both labels from it.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRegisterSexNicknameBinding;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.ui.biz.login.contract.RegisterSexNicknameContract;
import com.ixnetor.community.ui.biz.login.presenter.RegisterSexNicknamePresenter;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Register, last step: nickname and sex (sex 1 male, 0 female, -1 not chosen). After the account
 * is made it logs in and the main screen follows.
 */
public class RegisterSexNicknameFragment extends YzBaseFragment<FragmentRegisterSexNicknameBinding, BaseModel, RegisterSexNicknamePresenter>
        implements RegisterSexNicknameContract.View, View.OnClickListener {

    /**
     * Argument keys written by the start overloads and read back in initView; each start call
     * fills only one of them.
     */
    private static final String EXTRA_REGISTER_BEAN = "extra_register_bean";
    private static final String EXTRA_THIRD_USER_INFO = "extra_third_user_info";

    /**
     * Kept only in this field and not saved with the instance state; register receives whatever
     * value it holds, including -1 when no label was tapped.
     */
    private int sex = -1;

    /**
     * Opens the step for a phone account. May be called off the main thread (from a login answer).
     */
    public static void start(final BaseActivity activity, final RegisterBean registerBean) {
        if (activity == null) {
            return;
        }
        // Fragment transactions go through the UI thread, so a caller on another thread only posts
        // this runnable; the bean is put into the arguments when the runnable runs.
        activity.runOnUiThread(() -> {
            FragmentIntent intent = new FragmentIntent(RegisterSexNicknameFragment.class);
            intent.getArguments().putSerializable(EXTRA_REGISTER_BEAN, registerBean);
            activity.startFragment(intent);
        });
    }

    /**
     * Opens the step for a QQ, WeChat or Weibo identity that has no account yet.
     */
    public static void start(final BaseActivity activity, final ThirdUserInfoBean thirdUserInfoBean) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            FragmentIntent intent = new FragmentIntent(RegisterSexNicknameFragment.class);
            intent.getArguments().putSerializable(EXTRA_THIRD_USER_INFO, thirdUserInfoBean);
            activity.startFragment(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_sex_nickname;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Bundle args = getArguments();
        // A missing arguments bundle gives null for both beans rather than an exception.
        RegisterBean registerBean = args == null ? null : (RegisterBean) args.getSerializable(EXTRA_REGISTER_BEAN);
        ThirdUserInfoBean thirdUserInfoBean = args == null ? null : (ThirdUserInfoBean) args.getSerializable(EXTRA_THIRD_USER_INFO);
        // The presenter always gets at least one bean: a phone start gives (registerBean, null), a
        // third-party start gives (null, thirdUserInfoBean), and no arguments at all give (new
        // RegisterBean(), null).
        presenter.init(registerBean == null && thirdUserInfoBean == null ? new RegisterBean() : registerBean, thirdUserInfoBean);
        // Prefills the field with the third-party nickname; the user can still edit it before
        // registering.
        if (thirdUserInfoBean != null && thirdUserInfoBean.getNickName() != null) {
            binding.edtNickname.setText(thirdUserInfoBean.getNickName());
        }
        binding.tvSexMale.setOnClickListener(this);
        binding.tvSexFemale.setOnClickListener(this);
        binding.btnRegisterDone.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        // Draws the initial state; with sex at -1 both labels are unselected and gray.
        showSex();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sex_male:
                sex = 1;
                showSex();
                break;
            case R.id.tv_sex_female:
                sex = 0;
                showSex();
                break;
            case R.id.btn_register_done:
                // The nickname is trimmed first, so "  Ann " is sent as "Ann" and blank input is
                // sent as an empty string.
                presenter.register(binding.edtNickname.getText().toString().trim(), sex, "");
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showSex() {
        binding.tvSexMale.setSelected(sex == 1);
        binding.tvSexFemale.setSelected(sex == 0);
        // The chosen label turns orange and the other turns gray; at -1 both stay gray.
        binding.tvSexMale.setTextColor(getResColor(sex == 1 ? R.color.orange_text_color : R.color.gray));
        binding.tvSexFemale.setTextColor(getResColor(sex == 0 ? R.color.orange_text_color : R.color.gray));
    }

    @Override
    public void onRegisterResult(boolean ok, String msg) {
        // The main screen opens only after the login that follows a successful register reports
        // back, never straight from here.
        if (ok) {
            presenter.login();
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void onLoginResult(boolean ok, String msg) {
        // The loading indicator is hidden before either outcome is handled.
        hideLoading();
        if (ok) {
            // Also finishes this fragment, together with the guide, login and phone-input pages
            // under it.
            UserGuideFragment.enterMainScreen(this);
        } else {
            YzToastUtils.show(msg);
        }
    }
}
