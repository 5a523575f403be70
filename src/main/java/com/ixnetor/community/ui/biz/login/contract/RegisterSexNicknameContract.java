package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * The last register step: nickname and sex, then the new account logs in.
 */
public interface RegisterSexNicknameContract {

    interface View extends BaseView {
        void onRegisterResult(boolean ok, String msg);

        void onLoginResult(boolean ok, String msg);
    }

    abstract class Presenter extends BasePresenter<BaseModel, View> {
    }
}
