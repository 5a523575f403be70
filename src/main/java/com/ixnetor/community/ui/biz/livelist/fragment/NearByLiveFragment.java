/*
 * Shows nearby live rooms as a two-column grid on top of the shared live-list page base, and hands
 * refresh and load-more to NearByLivePresenter, which is also given to the adapter. A click on a
 * room opens a zone when getHaveMC() is 0 and a normal room otherwise. onClick passes a filter
 * listener to the presenter, which shows the filter dialog and refreshes the list after the user
 * confirms. The empty view's link text calls onTipClick, which forwards to nearBy2HotLive only
 * when it has been set.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.helper.EnterZoneHelper;
import com.ixnetor.community.ui.biz.livelist.adapter.NearByLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.NearByLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.NearByLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.NearByLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.Y_DividerItemDecoration;
import com.ixnetor.community.util.BusinessHelper;

public class NearByLiveFragment
	extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NearByLiveModel, NearByLivePresenter>
	implements NearByLiveContract.View {
	/**
	 * Used for both the grid layout manager and the adapter, so the two always agree on the column
	 * count.
	 */
	private final int COLUMN_COUNT = 2;
	/**
	 * Optional target for the empty-view link; while it is null, onTipClick does nothing.
	 */
	private GoHotLiveFragment nearBy2HotLive;

	/**
	 * Returns the same object it was given.
	 */
	public GoHotLiveFragment setNearBy2HotLive(GoHotLiveFragment nearBy2HotLive) {
		this.nearBy2HotLive = nearBy2HotLive;
		return nearBy2HotLive;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void initView(Bundle savedInstance) {
		// Base setup runs before the inherited mRecyclerView, mRoomList and presenter are used
		// below.
		super.initView(savedInstance);
		LogUtils.debug("------NearByLiveFragment------initView()------" + this);
		mLayoutManager = new GridLayoutManager(getContext(), COLUMN_COUNT, OrientationHelper.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mAdapter = new NearByLiveAdapter(mRoomList, COLUMN_COUNT, presenter);

		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_circle_item_white));
		// These padding values are raw pixels, not dp.
		mRecyclerView.setPadding(20, 20, 20, 20);
		// The divider color has zero alpha, so the decoration adds 10 units of spacing and draws
		// nothing visible.
		mRecyclerView.addItemDecoration(new Y_DividerItemDecoration(getContext(), 10, Color.parseColor("#00000000")) {
			@Override
			public boolean[] getItemSidesIsHaveOffsets(int position) {
				// The two flag arrays differ only in the third entry: position 0 (even) gets
				// {false,false,true,true}, while position 1 (odd) gets {false,false,false,true}.
				return position % 2 == 0 ? new boolean[] { false, false, true, true } : new boolean[] { false, false, false, true };
			}
		});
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
		// For example, a room whose getHaveMC() is 0 goes to goOtherZone with its room id as a
		// string, such as 123 becoming "123". Any other value opens the room screen.
		if (mRoomList.get(position).getHaveMC() == 0) {//没有主播
			EnterZoneHelper.getInstances().goOtherZone(this, mRoomList.get(position).getRoomId() + "");
		} else {
			// Passes the whole mRoomList together with the constant 3. The sibling fragments pass
			// 4 and 2 here.
			BusinessHelper.getInstance().goNormalRoomByModifyRawList(this, mRoomList.get(position), null, bitmap, mRoomList, 3);
		}

	}

	public void onClick(FilterNearByDialogFragment.FilterAnchorLisenter lisenter) {
		// A click that arrives before the presenter exists is ignored.
		if (presenter != null) {
			presenter.onFilter(lisenter);
		}

	}

	@Override
	protected void initEmptyView(CommonEmptyView commonEmptyView) {
		if (commonEmptyView != null) {
			// The two numbers are positions handed to setlinkTextClick along with the tips string,
			// so they must be kept in step with that string resource.
			commonEmptyView.setlinkTextClick(getResources().getString(R.string.home_page_no_nearby_tips), 6, 8);
			commonEmptyView.setOnTipsClickListener(this);
		}
	}

	@Override
	public void onTipClick() {
		if (nearBy2HotLive != null) {
			nearBy2HotLive.goHotLive();
		}
	}
}
