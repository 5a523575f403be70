package com.ixnetor.community.ui.biz.myinfo.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespMinePageBean;

/**
 * The my-info tab: the user's level, fans and follows, charm, riches and diamonds, and the account
 * entries.
 */
public interface MyInfoContract {

    interface View extends BaseView {
        void getDataSuc(RespMinePageBean result);

        void getDataFail(String msg);
    }

    interface Model extends BaseModel {
        ObservableWrapper<RespMinePageBean> getMyInfoData();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getMyInfoData();

        /** The small button shown in the diamond row. */
        public abstract android.view.View generateCopyButton();

        public abstract void goFenSiFragment(String uid);

        public abstract void goTakeCareedFragment(String uid);
    }
}
