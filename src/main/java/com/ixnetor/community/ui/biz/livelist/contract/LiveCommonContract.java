/*
 * Declares the view and model contracts shared by the live-list pages. The model returns one
 * observable page of home-page rooms. The view receives the refresh, load-more, no-more-data and
 * item-click outcomes.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

import android.graphics.Bitmap;
import android.view.View;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;

/**
 * Holds only the two nested interfaces and keeps no state of its own.
 */
public class LiveCommonContract {

    /**
     * 响应型
     */
    public interface CommonView extends BaseView {
        void onLoadMoreFail(String errorMessage);
        void onLoadMoreSuccess(HomePageRoomDataBean result);
        void noMoreData();

        void onReFreshSuccess(HomePageRoomDataBean result);
        void onReFreshFail(String errorMessage);
        void onReFreshException();
        void onItemClick(View view, int position, Bitmap bitmap);

    }
    /**
     * 模型型
     */
    public interface ConmmonModel extends BaseModel {

        ObservableWrapper<HomePageRoomDataBean> requestHomePageHouseByType(boolean isRefresh, String lastID, int type, int classType, int limit, String onlyViewId);


    }
}
