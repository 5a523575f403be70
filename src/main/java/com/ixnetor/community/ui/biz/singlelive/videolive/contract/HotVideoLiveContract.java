package com.ixnetor.community.ui.biz.singlelive.videolive.contract;

import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

/**
 * Contract of the hot one-to-one video list (online anchors first, then the most liked).
 */
public class HotVideoLiveContract {

    public interface View extends SingleLiveContract.View {
    }

    public interface Model extends SingleLiveContract.Model {
    }

    public static abstract class Presenter extends SingleLiveContract.Presenter<Model, View> {
    }
}
