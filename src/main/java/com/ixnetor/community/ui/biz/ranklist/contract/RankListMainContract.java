/*
 * Declares the contract that ties a rank-list presenter to its model and view. The model returns
 * each leaderboard fetch as an ObservableWrapper of a rank-list bean. The view takes results back
 * through empty-state, header, tab-title, refresh and load-more callbacks. The abstract Presenter
 * only binds BasePresenter to this Model and View pair, and FamilyRankFragment is one class that
 * implements View.
 */
package com.ixnetor.community.ui.biz.ranklist.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;

import java.util.List;

public interface RankListMainContract {
    /**
     * Has no members of its own, so a concrete presenter gets only the Model and View typing from
     * this class.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

    }

    interface Model extends BaseModel {
        /**
         * 昨日排行榜
         */
        ObservableWrapper<OnLineRankListBean> getCharmDayList(int type, boolean cacheGet);
        ObservableWrapper<OnLineRankListBean> getRichDayList(int type, boolean cacheGet);

        /**
         * 周排行榜
         */
        ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(boolean isCache);
        ObservableWrapper<OnLineRankListBean> getCharmWeekList(int type, boolean cacheGet);
        /**
         * The cache flag comes first here, unlike the day and charm-week methods, so callers must
         * follow this order.
         */
        ObservableWrapper<OnLineRankListBean> getRichWeekList(boolean isCache, int type, int weekTag);

        /**
         * 邀请返佣排行榜
         */
        ObservableWrapper<OnLineRankListBean> getInviteIncomRankList(int type, boolean isCache);

        /**
         * 富豪榜
         */
        ObservableWrapper<OnLineRankListBean> getRichRankList(boolean isCache, String dataKey, int currentPage);

        /**
         * 魅力榜
         */
        ObservableWrapper<OnLineRankListBean> getCharmRankList(boolean isCache, String dataKey, int currentPage);

        /**
         * 地区排行榜
         */
        ObservableWrapper<OnLineRankListBean> getAreaRankList(int areaId, String dataKey, int rankType, int currentPage, boolean isCache);

        /**
         * 家族榜
         */
        ObservableWrapper<FamilyRankListBean> getFamilyWeekList(String isThisWeek, boolean cacheGet, int nextPage);



    }

    /**
     * FamilyRankFragment ignores the list passed to setHeaderData and reads the presenter's own
     * list, so implementations need not rely on that argument.
     */
    interface View extends BaseView {
        /**
         * 显示或隐藏空数据提示
         */
        void showEmpty(boolean show);

        /**
         * 设置Header View的数据
         */
        void setHeaderData(List list);

        /**
         * 设置tab标题列表
         */
        void setTabTitleList(List<String> tabTitleList);

        /**
         * 刷新数据
         */
        void notifyDataSetChanged();

        /**
         * 加载更多数据成功
         */
        void loadMoreSuccess();

        /**
         * 加载更多数据失败
         */
        void loadMoreFailed();

        /**
         * 加载更多数据没有更多数据了
         */
        void loadMoreNoData();

        /**
         * 获取数据
         */
        void getData();

        /**
         * 清除数据
         */
        void cleanData();
    }
}
