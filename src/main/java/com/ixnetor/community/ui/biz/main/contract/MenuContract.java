package com.ixnetor.community.ui.biz.main.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSyncMe;

/**
 * The left menu: the logged-in user's header (avatar, level, id, diamonds, gold) and the account
 * entries.
 */
public interface MenuContract {

    interface View extends BaseView {
        /** isSuccess: the user's data is there to show; otherwise failMsg says why not. */
        void onLoadDataResult(boolean isSuccess, String failMsg);
    }

    interface Model extends BaseModel {
        /** Fetches the user's profile from the server and stores it as the account's. */
        ObservableWrapper<RespSyncMe> syncMyInfo();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /** Shows the stored profile. */
        public abstract void loadData();

        /** Refreshes the profile from the server, then shows it. */
        public abstract void syncFromServer();
    }
}
