/*
 * Specialises the shared zone contract for another user's page. The view gains success and failure
 * callbacks for page data and for the cancel, care and black actions, plus chooseSingleLive. The
 * model adds blackOperattion beside requestData.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;

public interface OtherZonePageContract {
    interface View extends ZoneBaseContract.View {

        void chooseSingleLive(int isTheLiving);

        void requestDataSuc(OtherZoneHamePageDataEntity result);

        void requestDataFail(String msg);

        void cancelSuc(RespCancelDefriend result);

        void cancelFail(String msg);

        void careSuc();

        void careFail(String msg);

        void unCareSuc();

        void blackSuc();

        void blackFail(String msg);


    }

    interface Model extends ZoneBaseContract.Model {
        @Override
        ObservableWrapper requestData(String userID);

        /**
         * One entry point for both directions, chosen by isBlack; the result is a
         * RespCancelDefriend either way.
         */
        ObservableWrapper<RespCancelDefriend> blackOperattion(String userId, boolean isBlack);
    }

    /**
     * Adds no members of its own; it fixes the base presenter's type parameters to this contract's
     * Model and View, so subclasses work with both typed.
     */
    abstract class Presenter extends ZoneBaseContract.Presenter<Model, View> {

    }
}
