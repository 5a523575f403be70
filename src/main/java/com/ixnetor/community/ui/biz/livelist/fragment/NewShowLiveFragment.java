/*
 * Shows new-show rooms as a single-column vertical list, reusing HotLiveAdapter on the fragment's
 * shared mRoomList. Refresh and load-more go straight to NewShowLivePresenter. A click always
 * opens the normal room screen, with no check on whether the room has an anchor. When the list is
 * empty, the link in the tips text calls onTipClick, which forwards to newShow2HotLive if one was
 * set.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.HotLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.NightLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.NightLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.biz.livelist.presenter.NewShowLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

public class NewShowLiveFragment
	extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NightLiveModel, NewShowLivePresenter>
	implements NightLiveContract.View, CommonEmptyView.OnTipsClickListener {

	/**
	 * Optional target for the empty-view link; while it is null, the tip click is ignored.
	 */
	private GoHotLiveFragment newShow2HotLive;

	public void setNewShow2HotLive(GoHotLiveFragment newShow2HotLive) {
		this.newShow2HotLive = newShow2HotLive;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		// Uses a vertical LinearLayoutManager, so there is one item per row, unlike the grid
		// fragments.
		mLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// HotLiveAdapter takes a CommonPresenter. The cast fails at runtime if the presenter is
		// not one.
		mAdapter = new HotLiveAdapter(mRoomList, (CommonPresenter) presenter);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	protected void onRefreshData() {
		presenter.refreshData();
	}

	@Override
	protected void onLoadMoreData() {
		presenter.loadMoreData();
	}

	@Override
	public void onItemClick(View view, int position, Bitmap bitmap) {
		// Passes the whole list and the constant 4, with no getHaveMC() branch.
		BusinessHelper.getInstance().goNormalRoomByModifyRawList(this, mRoomList.get(position), null, bitmap, mRoomList, 4);
	}

	@Override
	protected void initEmptyView(CommonEmptyView commonEmptyView) {
		if (commonEmptyView != null) {
			// 8 and 10 are positions in the tips string handed to setlinkTextClick, and must
			// follow changes to that string resource.
			commonEmptyView.setlinkTextClick(getResources().getString(R.string.home_page_no_new_show), 8, 10);
			commonEmptyView.setOnTipsClickListener(this);
		}
	}

	@Override
	public void onTipClick() {
		if (newShow2HotLive != null) {
			newShow2HotLive.goHotLive();
		}
	}
}
