/*
 * On start it wires the three buttons and fetches the user's verification steps, and each step's
 * state decides whether its form is shown. Getting a code, binding the phone and submitting the
 * identity each check their inputs locally first. Each then sends a request whose outcome the
 * shared StepSubscriber toasts. Binding and identity submission show the loading indicator and
 * reload the step list on success, so a finished step's form disappears. Requesting a code neither
 * shows loading nor reloads the list.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentPersonVerifyBinding;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 个人认证: the two steps the one-to-one live verification asks for, binding a phone and giving
 * the real name with the identity card number. A step done shows as such; an open one shows its
 * form.
 */
public class PersonVerifyFragment extends YzBaseFragment<FragmentPersonVerifyBinding, NullModel, NullPresenter> {

    /** Keys of the steps in the server's list. */
    public static final String KEY_PHONE = "phone";
    /**
     * Matched against step.getKey() in loadSteps; a step with any other key is ignored.
     */
    public static final String KEY_IDENTITY = "identity";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_verify;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.btnGetCode.setOnClickListener(v -> getCode());
        binding.btnBindPhone.setOnClickListener(v -> bindPhone());
        binding.btnSubmitIdentity.setOnClickListener(v -> submitIdentity());
        loadSteps();
    }

    private void loadSteps() {
        manage.add(HttpUtils.getUserAuths().subscribeUiHttpRequest(new ToastRxCallbackSubscriber<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean bean) {
                // Both start as not done, so a null list or a step the server leaves out keeps its
                // form visible.
                boolean phone = false;
                boolean identity = false;
                if (bean.getResult() != null) {
                    for (VerifyBean.ResultBean step : bean.getResult()) {
                        if (KEY_PHONE.equals(step.getKey())) {
                            // Only state 1 counts as done, and any other value keeps the form
                            // open. If a key appears twice, the last entry wins.
                            phone = step.getState() == 1;
                        } else if (KEY_IDENTITY.equals(step.getKey())) {
                            identity = step.getState() == 1;
                        }
                    }
                }
                showStep(binding.tvPhoneState, binding.layoutBindPhone, phone);
                showStep(binding.tvIdentityState, binding.layoutIdentity, identity);
            }
        }));
    }

    private void showStep(android.widget.TextView state, View form, boolean done) {
        // A done step's form is set to GONE, so it takes no space; an open step's form is made
        // visible.
        state.setText(done ? R.string.verify_step_done : R.string.verify_step_open);
        form.setVisibility(done ? View.GONE : View.VISIBLE);
    }

    private void getCode() {
        String phone = binding.etPhone.getText().toString().trim();
        // Only emptiness is checked here; the number's format is left to the server.
        if (StringUtils.isEmpty(phone)) {
            YzToastUtils.show(R.string.please_input_phone);
            return;
        }
        // false: a sent code finishes no step, so the step list is not reloaded.
        manage.add(HttpUtils.getBindPhoneCode(phone).subscribeUiHttpRequest(new StepSubscriber(R.string.verify_code_sent, false)));
    }

    private void bindPhone() {
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etPhoneCode.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
            YzToastUtils.show(R.string.please_input_phone_and_code);
            return;
        }
        // The loading indicator is hidden again in StepSubscriber.onComplete.
        showLoading();
        manage.add(HttpUtils.bindPhone(phone, code).subscribeUiHttpRequest(new StepSubscriber(R.string.bind_phone_success, true)));
    }

    private void submitIdentity() {
        String name = binding.etRealName.getText().toString().trim();
        String number = binding.etIdNumber.getText().toString().trim();
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(number)) {
            YzToastUtils.show(R.string.please_input_identity);
            return;
        }
        showLoading();
        manage.add(HttpUtils.submitIdentity(name, number).subscribeUiHttpRequest(new StepSubscriber(R.string.identity_submitted, true)));
    }

    /** Toasts the outcome of a step's request; a finished step reloads the list. */
    private class StepSubscriber extends ToastRxCallbackSubscriber<BaseBean> {
        /**
         * String resource toasted on success.
         */
        private final int successText;
        /**
         * Whether success reloads the step list; it is true for the two requests that finish a
         * step.
         */
        private final boolean reload;

        StepSubscriber(int successText, boolean reload) {
            this.successText = successText;
            this.reload = reload;
        }

        @Override
        public void onSuccess(BaseBean bean) {
            YzToastUtils.show(successText);
            if (reload) {
                loadSteps();
            }
        }

        @Override
        public void onComplete() {
            hideLoading();
        }
    }
}
