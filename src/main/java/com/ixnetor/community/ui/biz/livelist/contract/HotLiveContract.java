package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

/**
 * Contract of the hot list page (rooms by heat, under the banner).
 */
public class HotLiveContract {

    public interface View extends LiveCommonContract.CommonView {
    }

    public interface Model extends LiveCommonContract.ConmmonModel {
    }

    public static abstract class Presenter extends CommonPresenter<Model, View> {
    }
}
