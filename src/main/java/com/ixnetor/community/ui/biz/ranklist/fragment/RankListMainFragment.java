/*
 * Hosts the charm, rich and family rank lists in one container and switches between them when a
 * tab is clicked, tracking the shown list in mainIndex (1, 2 or 3). The area label above the lists
 * opens a chooser dialog. The chosen area is saved per list in the RankListHelper singleton and
 * announced with a RankListEvent, and the child list reloads when it receives that event. The
 * helper's area list is fetched on demand before the dialog can open. The back button clears the
 * helper's saved selections before closing.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRanklistMainPageBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.widget.TabUnderlineIndicatorView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 主要处理切换和标题
 */
public class RankListMainFragment extends YzBaseFragment<FragmentRanklistMainPageBinding, NullModel, NullPresenter> implements TabUnderlineIndicatorView.OnTabClickListener {

	TabUnderlineIndicatorView tabArrowIndicatorView;
	YzTextView ytv_area;
	//当前fragment的下标
	public int mainIndex = -1;
	/**
	 * Created on the first area tap with the current uid and reused afterwards, so it stays null
	 * until then.
	 */
	private RankListAreaChooseDialogFragment areaChooseFragment;
	protected CharmRankFragment charmRankFragment;
	protected RichRankFragment richRankFragment;
	protected FamilyRankFragment familyRankFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ranklist_main_page;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		ButterKnife.bind(this, binding.getRoot());
		tabArrowIndicatorView = binding.tabArrowIndicatorView;
		ytv_area = binding.ytvArea;

		tabArrowIndicatorView.setOnTabClickListener(this);

		initFragment();
		// mainIndex starts at -1, so this first call always passes the guard and shows the charm
		// list. Tab 0 is then highlighted to match, because tab position 0 maps to index 1.
		switchTab(1);
		initEvent();
		tabArrowIndicatorView.selectTab(0);
	}

	protected void initFragment() {
		charmRankFragment = new CharmRankFragment();
		richRankFragment = new RichRankFragment();
		familyRankFragment = new FamilyRankFragment();
	}

	@OnClick(R.id.ytv_area)
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.ytv_area:
				showAreaChooseDialog();
				break;
		}
	}

	private void initEvent() {
		binding.yzivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the shared helper so the next visit starts clean: area ids go back to -1,
				// which RichRankFragment treats as nationwide, and area names are cleared.
				RankListHelper.getInstance().setWeekStarCurrentList(0);
				RankListHelper.getInstance().setCharmListAreaName(null);
				RankListHelper.getInstance().setRichListAreaName(null);
				RankListHelper.getInstance().setCharmListAreaId(-1);
				RankListHelper.getInstance().setRichListAreaId(-1);
				finish();
			}
		});
	}

	@Override
	public void onTabClick(int clickPosition) {
		// Tab positions map to indices one higher: 0 to 1 (charm) and 1 to 2 (rich), while both 2
		// and 3 map to 3 (family).
		switch (clickPosition) {
			case 0:
				switchTab(1);
				break;
			case 1:
				switchTab(2);
				break;
			case 2:
				switchTab(3);
				break;
			case 3:
				switchTab(3);
				break;
		}
	}

	protected void switchTab(int tabIndex) {
		// Picking the list already shown does nothing, so its fragment is not shown again and its
		// label is not rewritten.
		if (tabIndex != mainIndex) {
			mainIndex = tabIndex;
			LogUtils.debug("----------------------tabIndex:" + tabIndex);

			switch (mainIndex) {
				case 1://魅力榜
					showFragment(charmRankFragment, R.id.fl_fragment_container);
					hideFragment(richRankFragment);
					hideFragment(familyRankFragment);

					showAreaTag(true);
					// Each list keeps its own area name in the helper, so the label shows the area
					// chosen for the list now in front.
					ytv_area.setText(RankListHelper.getInstance().getCharmListAreaName());
					break;
				case 2://财富榜
					showFragment(richRankFragment, R.id.fl_fragment_container);
					hideFragment(charmRankFragment);
					hideFragment(familyRankFragment);

					showAreaTag(true);
					ytv_area.setText(RankListHelper.getInstance().getRichListAreaName());
					break;
				case 3://家族榜
					showFragment(familyRankFragment, R.id.fl_fragment_container);
					hideFragment(charmRankFragment);
					hideFragment(richRankFragment);

					// The family list has no area filter. The label is made INVISIBLE rather than
					// GONE, so it keeps its space in the layout.
					showAreaTag(false);
					break;
			}
		}
	}

	private void showAreaTag(boolean show) {
		ytv_area.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	private void showAreaChooseDialog() {
		RankListAreaBean areaBean = RankListHelper.getInstance().getRankListAreaBean();
		// With no area list cached, it is fetched first, and the success callback enters this
		// method again to open the dialog.
		if (areaBean == null) {
			getAreaList();
		} else {
			if (areaChooseFragment == null) {
				areaChooseFragment = RankListAreaChooseDialogFragment.newInstance(AccountInfoUtils.getCurrentUid());
			}
			// The dialog is not shown again while it is already attached, so repeated taps add it
			// only once. The label's current text is passed so the dialog can mark the area now in
			// use.
			if (!areaChooseFragment.isAdded()) {
				areaChooseFragment.setData(areaBean, ytv_area.getText().toString());
				areaChooseFragment.show(((BaseActivity) getContext()).getSupportFragmentManager(), "RankListAreaChooseDialogFragment");
				areaChooseFragment.setOnAreaSelectedListener((areaId, areaName) -> {
					ytv_area.setText(areaName);
					// The choice is saved under the list now shown and posted on the EventBus.
					// RichRankFragment's handler checks for rankListType 5 with evenType 2 and
					// reloads through switchArea. On any other index only the label text changes.
					switch (mainIndex) {
						case 1:
							RankListHelper.getInstance().setCharmListAreaName(areaName);
							RankListHelper.getInstance().setCharmListAreaId(areaId);
							EventBus.get().post(new RankListEvent(2, 4));
							break;
						case 2:
							RankListHelper.getInstance().setRichListAreaName(areaName);
							RankListHelper.getInstance().setRichListAreaId(areaId);
							EventBus.get().post(new RankListEvent(2, 5));
							break;
					}
				});
			}
		}
	}

	private void getAreaList() {
		RankListHelper.getInstance().getAreaList(new RankListHelper.GetAreaListListener() {
			@Override
			public void onSuccess() {
				showAreaChooseDialog();
			}

			@Override
			public void onFail() {
				// On failure only a toast is shown and the dialog stays closed.
				YzToastUtils.show("获取区域列表失败");
			}
		});
	}
}
