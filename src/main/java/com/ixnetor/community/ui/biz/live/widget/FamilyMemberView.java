/*
 * Shows one family member as a tile: an avatar, plus either a live badge with viewer count and a
 * running status animation, or a boss logo, and it dims to 0.4 alpha when the member is not live.
 * The three-argument setData stores the member and the join result and draws everything.
 * getRoomEntity, isLiving, changeLiveState and getFaceDrawable all read that stored member, so
 * setData must run first. changeLiveState only edits the stored member and does not redraw.
 * getFaceDrawable snapshots the avatar through the drawing cache that setData turns on.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class FamilyMemberView extends BaseCommonItemView {

	private YzImageView yiv_family_member_face;

	/**
	 * Copied from the member in setData and replaceable through setUid; the container compares it
	 * with pushed uids to find the tile to update.
	 */
	private int uid;

	private Bitmap faceDrawable;

	private YzImageView mLiveStatus;
	private LinearLayout mStatusLayout;
	private YzTextView mViewerCountTv;
	private com.ixnetor.community.entity.net.room.RespJoinRoom enterRoomResult;
	private com.ixnetor.community.entity.net.RoomFamilyMemberEntity.UserEntity member;
	private BaseLiveContract.BaseLivePresent presenter;
	private LinearLayout yiv_family_boss_logo;

	public FamilyMemberView(Context context) {
		super(context);
	}

	public FamilyMemberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPresenter(BaseLiveContract.BaseLivePresent presenter) {
		this.presenter = presenter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_family_member;
	}

	public void setFaceImageViewTag(String faceUrl) {
		yiv_family_member_face.setTag(faceUrl);
	}

	@Override
	public void init() {
		yiv_family_member_face = (YzImageView) findViewById(R.id.yiv_family_member_face);
		mStatusLayout = (LinearLayout) findViewById(R.id.status_layout);
		mViewerCountTv = (YzTextView) findViewById(R.id.viewer_count_tv);
		mLiveStatus = (YzImageView) findViewById(R.id.live_status);
		yiv_family_boss_logo = (LinearLayout) findViewById(R.id.yiv_family_boss_logo);
	}

	/**
	 * The position-based overload does nothing; data only arrives through the three-argument
	 * setData.
	 */
	@Override
	public void setData(Object data, int position) {
	}

	public RoomLiveEntity getRoomEntity() {

		// The room id is taken from the member's uid, so opening the entity leads to that member's
		// own room.
		return new RoomLiveEntity.Builder().roomId(member.uid).nickname(member.nickname).face(member.face).level(member.richlevel).build();
	}

	public void setData(Object data, boolean recommendAnchor, com.ixnetor.community.entity.net.room.RespJoinRoom enterRoomResult) {
		if (data != null) {
			this.enterRoomResult = enterRoomResult;
			member = (com.ixnetor.community.entity.net.RoomFamilyMemberEntity.UserEntity) data;
			uid = member.uid;
			// Enabled here so that getFaceDrawable can later read the avatar's drawing cache.
			yiv_family_member_face.setDrawingCacheEnabled(true);
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(member.face), yiv_family_member_face, -1);
			// A recommended-anchor tile only loads the avatar and leaves alpha and both logos
			// unchanged.
			if (!recommendAnchor) {
				// A boss (boss == 1) always shows the boss logo and never the live badge, and only
				// alpha reflects the live state.
				if (member.boss==1) {
					if (member.live == 1) {
						setAlpha(1f);
					}else {  // 不在播
						setAlpha(0.4f);
					}
					displayLogo(View.INVISIBLE,View.VISIBLE);
				}else {
					// The status image's background must be an AnimationDrawable, or this cast
					// fails.
					AnimationDrawable background = (AnimationDrawable) mLiveStatus.getBackground();
					if (member.live == 1) {
						setAlpha(1f);
						mViewerCountTv.setText(member.viewnum + "");
						displayLogo(View.VISIBLE,View.INVISIBLE);
						// mutate gives this view its own drawable state, so starting it does not
						// share state with other views using the same resource.
						background.mutate();
						if (!background.isRunning()) {
							background.start();
						}
					} else {   // 不在播
						displayLogo(View.INVISIBLE,View.INVISIBLE);
						background.stop();
						setAlpha(0.4f);
					}
				}
			}

		}
	}

	private void displayLogo(int liveLogoVisibilty,int bossLogoVisibility) {
		mStatusLayout.setVisibility(liveLogoVisibilty);
		yiv_family_boss_logo.setVisibility(bossLogoVisibility);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Updates data only, so alpha and badges stay as they were until setData runs again; isLiving
	 * reflects the new value at once.
	 */
	public void changeLiveState(int live,String streamUrl) {
		if (member != null) {
			member.live = live;
			member.streamUrl = streamUrl;
		}
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public Bitmap getFaceDrawable() {
		faceDrawable = yiv_family_member_face.getDrawingCache();
		// The snapshot is scaled to 100 by 100 before it is returned.
		faceDrawable = ImageUtil.zoomBitmap(faceDrawable, 100, 100);
		return faceDrawable;
	}

	public boolean isLiving() {
		// Only live == 1 counts as live; any other value counts as not live.
		return member.live == 1;
	}
}
