package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

/**
 * Contract of the care list page (rooms of the anchors a user follows).
 */
public class CareAboutLiveContract {

    public interface View extends LiveCommonContract.CommonView {
    }

    public interface Model extends LiveCommonContract.ConmmonModel {
        /**
         * One page of the rooms of the anchors that userId follows (the zone's care list).
         */
        ObservableWrapper<HomePageRoomDataBean> getCareRoomList(boolean cache, String userId, int page, int pageSize);
    }

    public static abstract class Presenter extends CommonPresenter<Model, View> {
    }
}
