/*
 * Renders one row of a ranking list inside a dialog by binding a RankListEntity into a rank
 * number, a name, a score, an avatar and badges. Ranks 1 to 3 swap the plain avatar for a crown
 * frame and show a per-rank badge image, while later ranks show the avatar and a level icon. The
 * dialog constructor keeps the hosting dialog and a BaseView used for navigation. A click opens
 * the tapped user's zone and then dismisses the dialog when that is allowed. init must find the
 * child views before setData runs, because setData writes to them without null checks.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.LiveView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;

public class GuirenRank4AfterView extends BaseCommonItemView {
	private YzTextView ytv_rank_top_num, ytv_rank_name, ytv_rank_score;
	private YzImageView yiv_rank_face;
	private RankListEntity rankData;
	private RichBgWithIconView rich_bg_with_icon;
	private BaseView view;
	private DialogFragment dialogFragment;
	private boolean isFromRoom;
	private CircleTextView circle_tv_user_grade;
	private ImageView mIVCount;
	private CrownView mCrownView;
	private LiveView mLiveView;
	private YzImageView mIVFace;


	/**
	 * isFromRoom is true unless the host is a GuirenDialogFragment whose isFromZone is true, so
	 * any other DialogFragment subclass counts as a room.
	 */
	public GuirenRank4AfterView(DialogFragment dialogFragment, BaseView view) {
		super(dialogFragment.getContext());
		this.view = view;
		this.dialogFragment = dialogFragment;
		isFromRoom = !(dialogFragment instanceof GuirenDialogFragment) || !((GuirenDialogFragment) dialogFragment).isFromZone();
	}

	/**
	 * Inflation constructor: view and dialogFragment stay null, so onClick does nothing for rows
	 * created this way.
	 */
	public GuirenRank4AfterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_guiren_protect_rank_4_after;
	}

	@Override
	public void init() {
		ytv_rank_top_num = (YzTextView) findViewById(R.id.ytv_rank_top_num);
		ytv_rank_name = (YzTextView) findViewById(R.id.ytv_rank_name);
		ytv_rank_score = (YzTextView) findViewById(R.id.ytv_rank_score);
		yiv_rank_face = (YzImageView) findViewById(R.id.yiv_rank_face);
		rich_bg_with_icon = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
		circle_tv_user_grade = (CircleTextView) findViewById(R.id.circle_tv_user_grade);
		mIVCount = (ImageView) findViewById(R.id.iv_count);
		mCrownView = (CrownView) findViewById(R.id.crown_view);
		mLiveView = (LiveView) findViewById(R.id.lv_live1);
		mIVFace = (YzImageView) findViewById(R.id.iv_face);

		registerClick();
	}

	/**
	 * A null data leaves the previous binding in place, including rankData, so a later click still
	 * targets the earlier user.
	 */
	@Override
	public void setData(Object data, int position) {
		if (data != null) {
			rankData = (RankListEntity) data;
			ytv_rank_top_num.setText(rankData.rankId + "");
			ytv_rank_name.setText(rankData.nickname);
			if (isFromRoom) {
			}

            // For the top three, the face view is hidden and the crown view shows the avatar
            // inside a rank-specific frame, with the badge in mIVCount; for example, rankId 2
            // loads icon_gui_2 and icon_gui_face_2.
            if (rankData.rankId <= 3) {

                mIVFace.setVisibility(GONE);
                mCrownView.setCrownIvIsShow(true);
                mIVCount.setVisibility(VISIBLE);
                switch (rankData.rankId) {
                    case 1:
                        mIVCount.setBackgroundResource(R.mipmap.icon_gui_1);
                        mCrownView.setmCrownSrc(R.mipmap.icon_gui__face_1);
                        break;
                    case 2:
                        mIVCount.setBackgroundResource(R.mipmap.icon_gui_2);
                        mCrownView.setmCrownSrc(R.mipmap.icon_gui_face_2);
                        break;
                    case 3:
                        mIVCount.setBackgroundResource(R.mipmap.icon_gui_3);
                        mCrownView.setmCrownSrc(R.mipmap.icon_gui_face_3);
                        break;
                }
            }else {
                // Both branches set the same three visibilities, so a reused row switches cleanly
                // between a top-three look and a later-rank look.
                mIVFace.setVisibility(VISIBLE);
                mCrownView.setCrownIvIsShow(false);
                mIVCount.setVisibility(GONE);

                ImageLoaderHelper.getInstance().showSmallImage(
                        UiTool.getSrcPic(rankData.face), mIVFace, R.mipmap.default_place_holder_circle);
                rich_bg_with_icon.setLevelIconByLevel(rankData.level);
            }
			// Runs for every rank, so the crown view's avatar is loaded even while its crown is
			// hidden.
			mCrownView.loadHeader(rankData.face);
			mLiveView.setLive(rankData.lev);
			ytv_rank_score.setText(rankData.score + "");
		}
	}

	@Override
	public void onClick(View v) {
		if (rankData != null && view != null) {
			// The numeric uid is turned into its decimal text and compared with the current
			// account's uid string; a match opens the user's own zone instead of another user's
			// zone.
			if ((rankData.uid + "").equals(AccountInfoUtils.getCurrentUid())) {
				BusinessHelper.getInstance().goMyZone(view);
			} else {
				BusinessHelper.getInstance().goOtherZone(view, rankData.uid + "");
			}
			// Dismisses unless the host is a GuirenDialogFragment whose isClickToDismiss is false.
			// With a null dialogFragment the instanceof test fails and the left side becomes true,
			// so the trailing null check is what prevents dismiss.
			if ((!(dialogFragment instanceof GuirenDialogFragment) || ((GuirenDialogFragment) dialogFragment).isClickToDismiss()) && dialogFragment != null) {
				dialogFragment.dismiss();
			}
		}

	}
}
