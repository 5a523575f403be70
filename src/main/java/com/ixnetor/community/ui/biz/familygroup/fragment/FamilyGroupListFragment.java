/*
 * Shows family groups in a paged RecyclerView list, loaded page by page through the model by a
 * pull-to-refresh controller. When the adapter reports a refresh click at the position equal to
 * the current list size, the fragment starts the adapter's animation and posts mRunnable on a
 * shared handler with a one-second delay. The runnable reloads the first page. A successful load
 * with non-empty data stores the list, scrolls to the top, stops the animation and removes any
 * still-pending runnable. A config request sets the adapter's join button, and the title bar
 * either closes the page or opens the search fragment.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFamilyGroupListBinding;
import com.ixnetor.community.entity.net.familygroup.FamilyGroupBean;
import com.ixnetor.community.entity.net.familygroup.RespFamilyConfig;
import com.ixnetor.community.entity.net.familygroup.RespFamilyGroupList;
import com.ixnetor.community.helper.FamilyConfigHelper;
import com.ixnetor.community.helper.FamilyGroupDataHelper;
import com.ixnetor.community.helper.PullToRefreshDataController;
import com.ixnetor.community.ui.biz.familygroup.adapter.FamilyGroupListAdapter;
import com.ixnetor.community.ui.biz.familygroup.constract.FamilyGroupListContract;
import com.ixnetor.community.ui.biz.familygroup.model.FamilyGroupListModel;
import com.ixnetor.community.ui.biz.familygroup.presenter.FamilyGroupListPresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.YZTitleBar;

import java.util.List;

public class FamilyGroupListFragment extends YzBaseFragment<FragmentFamilyGroupListBinding, FamilyGroupListModel, FamilyGroupListPresenter>
		implements FamilyGroupListContract.View {

	/**
	 * Holds the last non-empty data list from a successful load; a refresh click counts only at
	 * the position equal to its size.
	 */
	private List<FamilyGroupBean> mBeanList;
	private LinearLayoutManager	  mLayoutManager;
	/**
	 * Reloads with initData false and a page size of 20, the same size as the first load; it is
	 * removed on a non-empty load and when the view is destroyed.
	 */
	private Runnable			  mRunnable	  = new Runnable() {
												  @Override
												  public void run() {
													  controller.initData(false, 20);

												  }
											  };
	private FamilyGroupListAdapter				  familyGroupListAdapter;
	private PullToRefreshDataController<RespFamilyGroupList> controller;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_family_group_list;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		familyGroupListAdapter = new FamilyGroupListAdapter(this, FamilyGroupDataHelper.getInstance().isIamFamilyGroupLeader(), true);

		familyGroupListAdapter.setOnClickRefreshListener(position -> {
			// Example: with 20 beans at positions 0 to 19, a click reported at position 20
			// schedules the reload, and clicks at any other position do nothing.
			if (mBeanList.size() == position) {
				familyGroupListAdapter.startAnima();
				// Clicking again within the second posts the runnable a second time;
				// Handler.removeCallbacks later clears every pending post of it at once.
				YzApplication.commonHandler.postDelayed(mRunnable, 1_000);
			}
		});

		// Only a successful config response changes the adapter, through its add value; a failure
		// leaves the join button as the adapter built it.
		FamilyConfigHelper.getInstance().getConfig(new FamilyConfigHelper.ConfigCallBack() {
			@Override public void onSuccess(RespFamilyConfig respFamilyConfig) {
				familyGroupListAdapter.updateJoinButton(respFamilyConfig.add);
			}

			@Override public void onFail(String msg) {
			}
		}, false);

		binding.recyclerView.setAdapter(familyGroupListAdapter);
		// Kept in a field so onLoadDataSuccess can scroll back to position 0 after a reload.
		mLayoutManager = new LinearLayoutManager(getContext());
		binding.recyclerView.setLayoutManager(mLayoutManager);

		controller = new PullToRefreshDataController<RespFamilyGroupList>(familyGroupListAdapter, this, binding.twRefresh, true, false, new CommonEmptyView(getContext())) {
			@Override protected ObservableWrapper<RespFamilyGroupList> getObserver(int page) {
				// Each page request goes through the model, using the controller's own page size.
				return model.requestFamilyGroupList(page, getPageSize());
			}

			@Override protected void onLoadDataSuccess(int page, RespFamilyGroupList respFamilyGroupList, boolean initData) {
				super.onLoadDataSuccess(page, respFamilyGroupList, initData);
				// An empty result leaves mBeanList, the animation and any pending reload as they
				// were; only non-empty data replaces the list and ends the refresh cycle.
				if (respFamilyGroupList.data.size() > 0) {
					mBeanList = respFamilyGroupList.data;
					mLayoutManager.scrollToPositionWithOffset(0, 0);
					familyGroupListAdapter.stopAnima();
					YzApplication.commonHandler.removeCallbacks(mRunnable);
				}
			}
		};
		// First load, with initData true; later refresh-click reloads pass false.
		controller.initData(true, 20);
		binding.titleBar.setOnTitlebarClickListener((view, clickId) -> {
			switch (clickId) {
			// The left button closes the page and the right one opens the search page. Other ids
			// are ignored.
			case YZTitleBar.CLICK_LEFT:
				finish();
				break;
			case YZTitleBar.CLICK_RIGHT:
				SearchFamilyGroupFragment.start(this);
				break;
			}
		});
	}

	@Override
	public void onDestroyView() {
		// Removed before super so a reload posted within the last second cannot run against a
		// destroyed view.
		YzApplication.commonHandler.removeCallbacks(mRunnable);
		super.onDestroyView();
	}
}
