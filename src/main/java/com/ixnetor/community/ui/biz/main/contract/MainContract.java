package com.ixnetor.community.ui.biz.main.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * The main screen: bottom tabs over a sliding menu.
 */
public interface MainContract {

    interface View extends BaseView {
        /** Shows the tab with this index (0 home, 1 treasure, 3 chats and friends, 4 my info). */
        void switchTab(int index);
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
