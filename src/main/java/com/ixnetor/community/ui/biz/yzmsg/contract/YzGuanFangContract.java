package com.ixnetor.community.ui.biz.yzmsg.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;

import java.util.List;

/**
 * The official messages list (msgType 14) and the chat-with list (msgType 15).
 */
public interface YzGuanFangContract {

    interface View extends BaseView {

        void onLoadDataResult(boolean isSuccess, List<YzGfMessage> entitys);

        void onReceivedMsg(YzGfMessage message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * The next older page.
         */
        public abstract void loadData();
    }

    interface Model extends BaseModel {
        /**
         * pageSize messages of the type after the pos newest ones, oldest first.
         */
        ObservableWrapper<List<YzGfMessage>> getData(int pos, int pageSize, int yzMsgType);
    }
}
