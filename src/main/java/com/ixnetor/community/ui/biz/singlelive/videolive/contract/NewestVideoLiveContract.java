package com.ixnetor.community.ui.biz.singlelive.videolive.contract;

import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

/**
 * Contract of the newest one-to-one video list (the anchors who opened one-to-one video latest first).
 */
public class NewestVideoLiveContract {

    public interface View extends SingleLiveContract.View {
    }

    public interface Model extends SingleLiveContract.Model {
    }

    public static abstract class Presenter extends SingleLiveContract.Presenter<Model, View> {
    }
}
