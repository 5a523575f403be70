/*
 * Implements the rank-list contract's data layer with no state of its own. Each method forwards
 * its arguments straight to the matching static HttpUtils request and returns that
 * ObservableWrapper. The presenter receives the wrapper, and the cache flag and paging values pass
 * through unchanged. Every list type returns OnLineRankListBean, except the family weekly list and
 * the week star list, which have their own bean types.
 */
package com.ixnetor.community.ui.biz.ranklist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.RankListMainContract;

/**
 * @ClassName: RanklistModel
 * @Description: 排行榜的model
 */
public class RankListModel implements RankListMainContract.Model {

	@Override
	public ObservableWrapper<OnLineRankListBean> getRichRankList(boolean cache, String datakey, int page) {
		return HttpUtils.getRichRankList(cache, datakey, page);
	}

	@Override
	public ObservableWrapper<OnLineRankListBean> getRichDayList(int day, boolean cache) {
		return HttpUtils.getRichDayList(day, cache);
	}

	@Override
	public ObservableWrapper<OnLineRankListBean> getRichWeekList(boolean cache, int lastweek, int page) {
		return HttpUtils.getRichWeekList(cache, lastweek, page);
	}

	@Override
	public ObservableWrapper<OnLineRankListBean> getCharmRankList(boolean cache, String datakey, int page) {
		return HttpUtils.getCharmRankList(cache, datakey, page);
	}

	@Override
	public ObservableWrapper<OnLineRankListBean> getCharmDayList(int day, boolean cache) {
		// This calls HttpUtils.getCharmDayRankList, whose name differs from the rich version's
		// getRichDayList.
		return HttpUtils.getCharmDayRankList(day, cache);
	}

	@Override
	public ObservableWrapper<OnLineRankListBean> getCharmWeekList(int lastweek, boolean cache) {
		// The argument order here is (lastweek, cache) and there is no page, unlike
		// getRichWeekList's (cache, lastweek, page). Callers must follow each signature.
		return HttpUtils.getCharmWeekList(lastweek, cache);
	}

	@Override
	public ObservableWrapper<FamilyRankListBean> getFamilyWeekList(String week, boolean cache, int page) {
		return HttpUtils.getFamilyWeekList(week, cache, page);
	}

	@Override
	public ObservableWrapper<OnLineRankListBean> getAreaRankList(int areaId, String dataKey, int page, int type, boolean cache) {
		// Area lists take both a dataKey and a page, so callers resetting to the first page must
		// reset both, as RichRankFragment.refreshPageOne does.
		return HttpUtils.getAreaRankList(areaId, dataKey, page, type, cache);
	}

	@Override
	public ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(boolean cache){
		return HttpUtils.getWeekStarRankList(cache);
	}

	@Override
	public ObservableWrapper<OnLineRankListBean> getInviteIncomRankList(int type, boolean cache) {
		return HttpUtils.getInviteIncomRankList(type, cache);
	}
}
