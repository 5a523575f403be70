package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.community.entity.net.ZoneHomeDataEntity;

/**
 * The current user's own zone page.
 */
public interface MyZonePageContract {

    interface View extends ZoneBaseContract.View {

        void requestDataSuc(ZoneHomeDataEntity result);

        void requestDataFail(String msg);
    }

    interface Model extends ZoneBaseContract.Model {
    }

    abstract class Presenter extends ZoneBaseContract.Presenter<Model, View> {
    }
}
