package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;

/**
 * The current user's own zone page, where the user uploads videos and the voice intro.
 */
public interface MyZonePageContract {

    interface View extends ZoneBaseContract.View {

        void requestDataSuc(ZoneHomeDataEntity result);

        void requestDataFail(String msg);

        void uploadProgress(long current, long total);

        void uploadMediaSuc();

        /**
         * The server's message, or null when the request itself failed.
         */
        void uploadMediaFail(String msg);
    }

    interface Model extends ZoneBaseContract.Model {

        ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> uploadVideo(String path);

        ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> uploadVoice(String path, int seconds);
    }

    abstract class Presenter extends ZoneBaseContract.Presenter<Model, View> {
    }
}
