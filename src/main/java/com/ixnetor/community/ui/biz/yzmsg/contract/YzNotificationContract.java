package com.ixnetor.community.ui.biz.yzmsg.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.List;

/**
 * The system notices list (push cids 2034 and 2039).
 */
public interface YzNotificationContract {

    interface View extends BaseView {

        void onLoadDataResult(boolean isSuccess, List<YzNotifyMessage> entitys);

        void onReceivedMsg(YzNotifyMessage message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * The next older page.
         */
        public abstract void loadData();
    }

    interface Model extends BaseModel {
        /**
         * pageSize notices after the pos newest ones, oldest first; null when there are none.
         */
        ObservableWrapper<List<YzNotifyMessage>> getData(int pos, int pageSize);
    }
}
