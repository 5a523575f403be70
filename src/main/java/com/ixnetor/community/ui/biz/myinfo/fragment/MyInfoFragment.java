/*
 * A profile screen for the current user. It loads the user's page data through the presenter and
 * draws it into the header, the charm, rich and diamond rows and the binding. It routes taps from
 * its views and from the adapter's list items to other fragments, dialogs, a web page or the
 * family flow. The data is reloaded on creation, on resume, when the fragment is shown again and
 * when an EditInfoEvent arrives. The event-bus registration made in initView is undone in
 * onDestroy, and the last loaded data is kept for the copy button.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMyInfoLayoutBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.familygroup.RespFamilyConfig;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.FamilyConfigHelper;
import com.ixnetor.community.helper.FamilyGroupDataHelper;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyZoneFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.JoinOrCreateFamilyGroupFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.myinfo.adapter.MyInfoItemAdapter;
import com.ixnetor.community.ui.biz.myinfo.contract.MyInfoContract;
import com.ixnetor.community.ui.biz.myinfo.model.MyInfoModel;
import com.ixnetor.community.ui.biz.myinfo.presenter.MyInfoPresenter;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyIncomeFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;
import com.ixnetor.community.ui.biz.zone.fragment.GuardDialogFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyLevelRankFragment;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.LiveView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.ViewZoneGuardBeGuardedCircle;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.ZoneTimeZhaiYouCareLayoutView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzToastUtils;

/**
 * A view in the presenter's contract that also serves as the click listener for its own views and
 * as the adapter's item callback, so the same destinations can be reached from both paths.
 */
