/*
 * Loads the online level ranking page by page and turns each server row into a RankListEntity kept
 * in rankList, which the view reads after showRanks. loadFirstPage and loadMore both go through
 * load, which asks for the page after the last one that brought rows. The first page also clears
 * rankList and hands the whole response to showMyLevel. The loading flag, cleared in onComplete,
 * drops any request made while one is still in flight.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The online level ranks: the user's own level and experience, and the users by online level, a
 * page at a time. rankList holds the rows shown (rank, nickname, "Lv.N" as times, level as score).
 */
public class ZoneRankListPresenter extends BasePresenter<NullModel, ZoneRankListPresenter.View> {

    public interface View extends BaseView {
        /**
         * The first page arrived: the user's own level and rank.
         */
        void showMyLevel(OnLineLevelRankEntity bean);

        /**
         * rankList changed; noMore: no further page.
         */
        void showRanks(boolean noMore);

        void showRankFailed();
    }

    public final List<RankListEntity> rankList = new ArrayList<>();
    /**
     * Last page that delivered rows; 0 before any, so the next request is for page 1.
     */
    private int page;
    private boolean loading;

    public void loadFirstPage() {
        page = 0;
        load();
    }

    public void loadMore() {
        load();
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        // Captured as a final local so the callback knows which page it answered, since page
        // itself changes only on success. Example: page is 2 and the request is for 3; if page 3
        // comes back empty, page stays 2 and the next loadMore asks for 3 again.
        final int nextPage = page + 1;
        manage.add(HttpUtils.getOnlineLevelRankList(nextPage)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<OnLineLevelRankEntity>() {
                    @Override
                    public void onSuccess(OnLineLevelRankEntity bean) {
                        // Only the first page replaces the list; later pages append to it.
                        if (nextPage == 1) {
                            rankList.clear();
                            view.showMyLevel(bean);
                        }
                        List<OnLineLevelRankEntity.RanklistEntity> ranks = bean.getRanklist();
                        if (ranks != null) {
                            for (OnLineLevelRankEntity.RanklistEntity rank : ranks) {
                                rankList.add(toRow(rank));
                            }
                        }
                        if (ranks != null && !ranks.isEmpty()) {
                            page = nextPage;
                        }
                        // noMore is judged from this page alone: a null or empty page means the
                        // end.
                        view.showRanks(ranks == null || ranks.isEmpty());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        toastDetail(code, msg);
                        view.showRankFailed();
                    }

                    @Override
                    public void onException(Throwable e) {
                        view.showRankFailed();
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }
                }));
    }

    private static RankListEntity toRow(OnLineLevelRankEntity.RanklistEntity rank) {
        RankListEntity row = new RankListEntity();
        row.uid = rank.getUid();
        row.rankId = rank.getRankId();
        row.nickname = rank.getNickname();
        row.face = rank.getFace();
        row.level = rank.getLevel();
        row.lev = rank.getLev();
        row.score = rank.getLev();
        row.times = "Lv." + rank.getLev();
        return row;
    }
}
