package com.ixnetor.community.ui.biz.main.presenter;

import com.ixnetor.community.ui.biz.main.contract.ZhaiRelatedMainContract;

/**
 * The tab only switches between its pages, which the fragment does itself.
 */
public class ZhaiRelatedMainPresenter extends ZhaiRelatedMainContract.Presenter {
}