public class MyInfoFragment extends YzBaseFragment<FragmentMyInfoLayoutBinding, MyInfoModel, MyInfoPresenter>
		implements View.OnClickListener, MyInfoItemAdapter.ItemClickCallBack, MyInfoContract.View
{
	
	/**
	 * The views below are taken from the data binding in initView and stay null until it runs, so
	 * nothing may touch them earlier.
	 */
	private YZTitleBar			yzTitleBar;
	private YzTextView			nickNameTv, yaNumberTv;
	private YzTextView			mCopyBtn;
	private RichBgWithIconView	richBgWithIconView;
	private CircleTextView		circleTextView;
	//关注粉丝
	private ZoneTimeZhaiYouCareLayoutView			zoneTimeZhaiYouCareLayoutView;
	/**
	 * Built in initView with this fragment as its item callback; its item set is switched later by
	 * the user-config result.
	 */
	private MyInfoItemAdapter						myInfoItemAdapter;
	//魅力值
	private ViewZoneItem viewZoneItemCharm;
	//财富
	private ViewZoneItem viewZoneRich;
	//钻石
	private ViewZoneItem viewZoneFenZuan ;
	private LiveView mLiveView;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_info_layout;
	}

	/**
	 * Wires views and listeners, asks for the first data load and starts a config sync whose
	 * answer decides how the adapter refreshes its items.
	 */
	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		// Registration must happen before any EditInfoEvent is expected; onDestroy removes it so a
		// destroyed fragment is not called back.
		EventBus.get().register(this);
		richBgWithIconView = binding.headerLayout.richBgWithIcon;
		nickNameTv = binding.headerLayout.nicknameTv;
		circleTextView = binding.headerLayout.onliveLevel;
		yaNumberTv = binding.headerLayout.yanumberTv;
		zoneTimeZhaiYouCareLayoutView = binding.headerLayout.zoneTimeLayout;
		viewZoneItemCharm = binding.itemLayout.zoneCharmCountItem;
		viewZoneRich = binding.itemLayout.richManFactor;
		viewZoneFenZuan = binding.itemLayout.orangeDiamond;
		mCopyBtn = binding.headerLayout.copyBtn;
		yzTitleBar = binding.yzTitleBar;
		mLiveView = binding.headerLayout.lvLive1;

		// All these views share onClick, which tells them apart by view id.
		binding.viMyChongzhi.setOnClickListener(this);
		binding.viMyJiazu.setOnClickListener(this);
		binding.viMyKefu.setOnClickListener(this);
		binding.viMyRenzheng.setOnClickListener(this);
		binding.viMyShangcheng.setOnClickListener(this);
		binding.viMyShouyi.setOnClickListener(this);
		binding.viMyZuanshi.setOnClickListener(this);
		myInfoItemAdapter = new MyInfoItemAdapter(getContext());
		myInfoItemAdapter.setItemClickCallBack(this);
		binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recyclerview.setAdapter(myInfoItemAdapter);
		viewZoneItemCharm.getmRightTitileTv().setFont(1);
		viewZoneRich.getmRightTitileTv().setFont(1);
		viewZoneFenZuan.getmRightTitileTv().setFont(1);
		// The three value texts on the charm, rich and diamond rows get the same orange color.
		viewZoneItemCharm.getmRightTitileTv().setTextColor(getResources().getColor(R.color.orange_text_color));
		viewZoneRich.getmRightTitileTv().setTextColor(getResources().getColor(R.color.orange_text_color));
		viewZoneFenZuan.getmRightTitileTv().setTextColor(getResources().getColor(R.color.orange_text_color));
		binding.headerLayout.layoutHeader.setOnClickListener(this);
		viewZoneItemCharm.setOnClickListener(this);
		viewZoneRich.setOnClickListener(this);
		viewZoneFenZuan.setOnClickListener(this);
		mCopyBtn.setOnClickListener(this);
		// Uses the layout's own listener setter, so its inner clicks arrive in onClick as well.
		zoneTimeZhaiYouCareLayoutView.setMyOnClickListener(this);
		// The title bar's right view opens settings directly instead of going through onClick.
		yzTitleBar.getRightView().setOnClickListener(v -> {
			startFragment(SettingFragment.class);
		});
		if (getParentFragment() instanceof MainFragment) {
		}
		
		// First load; the result comes back through getDataSuc or getDataFail.
		presenter.getMyInfoData();
		
		UserConfigHelper.getInstance().startSyncConfig(new UserConfigHelper.ConfigGetterListener() {
			@Override
			public void onSuccess(RespUserConfig userConfig) {
				// An isfree value of 1 refreshes the adapter with true, any other value with
				// false; a failed sync also refreshes with true.
				if (userConfig.mediaControl.isfree == 1) {
					myInfoItemAdapter.refreshItem(true);
				} else {
					myInfoItemAdapter.refreshItem(false);
				}
			}
			
			@Override
			public void onFail() {
				myInfoItemAdapter.refreshItem(true);
			}
		});
		
	}
	
	@Override
	public void onResumeInMyTask() {
		super.onResumeInMyTask();
		// The presenter is checked here because this callback may arrive when it is not yet set.
		if (presenter != null) {
			presenter.getMyInfoData();
		}
	}
	
	/**
	 * 子控制器非 hide显示时，父方法调用
	 */
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Reloads only when the fragment becomes visible again; hiding it triggers no request.
		if (!hidden)
		{
			presenter.getMyInfoData();
		}

	}
	
	/**
	 * Last loaded page data, null until the first successful load with data; the copy button does
	 * nothing while it is null.
	 */
	private RespMinePageBean.DataBean result;


	//用于富豪榜点击，dialog事件
	private DialogFragment mRichManDialog;

	/**
	 * Binds the data to the layout even when it is null, then fills the custom widgets and updates
	 * the cached user diamonds only when it is non-null.
	 */
	@Override
	public void getDataSuc(RespMinePageBean resuolt) {
		binding.setVariable(BR.result, resuolt.getData());
		// Forces the binding to apply now, so bound views already show the new data before
		// initData adjusts the custom widgets.
		binding.executePendingBindings();

		if (resuolt.getData() != null) {
			initData(resuolt.getData());
		}
		// Keeps the locally cached current user's diamond count equal to the value the server
		// returned.
		if(resuolt.getData()!=null){
			//更新一下自身用户的钻石信息
			AccountInfoUtils.getCurrentUser().diamond = resuolt.getData().getDiamond();
		}

	}
	
	/**
	 * Stores the data, then fills the header, the follow counts and the three value rows,
	 * rebuilding each row's custom view so repeated loads replace rather than reuse old content.
	 */
	private void initData(RespMinePageBean.DataBean result) {
		this.result = result;
		richBgWithIconView.setFaceBgAndLevelIconByLevel(result.getLevel());
		circleTextView.setTextContent(result.getLev() + "");

		mLiveView.setLive(result.getLev());

		// The second argument is always 0 here, whatever the data holds.
		zoneTimeZhaiYouCareLayoutView.initLeveAndLiveTime(result.getLev(), 0);
		zoneTimeZhaiYouCareLayoutView.initZhaiYouCareAbout(result.getFollowme(), result.getMyfollow());
		
		//魅力榜
		ViewZoneGuardBeGuardedCircle beGuardContentView = new ViewZoneGuardBeGuardedCircle(getContext(), true);
		// The previous custom content is cleared before a new circle is set, because this runs on
		// every reload.
		viewZoneItemCharm.removeCustomContentView();
		if (result.getGuard() != null) {
			beGuardContentView.loadHeaderFace(result.getGuard().getFace());
			beGuardContentView.setRichBgWithIconViewAttr(result.getGuard().getLevel());
		} else {
			// With no guard the circle shows an empty face at level 0 and its hat is hidden.
			beGuardContentView.setHatVisiable(false);
			beGuardContentView.setRichBgWithIconViewAttr(0);
			beGuardContentView.loadHeaderFace("");
		}
		viewZoneItemCharm.setCustomContentView(beGuardContentView);
		viewZoneItemCharm.setRightTextContent(result.getCharm() + "");

		beGuardContentView.setOnClickListener(v -> {
			// A new dialog is created on each tap for the current user's uid.
			DialogFragment mCharmDialog = GuirenDialogFragment.newInstance(result.getUid() + "", true, true, this);
			mCharmDialog.show(getBaseActivity().getSupportFragmentManager(), "GuirenDialogFragment");
		});
		//富豪榜
		ViewZoneGuardBeGuardedCircle guardContentView = new ViewZoneGuardBeGuardedCircle(getContext(), false);
		viewZoneRich.removeCustomContentView();
		if (result.getRichguard() != null) {
			guardContentView.loadHeaderFace(result.getRichguard().getFace());
			guardContentView.setRichBgWithIconViewAttr(result.getRichguard().getLevel());
		}  else {
			// With no rich guard the circle gets an empty face and level 0, but unlike the charm
			// row its hat visibility is left as is.
			guardContentView.loadHeaderFace("");
			guardContentView.setRichBgWithIconViewAttr(0);
		}
		viewZoneRich.setCustomContentView(guardContentView);
		viewZoneRich.setRightTextContent(result.getRich() + "");

		//用于富豪榜点击，展示 dialog
		mRichManDialog = GuardDialogFragment.newInstance(result.getUid()+"");
		// The dialog built just above is reused on each tap until the next reload replaces it.
		guardContentView.setOnClickListener(v -> {
			mRichManDialog.show(getActivity().getSupportFragmentManager(), "GuardDialogFragment");
		});
		
		viewZoneFenZuan.setRightTextContent(result.getDiamond() + "");
		viewZoneFenZuan.removeCustomContentView();
		// The diamond row's custom content comes from the presenter rather than being built here.
		View view = presenter.generateCopyButton();
		viewZoneFenZuan.setCustomContentView(view);
	}
	
	
	@Override
	public void getDataFail(String msg) {
	}
	
	
	///////////////////////////////////////
	//// 以下动作处理
	@Override
	public void itemClick(MyInfoItemAdapter.ItemType type) {
		// Maps the adapter's item types to destinations; most match onClick's cases, so the same
		// screen can be opened from either a list item or a fixed view.
		switch (type) {
			case PAY:// 充值
				startFragment(BuyDiamondFragment.class);
				break;
			case FEN_ZUAN:
				startFragment(MyDiamondFragment.class);
				break;
			case MY_INCOME:
				startFragment(MyIncomeFragment.class);
				break;
			case PERSONAL_VERIFY:
				startFragment(PersonVerifyFragment.class);
				break;
			case MY_FAMILY:
				goFamily();
				break;
			case YABO_STORE:
				GoWebHelper.getInstance().goWeb(this, HttpUrls.URL_ZUOJIA_STORE, null, null, null, 0, false, true, false);
				break;
			case SINGLE_LIVE_SETTING:
				// 通话中不允许修改单人直播设置
				switch (CallService.getCallTypeState()) {
					// Only call state 0 opens the settings screen; states 3 and 4 show a toast,
					// and any other state does nothing.
					case 0:
						startFragment(SingleLiveSetFragment.class);
						break;
					case 3:
						YzToastUtils.show(ResourceUtils.getString(R.string.voice_living_can_not_set));
						break;
					case 4:
						YzToastUtils.show(ResourceUtils.getString(R.string.video_living_can_not_set));
						break;
				}
				break;
			case OFFICIAL_VERIFY:
				startFragment(OfficialVerifyFragment.class);
				break;
			case CUSTOM_SERVICE:
				KeFuFragment.start(this, "1000");
				break;
			default:
				break;
		}
	}
	
	/**
	 * Syncs the user's info first, so that the family check and family id read afterwards come
	 * from fresh data.
	 */
	private void goFamily() {
		// The subscription is handed to showLoading, and onComplete hides the loading state again.
		showLoading(SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
			@Override
			public void onComplete() {
				super.onComplete();
				hideLoading();
			}
			
			@Override
			public void onSuccess(RespSyncMe bean) {
				// A response that reports failure shows its own detail message instead of opening
				// anything.
				if (bean.httpRequestSuccess()) {
					// Members go to their family zone using the familyId from the user's extra
					// data, and non-members go to the join-or-create screen once the family config
					// is fetched.
					if (FamilyGroupDataHelper.getInstance().hasFamilyGroup()) {
						FamilyZoneFragment.start(MyInfoFragment.this, 0,
								AccountInfoUtils.getUserExtraData().familyId);
					} else {
						// If the config fetch fails, its message is shown as a toast and no screen
						// opens.
						FamilyConfigHelper.getInstance().getConfig(new FamilyConfigHelper.ConfigCallBack() {
							@Override
							public void onSuccess(RespFamilyConfig respFamilyConfig) {
								JoinOrCreateFamilyGroupFragment.start(MyInfoFragment.this, respFamilyConfig);
							}
							
							@Override
							public void onFail(String msg) {
								YzToastUtils.show(msg);
							}
						}, false);
					}
				} else {
					bean.toastDetail();
				}
			}
			
			@Override
			public void onFailed(Throwable e) {
				// The base handling runs first, then a generic network error toast is shown.
				super.onFailed(e);
				YzToastUtils.showNetWorkError();
			}
		}));
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id; the header, copy button, diamond row and the follow layout's
		// inner views are handled here too, and unknown ids are ignored.
		switch (v.getId()) {
			case R.id.vi_my_chongzhi:
				startFragment(BuyDiamondFragment.class);
				break;
			case R.id.vi_my_jiazu:
				goFamily();
				break;
			case R.id.vi_my_kefu:
				KeFuFragment.start(this, "1000");
				break;
			case R.id.vi_my_renzheng:
				startFragment(PersonVerifyFragment.class);
				break;
			case R.id.vi_my_shangcheng:
				GoWebHelper.getInstance().goWeb(this, HttpUrls.URL_ZUOJIA_STORE, null, null, null, 0, false, true, false);
				break;
			case R.id.vi_my_shouyi:
				startFragment(MyIncomeFragment.class);
				break;
			case R.id.vi_my_zuanshi:
				startFragment(MyDiamondFragment.class);
				break;
			case R.id.layout_header:
				BusinessHelper.getInstance().goMyZone(this);
				break;
			case R.id.copy_btn:
				// The uid is copied only after data has loaded; before that a tap does nothing and
				// shows no toast.
				if (result != null) {
					YzToastUtils.show(getString(R.string.copy_success));
					SystemTool.copyToClipboard(getContext(), result.getUid() + "");
				}
				break;
			case R.id.orange_diamond:
				startFragment(MyDiamondFragment.class);
				break;
			case R.id.fensi_layout:
				// Fans and followed lists are opened for the locally stored current uid, not the
				// uid in the loaded data.
				presenter.goFenSiFragment(AccountInfoUtils.getCurrentUid());
				break;
			case R.id.care_about_layout:
				presenter.goTakeCareedFragment(AccountInfoUtils.getCurrentUid());
				break;
			case R.id.level_layout:
				startFragment(MyLevelRankFragment.class);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Any profile edit reported on the event bus triggers a full reload of the page data.
	 */
	@Subscribe
	public void onEvent(EditInfoEvent event) {
		presenter.getMyInfoData();
	}
	

	@Override
    public void onDestroy() {
		super.onDestroy();
		// Matches the registration in initView so events stop reaching this fragment once it is
		// destroyed.
		EventBus.get().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
