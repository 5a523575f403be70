/*
 * Renders one ranked user's row in a list and opens that user's zone page when tapped. init looks
 * up the child views, and setData fills them from a RankListEntity. setData also keeps the entity
 * in rankData, which onClick later reads to pick the page and user id. setData checks the mode
 * stored by setViewType, so setViewType has to run before setData to affect that binding.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.LiveView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class HomepageRank4AfterView extends BaseCommonItemView {

	private YzTextView ytv_rank_top_num;
	private YzTextView ytv_rank_name;
	private YzTextView ytv_rank_score;
	private RankListEntity rankData;
	private YzImageView yiv_rank_face;
	private YzImageView ytv_rank_diamond;
	private YzImageView ytv_rank_gift_icon;
	private RichBgWithIconView rich_bg_with_icon;
	private CircleTextView circle_tv_user_grade;
	private RelativeLayout relative_root_layout;

	private View line_horizontal;
	private LiveView liveView;
	public HomepageRank4AfterView(Context context) {
		super(context);
	}

	public HomepageRank4AfterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.view_popularity_rich_4_after_view;
	}

	@Override
	public void init() {
		ytv_rank_top_num = (YzTextView) findViewById(R.id.ytv_rank_top_num);
		ytv_rank_name = (YzTextView) findViewById(R.id.ytv_rank_name);
		ytv_rank_score = (YzTextView) findViewById(R.id.ytv_rank_score);
		yiv_rank_face = (YzImageView) findViewById(R.id.yiv_rank_face);
		ytv_rank_gift_icon = (YzImageView) findViewById(R.id.ytv_rank_gift_icon);
		rich_bg_with_icon = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
		circle_tv_user_grade = (CircleTextView) findViewById(R.id.circle_tv_user_grade);
		relative_root_layout = (RelativeLayout) findViewById(R.id.relative_root_layout);
		ytv_rank_diamond = (YzImageView) findViewById(R.id.ytv_rank_diamond);
		line_horizontal = findViewById(R.id.line_horizontal);
		
		liveView = (LiveView) findViewById(R.id.lv_live1);

		registerClick();
	}

	@Override
	public void setData(Object data, int position) {
		if (data != null) {
			rankData = (RankListEntity) data;

			// The rank number's text size comes from one of three dimens: rankId below 100, rankId
			// from 100 to 999, and rankId of 1000 or more. For example, rankId 42 takes the first,
			// 512 the second and 1500 the third.
			if (rankData.rankId < 100) {
				ytv_rank_top_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_4_digit));
			} else if (rankData.rankId >= 100 && rankData.rankId < 1000) {
				ytv_rank_top_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_6_digit));
			} else {
				ytv_rank_top_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_5_digit));
			}
			ytv_rank_top_num.setText("" + rankData.rankId);
			// 自己 标红
			if (rankData.rankId == RankListHelper.getInstance().getMyRankId()) {
				ytv_rank_top_num.setTextColor(getResources().getColor(R.color.orange_text_color));
			} else {
				ytv_rank_top_num.setTextColor(getResources().getColor(R.color.gray16_color));
			}
			ytv_rank_name.setText(rankData.nickname);
			ytv_rank_gift_icon.setImageResource(rankData.giftIcon);
			ytv_rank_score.setText("" + rankData.score);
			// diamonds of -1 means there is no diamond value, so the score text set just above
			// stays and the diamond icon is removed. Any other value replaces the score with the
			// diamond count: score 80 with diamonds 250 shows "250" beside the diamond icon.
			if (rankData.diamonds != -1) {
				ytv_rank_diamond.setVisibility(VISIBLE);
				ytv_rank_diamond.setImageResource(R.mipmap.icon_currency_diamond_small);
				ytv_rank_score.setText("" + rankData.diamonds);
			} else {
				// The image is cleared as well as hidden, so no drawable from an earlier binding
				// stays in the view.
				ytv_rank_diamond.setImageResource(0);
				ytv_rank_diamond.setVisibility(GONE);
			}
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(rankData.face), yiv_rank_face, R.mipmap.default_place_holder_circle);
        	rich_bg_with_icon.setLevelIconByLevel(rankData.level);
        	// In mode 10 the live view is hidden; any other mode, including the default -1, passes
        	// the entity's lev to setLive.
        	if(viewType==10){
        		liveView.setVisibility(View.GONE);
        	}else{
        		liveView.setLive(rankData.lev);
        	}
		}

	}

	/**
	 * Relies on relative_root_layout having been found in init.
	 */
	public void setRootLayoutBackgroundResource(int resid) {
		relative_root_layout.setBackgroundResource(resid);
	}
	/**
	 * Display mode that setData reads; it stays -1 until setViewType is called.
	 */
	private int viewType=-1;
	@Override
	public void onClick(View v) {
		// rankData stays null until setData receives a non-null item, so a tap before any binding
		// does nothing.
		if (rankData != null) {
			Context context = getContext();
			// The numeric uid is turned into text for comparison with the current account id; uid
			// 1234 matches "1234". A match opens MyZonePageFragment with no arguments. Otherwise
			// OtherZonePageFragment receives the uid as text under "user_id". Either way,
			// navigation happens only when the context is a BaseView.
			if (("" + rankData.uid).equals(AccountInfoUtils.getCurrentUid())) {
				if (context instanceof BaseView) {
					((BaseView) context).startFragment(new FragmentIntent(MyZonePageFragment.class));
				}
			} else {
				if (context instanceof BaseView) {
					FragmentIntent intent=new FragmentIntent(OtherZonePageFragment.class);
					intent.getArguments().putString("user_id", ""+rankData.uid);
					((BaseView) context).startFragment(intent);
				}
				
			}
		}
	}
	/**
	 * Relies on line_horizontal having been found in init.
	 */
	public void setBottomLineVisible(boolean isShow){
		line_horizontal.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
}
