/*
 * Shows the first three entries of a rank list as a header, each with a crown avatar, name, score
 * and icons, above a tab indicator. Tab selection and the tab click listener are passed on to a
 * TabUnderlineIndicatorView. setData(List) clears all three slots through cleanHeaderView and then
 * hands entries to setInfo. setInfo picks a slot by rankId, stores the entity in top1Data,
 * top2Data or top3Data, and fills that slot's views. onClick reads those stored entities when a
 * crown is tapped, so an empty slot opens nothing.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.OnListTabClickListener;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.LiveView;
import com.ixnetor.community.ui.widget.TabUnderlineIndicatorView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;

import java.util.List;

public class RichCharmTopThreeView extends BaseCommonItemView {

	private CrownView cv_Top1;
	private CrownView cv_Top2;
	private CrownView cv_Top3;

	private YzTextView ytv_top1_name;
	private YzTextView ytv_top2_name;
	private YzTextView ytv_top3_name;

	private YzTextView ytv_top1_score;
	private YzTextView ytv_top2_score;
	private YzTextView ytv_top3_score;

	private YzImageView yziv_top1_gift_icon;
	private YzImageView yziv_top2_gift_icon;
	private YzImageView yziv_top3_gift_icon;
	private YzImageView yziv_ranking1_icon;
	private YzImageView yziv_ranking2_icon;
	private YzImageView yziv_ranking3_icon;
	private CircleTextView circle_tv_user_grade_top1;
	private CircleTextView circle_tv_user_grade_top2;
	private CircleTextView circle_tv_user_grade_top3;
	private TabUnderlineIndicatorView rankListTabView;

	private View view_divide_mask;
	/**
	 * Entity shown in each slot, or null when the slot is empty; setInfo sets these and
	 * cleanHeaderView resets them.
	 */
	private RankListEntity top1Data;
	private RankListEntity top2Data;
	private RankListEntity top3Data;
	private OnListTabClickListener onTabClickListener;
	public int mainIndex = -1;
	private LiveView mLiveView1;
	private LiveView mLiveView2;
	private LiveView mLiveView3;
	/**
	 * Set only by the viewType constructor, so a view inflated from XML keeps 0. The value 10
	 * hides the live and grade views of every filled slot.
	 */
	private int viewType;
	public static final int INDEX_FIRST_TAB = 1;
	public static final int INDEX_SECOND_TAB = 2;
	public static final int INDEX_THIRD_TAB = 3;
	public static final int INDEX_FOURTH_TAB = 4;

	public RichCharmTopThreeView(int viewType, Context context) {
		super(context);
		this.viewType = viewType;
		this.mContext = context;
		initCrownBg();
	}
	public RichCharmTopThreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Assigned only in the viewType constructor, so changeTabState does nothing for a view built
	 * from XML.
	 */
	private Context mContext;

	private void initCrownBg() {
		switch (viewType) {
		case 3:
		case 4:
			break;
		case 0:
		case 5:
			break;
		case 6:
		case 7:
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_popularity_rich_top_three;
	}

	@Override
	public void init() {
		cv_Top1 = (CrownView) findViewById(R.id.cv_Top1);
		cv_Top2 = (CrownView) findViewById(R.id.cv_Top2);
		cv_Top3 = (CrownView) findViewById(R.id.cv_Top3);

		ytv_top1_name = (YzTextView) findViewById(R.id.ytv_top1_name);
		ytv_top2_name = (YzTextView) findViewById(R.id.ytv_top2_name);
		ytv_top3_name = (YzTextView) findViewById(R.id.ytv_top3_name);

		ytv_top1_score = (YzTextView) findViewById(R.id.ytv_top1_score);
		ytv_top2_score = (YzTextView) findViewById(R.id.ytv_top2_score);
		ytv_top3_score = (YzTextView) findViewById(R.id.ytv_top3_score);

		yziv_top1_gift_icon = (YzImageView) findViewById(R.id.yziv_top1_gift_icon);
		yziv_top2_gift_icon = (YzImageView) findViewById(R.id.yziv_top2_gift_icon);
		yziv_top3_gift_icon = (YzImageView) findViewById(R.id.yziv_top3_gift_icon);

		yziv_ranking1_icon = (YzImageView) findViewById(R.id.yziv_ranking1_icon);
		yziv_ranking2_icon = (YzImageView) findViewById(R.id.yziv_ranking2_icon);
		yziv_ranking3_icon = (YzImageView) findViewById(R.id.yziv_ranking3_icon);

		circle_tv_user_grade_top1 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top1);
		circle_tv_user_grade_top2 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top2);
		circle_tv_user_grade_top3 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top3);
		view_divide_mask = findViewById(R.id.view_divide_mask);
		rankListTabView = (TabUnderlineIndicatorView) findViewById(R.id.weekStarGiftTabView);

		mLiveView1 = (LiveView) findViewById(R.id.lv_live1);
		mLiveView2 = (LiveView) findViewById(R.id.lv_live2);
		mLiveView3 = (LiveView) findViewById(R.id.lv_live3);
		cv_Top1.setOnClickListener(this);
		cv_Top2.setOnClickListener(this);
		cv_Top3.setOnClickListener(this);
	}

	@Override
	public void setData(Object data, int position) {

	}

	public void setItemHeightBeFill() {
	}

	public void performTabClick(int index) {
		rankListTabView.selectTab(index);
	}

	public void showChangeTab(boolean show) {
		rankListTabView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Every call starts from empty slots, so a rank missing from the new list leaves its slot
	 * hidden rather than showing old data.
	 */
	public void setData(List dataList) {
		cleanHeaderView();
		if (!CollectionsUtils.isEmpty(dataList)) {
			// The divide mask shows when there are fewer than four entries. A list of 2 shows the
			// mask and leaves slot 3 hidden; a list of 10 hides it.
			if (dataList.size() < 4) {
				setDivideMask(View.VISIBLE);
			} else {
				setDivideMask(View.GONE);
			}
			// Entries are read in list order, and the loop stops after the first entry whose
			// rankId is 3 or more. A list ranked 1, 2, 3, 4 and on fills three slots and reads
			// nothing further.
			for (Object obj : dataList) {
				// Every element read must be a RankListEntity, or this cast throws
				// ClassCastException.
				RankListEntity rankListEntity = (RankListEntity) obj;
				setInfo(rankListEntity.rankId, rankListEntity);
				if (rankListEntity.rankId >= 3) {
					break;
				}
			}
		}
	}

	public void cleanHeaderView() {
		cleanTopThreeData(cv_Top1, ytv_top1_name, yziv_top1_gift_icon, ytv_top1_score, circle_tv_user_grade_top1, yziv_ranking1_icon);
		cleanTopThreeData(cv_Top2, ytv_top2_name, yziv_top2_gift_icon, ytv_top2_score, circle_tv_user_grade_top2, yziv_ranking2_icon);
		cleanTopThreeData(cv_Top3, ytv_top3_name, yziv_top3_gift_icon, ytv_top3_score, circle_tv_user_grade_top3, yziv_ranking3_icon);
		top1Data = null;
		top2Data = null;
		top3Data = null;
		// Live views are hidden here and touched again only by setTopThreeData, when viewType is
		// not 10.
		mLiveView1.setVisibility(View.GONE);
		mLiveView2.setVisibility(View.GONE);
		mLiveView3.setVisibility(View.GONE);
	}

	/**
	 * Visibility is set only when it differs from the current value, so repeated calls with the
	 * same value change nothing.
	 */
	public void setDivideMask(int visible) {
		if (this.view_divide_mask.getVisibility() != visible) {
			this.view_divide_mask.setVisibility(visible);
		}
	}

	/**
	 * Only rank 1, 2 or 3 fills a slot; any other rankId is ignored and leaves the slots as they
	 * are.
	 */
	private void setInfo(int rank, RankListEntity ranklistEntity) {
		switch (rank) {
		case 1:
			top1Data = ranklistEntity;
			setTopThreeData(ranklistEntity, cv_Top1, ytv_top1_name, yziv_top1_gift_icon, ytv_top1_score, circle_tv_user_grade_top1, yziv_ranking1_icon, mLiveView1);
			break;
		case 2:
			top2Data = ranklistEntity;
			setTopThreeData(ranklistEntity, cv_Top2, ytv_top2_name, yziv_top2_gift_icon, ytv_top2_score, circle_tv_user_grade_top2, yziv_ranking2_icon, mLiveView2);
			break;
		case 3:
			top3Data = ranklistEntity;
			setTopThreeData(ranklistEntity, cv_Top3, ytv_top3_name, yziv_top3_gift_icon, ytv_top3_score, circle_tv_user_grade_top3, yziv_ranking3_icon, mLiveView3);
			break;
		default:
			break;
		}
	}

	/**
	 * Crown, name, score and ranking icon become INVISIBLE, so they keep their layout space, while
	 * the gift icon and grade view become GONE. Texts and the gift image are cleared too, so
	 * nothing from an earlier list remains.
	 */
	private void cleanTopThreeData(CrownView crownView, YzTextView ytvName, YzImageView yzivGiftIcon, YzTextView ytvScore, CircleTextView onLineLev, YzImageView yzivRankingIcon) {
		crownView.cleanMHeaderIvSrc();
		crownView.setVisibility(View.INVISIBLE);
		ytvName.setVisibility(View.INVISIBLE);
		ytvScore.setVisibility(View.INVISIBLE);
		yzivRankingIcon.setVisibility(View.INVISIBLE);
		yzivGiftIcon.setVisibility(View.GONE);
		ytvName.setText("");
		ytvScore.setText("");
		yzivGiftIcon.setImageResource(0);
		onLineLev.setVisibility(View.GONE);
	}

	private void setTopThreeData(RankListEntity ranklistEntity, CrownView crownView, YzTextView ytvName, YzImageView ytvGiftIcon, YzTextView ytvScore, CircleTextView yzCircleLev, YzImageView yzivTopIcon,
								 LiveView liveView) {
		// Crown, name, score and gift icon are made visible again, but the ranking icon is set to
		// GONE and this method never shows the grade view.
		crownView.loadHeader(ranklistEntity.face);
		crownView.setVisibility(View.VISIBLE);

		ytvName.setVisibility(View.VISIBLE);
		ytvScore.setVisibility(View.VISIBLE);

		yzivTopIcon.setVisibility(View.GONE);
		ytvGiftIcon.setVisibility(View.VISIBLE);
		// The nickname passes through StringUtils.getLimitSubString with a limit of 12 before it
		// is displayed.
		ytvName.setText(StringUtils.getLimitSubString(ranklistEntity.nickname, 12));
		ytvGiftIcon.setImageResource(ranklistEntity.giftIcon);
		ytvScore.setText("" + ranklistEntity.score);
		// When diamonds is -1, the gift icon and score set above stay. Any other value swaps in
		// the diamond icon and shows the diamond count; diamonds 300 displays "300".
		if (ranklistEntity.diamonds != -1) {
			ytvGiftIcon.setImageResource(R.mipmap.icon_currency_diamond_small);
			ytvScore.setText("" + ranklistEntity.diamonds);
		}
		if(viewType==10){
			yzCircleLev.setVisibility(View.GONE);
			liveView.setVisibility(View.GONE);
		}else{
			liveView.setLive(ranklistEntity.lev);
		}
	}

	@Override
	public void onClick(View v) {
		// Each crown id maps to the entity stored for its slot. Clicks from any other view match
		// no case and do nothing.
		switch (v.getId()) {
			case R.id.cv_Top2:
				goToZone(top2Data);
				break;
			case R.id.cv_Top1:
				goToZone(top1Data);
				break;
			case R.id.cv_Top3:
				goToZone(top3Data);
				break;
		}
	}

	/**
	 * A null entity means an empty slot and is ignored. The view's context is cast to
	 * BaseActivity, so this view must sit in a BaseActivity or the cast throws. The uid is
	 * compared as text with the current account id to choose between the user's own zone and
	 * another user's zone.
	 */
	private void goToZone(RankListEntity rankData) {
		if (rankData != null) {
			if (("" + rankData.uid).equals(AccountInfoUtils.getCurrentUid())) {
				BusinessHelper.getInstance().goMyZone((BaseActivity) getContext());
			} else {
				BusinessHelper.getInstance().goOtherZone((BaseActivity) getContext(), rankData.uid + "");
			}
		}
	}

	private void changeTabState(TextView selectedTab, TextView unSelectedTab1, TextView unSelectedTab2, TextView unSelectedTab3) {
		if (mContext != null) {
			selectedTab.setTextColor(mContext.getResources().getColor(R.color.orange_text_color));
			unSelectedTab1.setTextColor(mContext.getResources().getColor(R.color.black));
			unSelectedTab2.setTextColor(mContext.getResources().getColor(R.color.black));
			unSelectedTab3.setTextColor(mContext.getResources().getColor(R.color.black));
		}
	}

	public void setTimeOnTabClickListener(OnListTabClickListener listener) {
		onTabClickListener = listener;
	}

	public void setOnTabClickListener(TabUnderlineIndicatorView.OnTabClickListener listener) {
		rankListTabView.setOnTabClickListener(listener);
	}

	/**
	 * The list is copied in order into a String array of the same size and set as the tab header
	 * texts; a null list throws here.
	 */
	public void setWeekStarTabList(List<String> list) {
		rankListTabView.setHeadIndicatorText(list.toArray(new String[list.size()]));
	}

	public int getViewType() {
		return viewType;
	}
}
