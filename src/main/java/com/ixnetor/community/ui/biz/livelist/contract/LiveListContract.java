package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * Contract of the live list container (the home tab's pager of list pages).
 */
public class LiveListContract {

    public interface View extends BaseView {
        /**
         * Called a moment after the container starts, to bring its open-room icon up to date.
         */
        void verifyChangeIcon();
    }

    public interface Model extends BaseModel {
    }

    public static abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Asks the view, a moment later, to check its open-room icon.
         */
        public abstract void delayCheck();
    }
}
