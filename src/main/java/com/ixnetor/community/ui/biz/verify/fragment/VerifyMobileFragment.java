/*
 * Three clicks drive it: back closes the fragment, get-code asks the server to send a code to the
 * typed number, and bind sends the number and code. Both requests need the trimmed number to be
 * exactly 11 characters, and binding also needs a non-empty code. The code button stays disabled
 * while its request is running and is enabled again on success or failure. Once the server accepts
 * the binding, the number is written into the current account's user and the account is saved
 * before the fragment closes.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentVerifyMobileBinding;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.net.HttpUtils;

/**
 * Binds a phone number to the account: the server sends a code to the number, the user types it
 * back. The bound number is kept in the account's profile.
 */
public class VerifyMobileFragment extends YzBaseFragment<FragmentVerifyMobileBinding, BaseModel, BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_mobile;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvGetCode.setOnClickListener(v -> requestCode());
        binding.tvBind.setOnClickListener(v -> bind());
    }

    private String phone() {
        // Read fresh on each click and trimmed, so surrounding spaces do not count toward the
        // length.
        return binding.edtPhone.getText().toString().trim();
    }

    private void requestCode() {
        final String phone = phone();
        // Only the length is checked. A 10-character entry such as "1380013800" is rejected, while
        // any 11 characters pass, digits or not.
        if (phone.length() != 11) {
            ToastUtils.show(R.string.verify_phone_invalid);
            return;
        }
        binding.tvGetCode.setEnabled(false);
        manage.add(HttpUtils.getBindPhoneCode(phone).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The response detail is toasted whatever it says, and then the button is enabled
                // again.
                bean.toastDetail();
                binding.tvGetCode.setEnabled(true);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                binding.tvGetCode.setEnabled(true);
            }
        }));
    }

    private void bind() {
        final String phone = phone();
        String code = binding.edtCode.getText().toString().trim();
        // An empty code gets the same invalid-phone toast as a bad number.
        if (phone.length() != 11 || TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.verify_phone_invalid);
            return;
        }
        manage.add(HttpUtils.bindPhone(phone, code).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // A delivered response can still report failure. httpRequestSuccess decides, and
                // on failure the detail is only toasted and the fragment stays open.
                if (bean.httpRequestSuccess()) {
                    Account account = AccountManager.getInstance().getCurrentAccount();
                    // Without a current account or user, the local copy is skipped, but the
                    // success toast and the close still happen.
                    if (account != null && account.getUser() != null) {
                        account.getUser().phone = phone;
                        AccountManager.getInstance().saveAccount(account);
                    }
                    ToastUtils.show(R.string.verify_phone_bound);
                    finish();
                } else {
                    bean.toastDetail();
                }
            }
        }));
    }
}
