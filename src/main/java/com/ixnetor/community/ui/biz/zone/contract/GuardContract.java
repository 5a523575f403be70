/*
 * Declares the contract for a paged guard list of one user: the model fetches a page by page
 * number and user ID, and the view receives first-load, empty and load-more outcomes.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.GuardDataListEntity;

public interface GuardContract {

    interface Model extends BaseModel {
        ObservableWrapper getGuardDataList(int pageNum, String userID);
    }

    interface View {

        void getDataSuc(GuardDataListEntity result);

        void getDataFail(String msg);

        void dataEmpty();

        void loadMoreSuc();

        void loadMoerFail();

        void noMoreData();
    }

    /**
     * getData takes no page number, so a subclass has to turn repeated calls into the pageNum that
     * Model.getGuardDataList needs.
     */
    abstract class GuardPresenter {
        protected View view;
        protected Model model;

        /**
         * @param userID 被查看用户的 ID
         */
        public abstract void getData(String userID);
    }
}
