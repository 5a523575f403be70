/*
 * Drives the own zone page: it loads the home data and uploads a video or voice recording, keeping
 * each subscription in manage. Upload progress is forwarded to the view as current and total. The
 * final answer becomes uploadMediaSuc, or uploadMediaFail with the server's detail, and a stream
 * error becomes uploadMediaFail with null.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;

/**
 * Presenter of the current user's own zone page.
 */
public class MyZonePagePresenter extends MyZonePageContract.Presenter {

    /**
     * API failures pass the server message to the view; a failed request passes null.
     */
    @SuppressWarnings("unchecked")
    public void requestZoneData(String userID) {
        // The super calls in onFailed and onException run first, keeping whatever handling the
        // base subscriber does before the view is told.
        manage.add(model.requestData(userID).subscribeUiHttpRequest(new RxCallbackSubscriber<ZoneHomeDataEntity>() {
            @Override
            public void onSuccess(ZoneHomeDataEntity result) {
                view.requestDataSuc(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.requestDataFail(msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                view.requestDataFail(null);
            }
        }));
    }

    public void uploadVideo(String path) {
        upload(model.uploadVideo(path));
    }

    public void uploadVoice(String path, int seconds) {
        upload(model.uploadVoice(path, seconds));
    }

    /**
     * Video and voice share this one subscriber, so both report progress and results through the
     * same view callbacks.
     */
    private void upload(ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> request) {
        manage.add(request.subscribeProgress(new RxProgressSubscriber<RespVideoUpLoadEntity>() {
            @Override
            public void onProgress(long current, long total) {
                view.uploadProgress(current, total);
            }

            @Override
            public void onSuccess(RespVideoUpLoadEntity result) {
                // A response can arrive and still report failure; in that case the server's detail
                // text goes to the view instead of a success.
                if (result.httpRequestSuccess()) {
                    view.uploadMediaSuc();
                } else {
                    view.uploadMediaFail(result.getDetail());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the request itself carry no server text, so the view gets null.
                view.uploadMediaFail(null);
            }
        }));
    }
}
