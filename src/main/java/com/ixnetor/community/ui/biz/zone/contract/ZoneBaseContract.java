package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfo;

/**
 * What every zone page (a user's own and another user's) shares: the home data, the medias (videos
 * and voices) and the personal info of the user shown.
 */
public interface ZoneBaseContract {

    interface View extends BaseView {

        void requestMediaDataSuc(RespVideoAudioEntity result);

        void requestMediaDataFail(String msg);

        void requestPersonalInfoSuc(RespZonePersonalInfo.DataBean info);
    }

    interface Model extends BaseModel {

        ObservableWrapper requestData(String userID);

        ObservableWrapper<RespVideoAudioEntity> requestMediaData(String userID);

        ObservableWrapper<RespZonePersonalInfo> requestPersonalInfo(String userID);
    }

    abstract class Presenter<M extends Model, V extends View> extends BasePresenter<M, V> {

        /**
         * The view hears requestMediaDataSuc, or requestMediaDataFail with the server's message (null
         * when the request itself failed).
         */
        public void requestVideoAndAudio(String uid) {
            manage.add(model.requestMediaData(uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespVideoAudioEntity>() {
                @Override
                public void onSuccess(RespVideoAudioEntity result) {
                    if (result.httpRequestSuccess()) {
                        view.requestMediaDataSuc(result);
                    } else {
                        view.requestMediaDataFail(result.getDetail());
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    view.requestMediaDataFail(null);
                }
            }));
        }

        /**
         * Only a successful answer with data reaches the view; the personal part stays as it was
         * otherwise.
         */
        public void requestZonePersonalInfo(String uid) {
            if (StringUtils.isEmpty(uid)) {
                return;
            }
            manage.add(model.requestPersonalInfo(uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZonePersonalInfo>() {
                @Override
                public void onSuccess(RespZonePersonalInfo result) {
                    if (result.httpRequestSuccess() && result.getData() != null) {
                        view.requestPersonalInfoSuc(result.getData());
                    }
                }
            }));
        }
    }
}
