package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

/**
 * Contract of the new show list page (rooms of new anchors).
 */
public class NightLiveContract {

    public interface View extends LiveCommonContract.CommonView {
    }

    public interface Model extends LiveCommonContract.ConmmonModel {
    }

    public static abstract class Presenter extends CommonPresenter<Model, View> {
    }
}
