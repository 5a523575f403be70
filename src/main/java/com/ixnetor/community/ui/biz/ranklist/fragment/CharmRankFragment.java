/*
 * Shows the charm leaderboard, either nationwide or for one area, on top of RankListBaseFragment.
 * switchArea reads the area id from RankListHelper, turns auto load-more and the tab strip on or
 * off, and then either refreshes the nationwide list by currentList (week, day or paged) or
 * restarts paging for the area. It runs when the fragment becomes visible, or when a RankListEvent
 * with rankListType 4 and evenType 2 arrives while the fragment is shown.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;

import java.util.List;

/**
 * 魅力榜
 */

public class CharmRankFragment extends RankListBaseFragment<FragmentRankListBaseBinding, RankListModel, RankListPresenter> {

    @Override
    public void requestData() {
        // Hides the empty layout before each request, so an old empty tip is not left showing
        // while new data loads.
        binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);
        if (RankListHelper.isNationWide(areaId)) {
            presenter.getCharmRankList(cache);
        } else {
            presenter.getAreaRankList(areaId, 2, cache);
        }
    }

    @Override
    public void initDiff() {
        viewType = 4;
    }

    @Override
    public void showEmpty(boolean show) {
        // The tip text depends on the current area, so an area switch also changes what the empty
        // state says.
        final String tips = RankListHelper.isNationWide(areaId) ? getString(R.string.charm_list_empty_tips) : getString(R.string.area_rank_list_empty_tips);
        binding.layoutEmpty.ytvEmptyTips.setText(tips);
        setEmptyVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTabTitleList(List<String> tabTitleList) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stores the flag so onEventMainThread skips switchArea while the fragment is hidden.
        this.hidden = hidden;
        if (!hidden) {
            switchArea();
        }
    }

    @Override
    public void requestWeekList() {
        cleanData();
        presenter.getCharmWeekList(0, true);
    }

    @Override
    public void requestDayList() {
        LogUtils.i("-------CharmRankFragment--------requestDayList");
        cleanData();
        // Only currentList 3 and 4 start a request; any other value leaves the list cleared with
        // nothing fetched.
        switch (currentList) {
            case 3:
                presenter.getCharmDayList(-1, true);
                break;
            case 4:
                presenter.getCharmDayList(0, true);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RankListEvent event) {
        if (event.rankListType == 4) {//魅力榜
            switch (event.evenType) {
                case 2:
                    if (!hidden) {
                        switchArea();
                    }
                    break;
            }
        }
    }

    public void switchArea() {
        areaId = RankListHelper.getInstance().getCharmListAreaId();
        // An area id of -1 takes the nationwide branch, where auto load-more is off and the list
        // is chosen by currentList.
        if (areaId == -1) {
            enableAutoLoadMore(false);
            refreshNationWideList();
        } else {
            enableAutoLoadMore(true);
            refreshPageOne();
        }
        // The tab strip is shown only for the nationwide list; any specific area hides it.
        showChangeTab(areaId != -1 ? false : true);
    }

    private void refreshNationWideList() {
        if (currentList == 1) {
            requestWeekList();
        } else if (currentList == 3 || currentList == 4) {
            requestDayList();
        } else {
            refreshPageOne();
        }
    }

    private void refreshPageOne() {
        // Resets the page to 0 and the data key to empty before clearing, so requestData starts
        // again from the first page.
        presenter.currentPage = 0;
        presenter.datakey = "";
        cleanData();
        requestData();
    }
}
