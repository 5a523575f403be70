package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

/**
 * Contract of the nearby list page (anchors of the user's city, nearest first, filtered by sex).
 */
public class NearByLiveContract {

    public interface View extends LiveCommonContract.CommonView {
    }

    public interface Model extends LiveCommonContract.ConmmonModel {
        /**
         * One page of the anchors near the user.
         *
         * @param cache    also answer from the cache first
         * @param sex      -1 all, 0 women, 1 men
         * @param location "latitude,longitude" of the user
         */
        ObservableWrapper<HomePageRoomDataBean> requestNearyByLive(boolean cache, int sex, int pageSize, String uid, String cityCode,
                                                                   int page, String location, String dataKey);
    }

    public static abstract class Presenter extends CommonPresenter<Model, View> {
    }
}
