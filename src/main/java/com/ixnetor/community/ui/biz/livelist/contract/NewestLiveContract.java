package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

/**
 * Contract of the newest list page (rooms by start time).
 */
public class NewestLiveContract {

    public interface View extends LiveCommonContract.CommonView {
    }

    public interface Model extends LiveCommonContract.ConmmonModel {
    }

    public static abstract class Presenter extends CommonPresenter<Model, View> {
    }
}
