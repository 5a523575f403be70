/*
 * Loads the family week rank list one page at a time through the model and writes it into
 * familyDataList for the view. Each request cancels the previous one through lastRequest. page
 * records the last page that brought data, and getLoadmoreFamilyWeekList asks for page + 1. A
 * first page clears the list and later pages append. Cached replies are used only for page 1, and
 * failures end the load-more state and, on page 1, show the empty state when nothing is held.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The family week ranks (this week "0" or last week "-1"), a page at a time. familyDataList is the
 * list the adapter shows (the first three in the header).
 */
public class FamilyListPresenter extends RankListMainContract.Presenter {

    /**
     * Changed only in place (clear and addAll), so the view can keep the same list reference.
     */
    public final List<FamilyRankListBean.FamilyGroupRankBean> familyDataList = new ArrayList<>();
    public boolean isThisWeek = true;
    /**
     * 0 means no page holds data yet.
     */
    private int page;
    private Subscription lastRequest;

    public void lastRequestUnsubscribe() {
        if (lastRequest != null) {
            lastRequest.unsubscribe();
            lastRequest = null;
        }
    }

    /**
     * Page 1 replaces the list; a later page is added to it.
     */
    public void getFamilyWeekList(String week, boolean cache, final int nextPage) {
        // A newer request cancels the older one, so a late reply cannot slip its page between
        // others.
        lastRequestUnsubscribe();
        lastRequest = model.getFamilyWeekList(week, cache, nextPage).subscribeUiHttpRequest(new RxCallbackSubscriber<FamilyRankListBean>() {
            @Override
            public void onSuccess(FamilyRankListBean bean) {
                show(bean, nextPage);
            }

            @Override
            public void onCached(FamilyRankListBean bean) {
                // Cached later pages are ignored, so a page is appended only once, from the
                // server's reply.
                if (nextPage == 1) {
                    show(bean, nextPage);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
                failed(nextPage);
            }

            @Override
            public void onException(Throwable e) {
                failed(nextPage);
            }
        });
        manage.add(lastRequest);
    }

    public void getLoadmoreFamilyWeekList(String week, boolean cache) {
        // After page 2 has loaded this asks for page 3.
        getFamilyWeekList(week, cache, page + 1);
    }

    private void show(FamilyRankListBean bean, int nextPage) {
        if (nextPage == 1) {
            familyDataList.clear();
        }
        // An empty page 1 resets page and shows the empty state; an empty later page leaves the
        // list as it is; both end load-more with no data.
        if (CollectionsUtils.isEmpty(bean.data)) {
            if (nextPage == 1) {
                page = 0;
                view.showEmpty(true);
                view.notifyDataSetChanged();
            }
            view.loadMoreNoData();
            return;
        }
        // page advances only when data arrives, so a retry after an empty or failed page asks for
        // the same number again.
        page = nextPage;
        familyDataList.addAll(bean.data);
        // showEmpty clears the header, so the header is set after it.
        view.showEmpty(false);
        view.setHeaderData(familyDataList);
        view.notifyDataSetChanged();
        view.loadMoreSuccess();
    }

    private void failed(int nextPage) {
        view.loadMoreFailed();
        if (nextPage == 1) {
            // After a first-page failure the empty state shows only when nothing, for example an
            // earlier cached page, is held.
            view.showEmpty(familyDataList.isEmpty());
        }
    }
}
