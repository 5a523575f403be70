/*
 * Loads the charm, rich and week-star rank lists into dataList and drives the view's empty state,
 * header and refresh. Day and week lists go through requestWhole, which replaces the list. Overall
 * and area lists go through requestPage, which appends pages using currentPage and datakey and
 * starts over when the reply's datakey changes. Week-star lists are stored in RankListHelper,
 * their gift names become tabs, and the chosen tab's list is shown. Every request cancels the
 * previous one through lastRequest, and each whole or paged reply hands myrank to RankListHelper.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The charm, rich and week-star lists. Day and week lists come whole; the overall and area lists
 * come a page at a time (page currentPage + 1) within the server snapshot named by datakey: a
 * page from another snapshot starts the list again. dataList is what the list shows (the first
 * three in the header); the user's own rank goes to RankListHelper.
 */
public class RankListPresenter extends RankListMainContract.Presenter {

    /**
     * Public and changed in place, so the view can share the reference.
     */
    public List<RankListEntity> dataList = new ArrayList<>();
    /**
     * The number of pages shown; at 0 the next paged reply is treated as the first page.
     */
    public int currentPage;
    /**
     * Empty until a paged reply brings a key; an empty key skips the snapshot check.
     */
    public String datakey = "";
    private Subscription lastRequest;

    public void lastRequestUnsubscribe() {
        if (lastRequest != null) {
            lastRequest.unsubscribe();
            lastRequest = null;
        }
    }

    public void getCharmDayList(int day, boolean cache) {
        requestWhole(model.getCharmDayList(day, cache));
    }

    public void getRichDayList(int day, boolean cache) {
        requestWhole(model.getRichDayList(day, cache));
    }

    public void getCharmWeekList(int lastweek, boolean cache) {
        requestWhole(model.getCharmWeekList(lastweek, cache));
    }

    public void getRichWeekList(boolean cache, int lastweek, int page) {
        // page is only passed on to the model; the reply still replaces the whole list.
        requestWhole(model.getRichWeekList(cache, lastweek, page));
    }

    public void getCharmRankList(boolean cache) {
        // After two pages this asks for page 3 with the stored datakey.
        requestPage(model.getCharmRankList(cache, datakey, currentPage + 1));
    }

    public void getRichRankList(boolean cache) {
        requestPage(model.getRichRankList(cache, datakey, currentPage + 1));
    }

    /**
     * rankType: 2 charm, 1 rich.
     */
    public void getAreaRankList(int areaId, int rankType, boolean cache) {
        // rankType is forwarded to the model unchanged.
        requestPage(model.getAreaRankList(areaId, datakey, currentPage + 1, rankType, cache));
    }

