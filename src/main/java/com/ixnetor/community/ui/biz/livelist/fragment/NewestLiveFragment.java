/*
 * Shows the newest live rooms in a two-column grid with the same white background, padding and
 * transparent spacing decoration as the nearby list. Refresh and load-more go straight to
 * NewestLivePresenter, which the adapter also receives. A click opens the room through
 * goNormalRoom and passes the clicked position as well as the list. The empty view registers this
 * fragment as its tips listener.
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

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.NewestLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.NewestLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.NewestLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.NewestLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.Y_DividerItemDecoration;
import com.ixnetor.community.util.BusinessHelper;

public class NewestLiveFragment
	extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NewestLiveModel, NewestLivePresenter>
	implements NewestLiveContract.View {
	/**
	 * Shared by the grid layout manager and the adapter so that both use two columns.
	 */
	private final int COLUMN_COUNT = 2;

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		// GridLayoutManager with 2 columns, vertical scrolling, not reversed.
		mLayoutManager = new GridLayoutManager(getContext(), COLUMN_COUNT, OrientationHelper.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mAdapter = new NewestLiveAdapter(mRoomList, COLUMN_COUNT, presenter);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_circle_item_white));
		// Padding is in raw pixels.
		mRecyclerView.setPadding(20, 20, 20, 20);
		// Zero-alpha color, so the decoration only adds spacing.
		mRecyclerView.addItemDecoration(new Y_DividerItemDecoration(getContext(), 10, Color.parseColor("#00000000")) {
			@Override
			public boolean[] getItemSidesIsHaveOffsets(int position) {
				// Even positions (0, 2, …) get true in the third slot and odd positions (1, 3, …)
				// get false there; both get true in the fourth slot.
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
		// Unlike the other list fragments, this passes the clicked position, the flag false and
		// the constant 2 to goNormalRoom.
		BusinessHelper.getInstance().goNormalRoom(this, mRoomList.get(position), null, bitmap, mRoomList, position, false, 2);
	}

	@Override
	protected void initEmptyView(CommonEmptyView commonEmptyView) {
		if (commonEmptyView != null) {
			// 7 and 11 are positions within the tips string used by setlinkTextClick, and are tied
			// to that string resource.
			commonEmptyView.setlinkTextClick(getResources().getString(R.string.home_page_no_live_tips), 7, 11);
			commonEmptyView.setOnTipsClickListener(this);
		}
	}
}
