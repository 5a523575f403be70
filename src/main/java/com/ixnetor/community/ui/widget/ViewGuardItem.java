/*
 * Shows one ranked guard entry in a list row and opens that user's zone when the row is tapped.
 * init looks up the child views and registers the click. setData fills the views and stores the
 * entity that onClick later reads. onClick compares the entity's uid with the current account's
 * uid to choose between the own zone and another user's zone, then closes the dialog given to the
 * constructor, if there is one.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;

public class ViewGuardItem extends BaseCommonItemView {

	private CircleTextView							circle_tv_lev;
	private YzTextView									ytv_rank_top_num;		//排名
	private YzTextView									ytv_rank_name;			//昵称
	private YzTextView									ytv_rank_score;			//贡献值
	// 头像
	private YzImageView									yiv_rank_face;
	private RichBgWithIconView								rich_bg_with_icon;
	private YzTextView									tagTextView;

	private GuardDataListEntity.DataEntity				guardEntity;

	/**
	 * Flag codes matched by the switch in setData; any other flag value leaves the tag view's text
	 * and visibility unchanged.
	 */
	private final String								NONE				= "0";					// 普通用户
	private final String								GUI_REN				= "1";					// 贵人
	private final String								GUARD				= "2";					// 守护

	private DialogFragment								dialog;
	private BaseView									baseView;

	/**
	 * Rows built in code get the dialog to close after a tap and the view used to open a zone; the
	 * attribute-set constructor leaves both null.
	 */
	public ViewGuardItem(Context context, DialogFragment dialog, BaseView baseView) {
		super(context);
		this.dialog = dialog;
		this.baseView = baseView;
	}

	public ViewGuardItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_zone_guard_item_layout;
	}

	@Override
	public void init() {
		ytv_rank_top_num = (YzTextView) findViewById(R.id.ytv_rank_top_num);
		ytv_rank_name = (YzTextView) findViewById(R.id.ytv_rank_name);
		ytv_rank_score = (YzTextView) findViewById(R.id.ytv_rank_score);
		yiv_rank_face = (YzImageView) findViewById(R.id.yiv_rank_face);
		rich_bg_with_icon = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
		tagTextView = (YzTextView) findViewById(R.id.item_tag);
		circle_tv_lev = (CircleTextView) findViewById(R.id.circle_tv_lev);

		registerClick();
	}

	@Override
	public void setData(Object obj, int position) {
		// A null item returns early, so the previous contents and guardEntity stay as they were.
		if (obj == null) {
			return;
		}
		guardEntity = (GuardDataListEntity.DataEntity) obj;
		// Position is zero-based and the rank is one-based, so position 0 shows "1".
		ytv_rank_top_num.setText(position + 1 + "");
		ytv_rank_name.setText(guardEntity.getNickname());
		ytv_rank_score.setText(guardEntity.getNum() + "");
		rich_bg_with_icon.setLevelIconByLevel(guardEntity.getLevel());
		circle_tv_lev.setTextContent(guardEntity.getLev() + "");
		switch (guardEntity.getFlag()) {
		case NONE:
			tagTextView.setVisibility(GONE);
			break;
		case GUI_REN:
			tagTextView.setText(ResourceUtils.getString(R.string.rank_guiren));
			tagTextView.setVisibility(VISIBLE);
			break;
		case GUARD:
			tagTextView.setText(ResourceUtils.getString(R.string.rank_guard));
			tagTextView.setVisibility(VISIBLE);
			break;
		}
		ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(guardEntity.getFace()), yiv_rank_face,
				R.mipmap.default_place_holder_circle);
	}

	@Override
	public void onClick(View v) {
		// Until setData has stored a non-null entity, a tap does nothing.
		if (guardEntity != null) {
			if (guardEntity.getUid().equals(AccountInfoUtils.getCurrentUid())) {
				BusinessHelper.getInstance().goMyZone(baseView);
			} else {
				BusinessHelper.getInstance().goOtherZone(baseView, guardEntity.getUid());
			}
			// Dismissal comes after the navigation call, and only for rows given a dialog.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}
}
