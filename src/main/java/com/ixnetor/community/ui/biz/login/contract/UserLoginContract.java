package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * Login with phone and password.
 */
public interface UserLoginContract {

    interface View extends BaseView {
        /**
         * ok: logged in; otherwise e is the error (a refused login is toasted with the server's
         * message instead). May be called off the main thread.
         */
        void onLoginResult(boolean ok, Throwable e);
    }

    abstract class Presenter extends BasePresenter<BaseModel, View> {
    }
}
