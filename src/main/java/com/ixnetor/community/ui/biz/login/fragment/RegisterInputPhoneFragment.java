/*
 * Collects a phone number, an SMS code and a password, checks them locally, then drives two server
 * calls. The first asks for a code and, if the server accepts, starts a countdown on the code
 * button. The second checks the code and, on success, packs all three values into a RegisterBean
 * for the nickname step. Both subscriptions go into manage, and the timer is held in a field so
 * onDestroyView can cancel it. Local check failures and refused requests are toasted and leave the
 * user on this screen.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRegisterInputPhoneBinding;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Register, first step: the phone number, the SMS code the server sends to it, and a password.
 * "Next" has the server check the code, then the nickname and sex step follows.
 */
public class RegisterInputPhoneFragment extends YzBaseFragment<FragmentRegisterInputPhoneBinding, NullModel, NullPresenter>
        implements View.OnClickListener {

    /** Seconds before another code can be asked for. */
    private static final int SMS_INTERVAL_SECONDS = 60;
    /**
     * Bounds are inclusive and apply to the trimmed text: 6 and 16 characters pass, 5 and 17 are
     * refused.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 16;

    private CountDownTimer smsTimer;
    /**
     * Flipped on each tap of the eye button, and the field's input type is rebuilt from it.
     */
    private boolean passwordVisible;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_input_phone;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.tvGetsmscode.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
        binding.jumpToLogin.setOnClickListener(this);
        binding.pwdSee.setOnClickListener(this);
        binding.yzTitleBar.getLeftView().setOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getsmscode:
                requestSmsCode();
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.jump_to_login:
                startFragment(UserLoginFragment.class);
                finish();
                break;
            case R.id.pwd_see:
                passwordVisible = !passwordVisible;
                // The variation is ORed with TYPE_CLASS_TEXT because a variation flag alone does
                // not make a text input type.
                binding.edtPhonePsd.setInputType(InputType.TYPE_CLASS_TEXT
                        | (passwordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Puts the cursor back after the last character once the input type has changed.
                binding.edtPhonePsd.setSelection(binding.edtPhonePsd.getText().length());
                break;
            default:
                break;
        }
    }

    private String text(android.widget.EditText editText) {
        // Trimmed, so surrounding spaces neither fail the phone pattern nor count toward the
        // password length.
        return editText.getText().toString().trim();
    }

    private boolean isPhone(String phone) {
        // matches() needs the whole string to fit, so only a 1 followed by exactly ten digits
        // passes; a leading + or country code fails.
        return phone.matches("1\\d{10}");
    }

    private void requestSmsCode() {
        String phone = text(binding.edtPhoneNumber);
        if (!isPhone(phone)) {
            YzToastUtils.show(ResourceUtils.getString(R.string.phone_format_error));
            return;
        }
        // Disabled before the request so repeated taps can't send several. Each failure path below
        // turns it back on, while success leaves it off until the countdown ends.
        binding.tvGetsmscode.setEnabled(false);
        manage.add(HttpUtils.requestRegisterSmsCode(phone).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.httpRequestSuccess()) {
                    YzToastUtils.show(ResourceUtils.getString(R.string.sms_code_sent));
                    startSmsCountdown();
                } else {
                    binding.tvGetsmscode.setEnabled(true);
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                binding.tvGetsmscode.setEnabled(true);
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    private void startSmsCountdown() {
        // 60 s in total, ticking once a second; the product is taken as a long.
        smsTimer = new CountDownTimer(SMS_INTERVAL_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds left come from integer division, e.g. 59,400 ms shows 59. The number
                // replaces the #S# placeholder in the string.
                binding.tvGetsmscode.setText(ResourceUtils.getString(R.string.sms_code_wait).replace("#S#", String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // On the success path this is the only place the button becomes tappable again.
                binding.tvGetsmscode.setEnabled(true);
                binding.tvGetsmscode.setText(R.string.get_sms_code);
            }
        }.start();
    }

    private void next() {
        final String phone = text(binding.edtPhoneNumber);
        final String code = text(binding.edtPhoneCode);
        final String password = text(binding.edtPhonePsd);
        if (!isPhone(phone)) {
            YzToastUtils.show(ResourceUtils.getString(R.string.phone_format_error));
            return;
        }
        if (code.isEmpty()) {
            YzToastUtils.show(ResourceUtils.getString(R.string.sms_code_cannot_empty));
            return;
        }
        if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            YzToastUtils.show(ResourceUtils.getString(R.string.register_password_tips));
            return;
        }
        // The loading state is cleared by dismissBtnDialog in both callbacks below.
        showBtnLoading(binding.tvNext);
        manage.add(HttpUtils.checkRegisterSmsCode(phone, code).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissBtnDialog();
                if (bean.httpRequestSuccess()) {
                    // Built from the final locals read before the request, so the next step gets
                    // exactly the values the server checked, even if the fields were edited
                    // meanwhile.
                    RegisterBean registerBean = new RegisterBean();
                    registerBean.account = phone;
                    registerBean.smsCode = code;
                    registerBean.pwd = password;
                    RegisterSexNicknameFragment.start(getBaseActivity(), registerBean);
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                dismissBtnDialog();
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until the first code is sent. Cancelling stops onTick and onFinish from touching
        // the binding after the view is gone.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
    }
}
