package com.ixnetor.community.ui.biz.login.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * The guide shown when no account is logged in: register, log in, or sign in with QQ, WeChat or
 * Weibo.
 */
public interface UserGuideContract {

    interface View extends BaseView {
        /** ok: logged in (the main screen follows); otherwise msg says why not. */
        void onLoginResult(boolean ok, String msg);
    }

    abstract class Presenter extends BasePresenter<BaseModel, View> {
    }
}
