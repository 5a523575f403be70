/*
 * Shows the week star rank list, using the shared rank-list base. Data is loaded only by
 * requestDayList, by becoming visible, and by the tab-switch hook, each of which calls the
 * presenter. Tab titles go to the top-three header.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;

import java.util.List;

/**
 * Week Star List
 */
public class WeekStarRankFragment extends RankListBaseFragment<FragmentRankListBaseBinding, RankListModel, RankListPresenter> {


	/**
	 * The generic and weekly request paths load nothing for this list.
	 */
	@Override
	public void requestData() {
	}

	@Override
	public void requestWeekList() {
	}

	@Override
	public void requestDayList() {
		presenter.getWeekStarRankList(true);
	}

	@Override
	public void initDiff() {
		// viewType 7 sets this list apart from the rich list's 5.
		viewType = 7;
	}

	@Override
	public void showEmpty(boolean show) {
		binding.layoutEmpty.ytvEmptyTips.setText(getString(R.string.week_star_list_empty_tips));
		setEmptyVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTabTitleList(List<String> tabList) {
		richCharmTopThreeView.setWeekStarTabList(tabList);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		this.hidden = hidden;
		if(!hidden){
			presenter.getWeekStarRankList(true);
		}
	}

	@Override
	protected void weekStarRankListSwitchTab(){
		presenter.getWeekStarRankListSwitchTab();
	}

}