    /**
     * The week-star lists, one per gift: the gift names become the header's tabs and the list of
     * the chosen tab is shown.
     */
    public void getWeekStarRankList(boolean cache) {
        lastRequestUnsubscribe();
        lastRequest = model.getWeekStarRankList(cache).subscribeUiHttpRequest(new RxCallbackSubscriber<WeekStarRankListBean>() {
            @Override
            public void onSuccess(WeekStarRankListBean bean) {
                showWeekStar(bean);
            }

            @Override
            public void onCached(WeekStarRankListBean bean) {
                // Cached and server replies both go through showWeekStar, so the server's data
                // replaces the cached data when it arrives.
                showWeekStar(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
                // On failure the empty state shows only when no list is held.
                view.showEmpty(dataList.isEmpty());
            }

            @Override
            public void onException(Throwable e) {
                view.showEmpty(dataList.isEmpty());
            }
        });
        manage.add(lastRequest);
    }

    /**
     * Shows the list of the tab chosen in RankListHelper, fetching the lists first when none are
     * held yet.
     */
    public void getWeekStarRankListSwitchTab() {
        List<WeekStarRankListBean.WeekStarRank> lists = RankListHelper.getInstance().getWeekStarRankList();
        // With no lists held, fetches them (cache allowed); its reply reaches showWeekStar, which
        // calls back here.
        if (lists.isEmpty()) {
            getWeekStarRankList(true);
            return;
        }
        int index = RankListHelper.getInstance().getWeekStarCurrentList();
        // A tab index outside the held lists gives null, and the list is shown empty.
        List<RankListEntity> ranklist = index < lists.size() ? lists.get(index).getRanklist() : null;
        show(ranklist);
    }

    private void showWeekStar(WeekStarRankListBean bean) {
        // Stored in the helper first, and the titles are read back from the helper, so the tabs
        // and getWeekStarRankListSwitchTab see the same lists.
        RankListHelper.getInstance().setWeekStarRankList(bean.getResult());
        List<String> titles = new ArrayList<>();
        for (WeekStarRankListBean.WeekStarRank rank : RankListHelper.getInstance().getWeekStarRankList()) {
            titles.add(rank.getGiftname());
        }
        view.setTabTitleList(titles);
        // With no gifts the list is cleared and the empty state shown.
        if (titles.isEmpty()) {
            show(null);
        } else {
            getWeekStarRankListSwitchTab();
        }
    }

    /**
     * A whole list replaces what is shown.
     */
    private void requestWhole(ObservableWrapper<OnLineRankListBean> request) {
        lastRequestUnsubscribe();
        lastRequest = request.subscribeUiHttpRequest(new RxCallbackSubscriber<OnLineRankListBean>() {
            @Override
            public void onSuccess(OnLineRankListBean bean) {
                // The user's own rank goes to the helper on both cached and server replies.
                RankListHelper.getInstance().setMyRankId(bean.myrank);
                show(bean.ranklist);
            }

            @Override
            public void onCached(OnLineRankListBean bean) {
                RankListHelper.getInstance().setMyRankId(bean.myrank);
                show(bean.ranklist);
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
                view.showEmpty(dataList.isEmpty());
            }

            @Override
            public void onException(Throwable e) {
                view.showEmpty(dataList.isEmpty());
            }
        });
        manage.add(lastRequest);
    }

    /**
     * Replaces the list; null gives an empty list and shows the empty state.
     */
    private void show(List<RankListEntity> ranklist) {
        dataList.clear();
        if (ranklist != null) {
            dataList.addAll(ranklist);
        }
        view.showEmpty(dataList.isEmpty());
        view.setHeaderData(dataList);
        view.notifyDataSetChanged();
    }

    /**
     * The next page; a cached first page is shown until the server's arrives.
     */
    private void requestPage(ObservableWrapper<OnLineRankListBean> request) {
        lastRequestUnsubscribe();
        lastRequest = request.subscribeUiHttpRequest(new RxCallbackSubscriber<OnLineRankListBean>() {
            @Override
            public void onSuccess(OnLineRankListBean bean) {
                RankListHelper.getInstance().setMyRankId(bean.myrank);
                // With currentPage 2 and datakey "a", a reply with datakey "b" clears the list and
                // resets currentPage, so that reply becomes page 1; the check is skipped for a
                // first page or an empty key.
                if (currentPage > 0 && !StringUtils.isEmpty(datakey) && !datakey.equals(bean.datakey)) {
                    // Another snapshot: this page starts the list again.
                    dataList.clear();
                    currentPage = 0;
                }
                // A null key is stored as "", which turns off the snapshot check for the next
                // reply.
                datakey = bean.datakey == null ? "" : bean.datakey;
                // A first page always starts from an empty list, which also drops a cached first
                // page.
                if (currentPage == 0) {
                    dataList.clear();
                }
                // An empty first page shows the empty state; an empty later page keeps the list;
                // both end load-more with no data.
                if (CollectionsUtils.isEmpty(bean.ranklist)) {
                    if (currentPage == 0) {
                        view.showEmpty(true);
                        view.setHeaderData(dataList);
                        view.notifyDataSetChanged();
                    }
                    view.loadMoreNoData();
                    return;
                }
                // currentPage advances only when rows arrive, so an empty or failed page is asked
                // for again with the same number.
                currentPage++;
                dataList.addAll(bean.ranklist);
                view.showEmpty(false);
                view.setHeaderData(dataList);
                view.notifyDataSetChanged();
                view.loadMoreSuccess();
            }

            @Override
            public void onCached(OnLineRankListBean bean) {
                // A cached reply is drawn only before any page has arrived, and only when it has a
                // list.
                if (currentPage == 0 && bean.ranklist != null) {
                    dataList.clear();
                    dataList.addAll(bean.ranklist);
                    view.showEmpty(dataList.isEmpty());
                    view.setHeaderData(dataList);
                    view.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
                view.loadMoreFailed();
                // currentPage stays the same, so a retry asks for the same page; the empty state
                // shows only when nothing, cached data included, is held.
                if (currentPage == 0) {
                    view.showEmpty(dataList.isEmpty());
                }
            }

            @Override
            public void onException(Throwable e) {
                view.loadMoreFailed();
                if (currentPage == 0) {
                    view.showEmpty(dataList.isEmpty());
                }
            }
        });
        manage.add(lastRequest);
    }
}
