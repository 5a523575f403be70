package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;

/**
 * Pages through a user's guards: every getData call asks for the page after the last one that
 * arrived, so the dialog calls the same method for the first load and for each load-more.
 */
public class GuardPresenter extends GuardContract.GuardPresenter {

    /** The last page that arrived; 0 before the first. */
    private int loadedPage;
    private boolean loading;

    public GuardPresenter(GuardContract.View view, GuardContract.Model model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Page 1: an empty answer gives dataEmpty, a failure getDataFail. Later pages: getDataSuc then
     * loadMoreSuc, or noMoreData once the last page (totalpage) is in, or loadMoerFail.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getData(String userID) {
        if (loading) {
            return;
        }
        loading = true;
        final int page = loadedPage + 1;
        model.getGuardDataList(page, userID).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<GuardDataListEntity>() {
            @Override
            public void onSuccess(GuardDataListEntity result) {
                loading = false;
                if (!result.httpRequestSuccess()) {
                    fail(page, result.getMsg());
                    return;
                }
                boolean empty = CollectionsUtils.isEmpty(result.getData());
                if (page == 1 && empty) {
                    view.dataEmpty();
                    return;
                }
                if (!empty) {
                    loadedPage = page;
                    view.getDataSuc(result);
                }
                if (empty || page >= result.getTotalpage()) {
                    view.noMoreData();
                } else if (page > 1) {
                    view.loadMoreSuc();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                loading = false;
                fail(page, null);
            }
        });
    }

    private void fail(int page, String msg) {
        if (page == 1) {
            view.getDataFail(msg);
        } else {
            view.loadMoerFail();
        }
    }
}
