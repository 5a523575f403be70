/*
 * Signs the user in with an account and password through LoginHelper and passes the outcome to the
 * view, closing the button dialog on every result. onCreate must run before login, because it
 * builds the helper from the view's context.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.os.Bundle;
import android.widget.EditText;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.ui.biz.login.contract.UserLoginContract;

import rx.Subscriber;

public class UserLoginPresenter extends UserLoginContract.Presenter {
    private LoginHelper loginHelper;

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        loginHelper = new LoginHelper((BaseActivity) view.getContext());
    }

    public void login(String account,String psw){
        // A successful response reports true with a null error; a failed response goes to
        // toastOrNoting, and a thrown error is passed to the view as the exception itself.
        loginHelper.startCommonLogin(account,psw).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                view.dismissBtnDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissBtnDialog();
                view.onLoginResult(false,e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                view.dismissBtnDialog();
                if (baseBean.httpRequestSuccess()){
                    view.onLoginResult(true,null);
                }else{
                    LoginHelper.toastOrNoting(baseBean);
                }
            }
        });
    }
    public String getEditTextString(EditText editText) {
        // A null field gives "", and otherwise surrounding whitespace is trimmed, so "  abc "
        // becomes "abc".
        return editText == null ? "" : editText.getText().toString().trim();
    }
}
