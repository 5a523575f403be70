/*
 * Holds the shared state of the rank-list screens in one lazily created instance: the selected
 * area id and name for the charm and rich lists, the area list fetched over HTTP, the current
 * week-star tab and the week-star data. Area ids use -1 for the nationwide list, matching
 * isNationWide, and unset area names read back as the fixed default name.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class RankListHelper {
	public static RankListHelper rankListHelper;
	public int weekStarCurrentList = 0;
	private int week;
	private RankListAreaBean rankListAreaBean;
	private String charmListAreaName;
	private String richListAreaName;
	private int myRankId;
	/**
	 * Both ids start at -1, so a fresh instance selects the nationwide lists.
	 */
	private int charmListAreaId = -1;
	private int richListAreaId = -1;
	/**
	 * One list instance lives as long as the helper; setWeekStarRankList refills it in place, so a
	 * reference taken from getWeekStarRankList sees later updates.
	 */
	private List<WeekStarRankListBean.WeekStarRank> weekStarRankList = new ArrayList<>();

	public static RankListHelper getInstance() {
		if (rankListHelper == null) {
			rankListHelper = new RankListHelper();
		}
		return rankListHelper;
	}
	
	public void setMyRankId(int myRankId) {
		this.myRankId = myRankId;
	}
	
	public int getMyRankId() {
		return myRankId;
	}
	public void setWeek(int week) {
		this.week = week;
	}
	
	public RankListAreaBean getRankListAreaBean() {
		return rankListAreaBean;
	}

	public String getCharmListAreaName() {
		// null means no area has been picked, so "全国" is returned in its place; the rich-list
		// getter below works the same way.
		return charmListAreaName == null ? "全国" : charmListAreaName;
	}
	public String getRichListAreaName() {
		return richListAreaName == null ? "全国" : richListAreaName;
	}
	
	public int getWeekStarCurrentList() {
		return weekStarCurrentList;
	}
	
	public void setWeekStarCurrentList(int weekStarCurrentList) {
		this.weekStarCurrentList = weekStarCurrentList;
	}

	public int getCharmListAreaId() {
		return charmListAreaId;
	}

	public int getRichListAreaId() {
		return richListAreaId;
	}

	public void setCharmListAreaId(int charmListAreaId) {
		this.charmListAreaId = charmListAreaId;
	}

	public void setRichListAreaId(int richListAreaId) {
		this.richListAreaId = richListAreaId;
	}

	public void setCharmListAreaName(String charmListAreaName) {
		this.charmListAreaName = charmListAreaName;
	}

	public void setRichListAreaName(String richListAreaName) {
		this.richListAreaName = richListAreaName;
	}

	public List<WeekStarRankListBean.WeekStarRank> getWeekStarRankList() {
		return weekStarRankList;
	}

	public void setWeekStarRankList(List<WeekStarRankListBean.WeekStarRank> weekStarRankList) {
		// Clearing first means a null or empty argument leaves the held list empty rather than
		// keeping the old data.
		this.weekStarRankList.clear();
		// addScoreTitle edits the given entries in place and returns the same list, whose items
		// are then copied in.
		List<WeekStarRankListBean.WeekStarRank> weekStarRanks = addScoreTitle(weekStarRankList);
		if(!CollectionsUtils.isEmpty(weekStarRanks))this.weekStarRankList.addAll(weekStarRanks);
	}

	// loads the rank list area list and caches it
	public void getAreaList(GetAreaListListener areaListListener) {
		// The area bean is cached only when the response has data; on empty data or a failed
		// request the previously cached bean stays and onFail is called. The listener may be null.
		HttpUtils.getAreaList().subscribeUiHttpRequest(new RxCallbackSubscriber<RankListAreaBean>() {
			@Override
			public void onSuccess(RankListAreaBean result) {
				if (result.httpRequestHasData()) {
					rankListAreaBean = result;
					if (areaListListener != null) areaListListener.onSuccess();
				}else{
					if (areaListListener != null) areaListListener.onFail();
				}
			}

			@Override
			public void onFailed(int code, String msg) {
				if (areaListListener != null) areaListListener.onFail();
			}
		});
	}

	public interface GetAreaListListener {
		void onSuccess();

		void onFail();
	}

	public static boolean isNationWide(int areaId) {
		return areaId == -1;	//全国的Id为 -1
	}

	/**
	 * Sets every ranked entry's giftIcon to the week-star gift image; null or empty lists, and
	 * ranks with no entries, pass through untouched.
	 */
	public List<WeekStarRankListBean.WeekStarRank> addScoreTitle(List<WeekStarRankListBean.WeekStarRank> result){
		if(!CollectionsUtils.isEmpty(result)){
			for (WeekStarRankListBean.WeekStarRank weekStarRank : result) {
				List<RankListEntity> ranklist = weekStarRank.getRanklist();
				if(!CollectionsUtils.isEmpty(ranklist))
					for (RankListEntity rankListEntity : ranklist) {
						rankListEntity.giftIcon = R.mipmap.icon_week_star_gift;
					}
			}
		}
		return result;
	}
}
