/*
 * Shows the rich (wealth) rank list, either nationwide or for one area. The area id is read from
 * RankListHelper each time the fragment becomes visible, or when a rich-list event arrives while
 * it is visible. switchArea then decides between reloading the current nationwide sub-list
 * (weekly, daily or paged) and restarting a paged area list from page one. Requests go through the
 * presenter, and empty results show a tip that depends on the area mode.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;

import java.util.List;

/**
 * @ClassName: RichRankFragment
 * @Description: 财富
 */
public class RichRankFragment extends RankListBaseFragment<FragmentRankListBaseBinding, RankListModel, RankListPresenter> {


	@Override
	public void requestData() {
		binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);

		// A nationwide id loads the paged rich list. Any other id loads that area's list through
		// the area endpoint with areaId.
		if (RankListHelper.isNationWide(areaId)) {
			presenter.getRichRankList(cache);
		} else {
			presenter.getAreaRankList(areaId, 1, cache);
		}
	}

	@Override
	public void initDiff() {
		viewType = 5;
	}

	@Override
	public void showEmpty(boolean show) {
		String emptyText = getString(
				RankListHelper.isNationWide(areaId)? R.string.rich_list_empty_tips : R.string.area_rank_list_empty_tips);
		binding.layoutEmpty.ytvEmptyTips.setText(emptyText);
		setEmptyVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTabTitleList(List<String> tabList) {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		this.hidden = hidden;
		// The area is re-read only when the fragment becomes visible. This picks up a choice made
		// while it was hidden, because the event handler ignores events at that time.
		if(!hidden){
			switchArea();
		}
	}

	@Override
	public void requestWeekList() {
		cleanData(); //切换时先清空数据
		presenter.getRichWeekList(true, 0, 1);
	}

	@Override
	public void requestDayList() {
		cleanData(); //切换时先清空数据
		// currentList 3 asks for day offset -1 and currentList 4 for offset 0. Any other value
		// leaves the list cleared with no request sent.
		switch (currentList) {
			case 3:
				presenter.getRichDayList(-1, true);
				break;
			case 4:
				presenter.getRichDayList(0, true);
				break;
		}
	}

	@Subscribe
	public void onEventMainThread(RankListEvent event) {
		if(event.rankListType == 5){
			switch (event.evenType) {
				case 2:
					if(!hidden) {
						switchArea();
					}
					break;
			}
		}
	}

	/**
	 * 切换区域
	 */
	public void switchArea() {
		areaId = RankListHelper.getInstance().getRichListAreaId();
		if (areaId == -1) {//全国
			refreshNationWideList();
			// Nationwide mode keeps the current sub-list and turns off auto load-more. An area
			// list restarts from page one with auto load-more on. The change tab is shown only in
			// nationwide mode.
			enableAutoLoadMore(false);//全国的列表 不自动加载
		} else {
			refreshPageOne();
			enableAutoLoadMore(true);
		}

		showChangeTab(areaId == -1);
	}

	private void refreshNationWideList() {
		if (currentList == 1) {//重新刷新
			requestWeekList();
		} else if(currentList == 3 || currentList == 4){
			requestDayList();
		} else {
			refreshPageOne();
		}
	}

	private void refreshPageOne() {
		//重置页数
		presenter.currentPage = 0;
		presenter.datakey = "";

		// Rows from the previous area or list are removed before the first page is requested.
		cleanData();
		requestData();
	}
}
