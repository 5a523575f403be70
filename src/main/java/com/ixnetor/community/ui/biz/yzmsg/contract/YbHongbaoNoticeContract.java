/*
 * Declares the contract for the Hongbao notice screen: the View callbacks the screen implements,
 * an abstract Presenter that binds the Model and View types through BasePresenter, and the Model's
 * data calls. Each Model call returns an ObservableWrapper, so the presenter receives results
 * asynchronously and passes them to the View callbacks.
 */
package com.ixnetor.community.ui.biz.yzmsg.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.im.msgpush.YbHongbaoNoticeMessage;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;

import java.util.List;

public interface YbHongbaoNoticeContract {

    interface View extends BaseView {

        /**
         * Receives one loaded batch; the list is only meant to be used when isSuccess is true.
         */
        void onLoadDataResult(boolean isSuccess, List<YbHongbaoNoticeMessage> entitys);

        void onReceivedMsg(YbHongbaoNoticeMessage message);

        void setHongbaoConfig(RespHongbaoConfig result);
    }


    abstract class Presenter extends BasePresenter<Model, View> {

    }

    interface Model extends BaseModel {
        /**
         * pos and pageSize go unchanged to the database manager's paged query.
         */
        ObservableWrapper<List<YbHongbaoNoticeMessage>> getData(int pos, int pageSize);
        /**
         * 查询数据库给新用户的红包推送通知
         */
        ObservableWrapper<List<YbHongbaoNoticeMessage>> getNewUserHongbaoPushMsg();
        /**
         * Takes both the message ids and the message objects; the implementation emits the
         * manager's int result.
         */
        ObservableWrapper<Integer> updateNewUserHongbaoPush(List<String> newUserHongbaoMsgids, List<YbHongbaoNoticeMessage> newUserHongbaoMsgs);

    }
}
