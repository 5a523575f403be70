/*
 * Collects the nickname, sex and optional avatar path for the last registration step, then sends
 * either a third-party or a phone registration request and reports the outcome to the view. init
 * must run first: a non-null ThirdUserInfoBean selects the third-party path in both register and
 * login, and otherwise the RegisterBean is used. Each request shows a loading indicator before it
 * starts, and the subscribers hide it and forward a success flag and message to the view. After
 * registration, login reuses the same stored beans to sign in through LoginHelper.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.text.TextUtils;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.ResgiterEntity;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.contract.RegisterSexNicknameContract;

import rx.Subscriber;

public class RegisterSexNicknamePresenter extends RegisterSexNicknameContract.Presenter{
    private RegisterBean     registerBean;
    private ThirdUserInfoBean thirdUserInfoBean;
    /**
     * Stores the beans that register and login read later; the null check on thirdUserInfoBean is
     * what chooses between the third-party and phone flows.
     */
    public void init(RegisterBean registerBean, ThirdUserInfoBean thirdUserInfoBean) {
        this.registerBean = registerBean;
        this.thirdUserInfoBean = thirdUserInfoBean;
    }

    public void register(String nick, int sex,String uploadedFilePath){
        if (StringUtils.isEmpty(nick)){
            view.onRegisterResult(false,ResourceUtils.getString(R.string.nickname_cannot_empty));
            return;
        }
        // A sex value of -1 is treated as "nothing chosen", so registration stops here with an
        // error message and no request is sent.
        if (sex == -1){
            view.onRegisterResult(false,ResourceUtils.getString(R.string.must_select_sex));
            return;
        }
        view.showLoading(ResourceUtils.getString(R.string.registering));
        if (thirdUserInfoBean!=null){//third login register
            thirdUserInfoBean.userSex = sex;
           // A non-empty path sends the file with the request and uses the progress subscriber; an
           // empty path sends only the nickname and the third-party bean.
           if (uploadedFilePath.length()>0){
               HttpUtils.requestThirdPlatformRegister(nick, new String[]{uploadedFilePath}, thirdUserInfoBean)
                   .compose(RxSchedulers.io_main())
                   .subscribeProgress(new RegisterSubscriber());
           }else {
               HttpUtils.requestThirdPlatformRegister(nick, thirdUserInfoBean)
                   .subscribeUiHttpRequest(new RegisterThirdSubscriber());
           }
        }else {//phone register
            // The chosen sex and nickname are written into the shared RegisterBean before the
            // request is built from its fields.
            registerBean.sex      = sex;
            registerBean.nickName = nick;
            HttpUtils.requestResgiter(registerBean.account,
                registerBean.smsCode, registerBean.pwd,
                new String[]{uploadedFilePath},
                registerBean.nickName, registerBean.sex)
                .compose(RxSchedulers.io_main())
                .subscribeProgress(new RegisterSubscriber());
        }
    }
    /**
     * Handles registration calls made with the path array, which covers the phone flow and the
     * third-party flow that carries a file; upload progress is ignored.
     */
    private class RegisterSubscriber extends RxProgressSubscriber<ResgiterEntity> {
        @Override
        public void onProgress(long progress, long total) {

        }
        @Override
        public void onCompleted() {
            view.hideLoading();
        }
        @Override
        public void onSuccess(ResgiterEntity respRegister) {
            view.hideLoading();
            // Success is judged by whether the response carries data, not by the request merely
            // returning, and the server message is shown either way.
            view.onRegisterResult(respRegister.httpRequestHasData(),respRegister.getMsg());
        }
        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            // Any thrown error replaces the server message with the generic register_failed text.
            view.onRegisterResult(false,ResourceUtils.getString(R.string.register_failed));
        }
    }
    /**
     * Handles the third-party registration sent without a file; failures report the generic
     * register_failed text rather than the code or message received.
     */
    private class RegisterThirdSubscriber extends RxCallbackSubscriber<ResgiterEntity> {
        @Override
        public void onSuccess(ResgiterEntity bean) {
            view.hideLoading();
            view.onRegisterResult(bean.httpRequestHasData(),bean.getMsg());
        }

        @Override
        public void onFailed(int code, String msg) {
            view.hideLoading();
            view.onRegisterResult(false, ResourceUtils.getString(R.string.register_failed));
        }
    }

    public void login() {
        view.showLoading(ResourceUtils.getString(R.string.logining));
        if (thirdUserInfoBean!=null) {
            // The activity is taken from the view's context, so that context must be a
            // BaseActivity or the cast throws.
            new LoginHelper((BaseActivity) view.getContext()).startThirdLogin(thirdUserInfoBean).compose(RxSchedulers.io_main()).subscribe(new LoginSubscriber());
        }else{
            // Phone-registered users sign in with the account and password saved in the
            // RegisterBean during the earlier steps.
            new LoginHelper((BaseActivity) view.getContext()).startCommonLogin(registerBean.account,registerBean.pwd).compose(RxSchedulers.io_main()).subscribe(new LoginSubscriber());
        }
    }

    public String checkThirdUrlFace(String urlFace) {
        if (TextUtils.isEmpty(urlFace)||!(urlFace.startsWith("http:")||urlFace.startsWith("https:"))){
            return "";
        }
        return urlFace;
    }

    /**
     * onNext and onError report to the view. A successful response gives an empty message; any other
     * response goes to toastOrNoting.
     */
    private class LoginSubscriber extends Subscriber<BaseBean>{
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            // The exception's message is passed on as-is and may be null.
            view.onLoginResult(false, e.getMessage());
        }

        @Override
        public void onNext(BaseBean baseBean) {
            view.hideLoading();
            if (baseBean.httpRequestSuccess()){
                view.onLoginResult(true, "");
            }else{
                LoginHelper.toastOrNoting(baseBean);
            }
        }
    }
}
