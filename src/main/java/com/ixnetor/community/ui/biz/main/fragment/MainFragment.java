package com.ixnetor.community.ui.biz.main.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMainBinding;
import com.ixnetor.community.databinding.LayoutSlidingContentBinding;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.eventbus.OnAnchorReconmmendEnvent;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.entity.net.RespGiftList;
import com.ixnetor.community.helper.BindingPhoneDialogHelper;
import com.ixnetor.community.helper.LogRecorderHelper;
import com.ixnetor.community.helper.ResourceListUpdateHelper;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.helper.ShakeByPropertyAnimHelper;
import com.ixnetor.community.helper.SyncFriendsHelper;
import com.ixnetor.community.helper.UpdateHelper;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.main.contract.MainContract;
import com.ixnetor.community.ui.biz.main.model.MainModel;
import com.ixnetor.community.ui.biz.main.presenter.MainPresenter;
import com.ixnetor.community.ui.biz.myinfo.fragment.MyInfoFragment;
import com.ixnetor.community.ui.biz.other.fragment.NotifyRecommendAnchorFragmentContainer;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.biz.treasure.fragment.TreasureHomePageFragment;
import com.ixnetor.community.ui.widget.RemindSignView;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Main screen: a sliding menu whose menu side holds MainLeftMenuFragment and whose content side
 * holds the bottom tabs. Tab fragments use keys 0, 1, 3 and 4. Key 2 is the live button, which
 * starts streaming instead of showing a tab.
 */
public class MainFragment extends YzBaseFragment<FragmentMainBinding, MainModel, MainPresenter> implements MainContract.View {
	/**
	 * 是否通过其他活动跳转
	 */
	public boolean isFromOtherSkip = false;
	private MainLeftMenuFragment mLeftMenuFragment;
	private BaseFragment mMyInfo;

	private SparseArray<Fragment> mFragments;// 底部四个按钮对应的fragmen
	private int currentIndex = -1;// 记录当前fragment,
	private LayoutSlidingContentBinding contentBinding;
	private long lastClickTime = 0; // 判断双击返回桌面
	private boolean isFirstClick = false;// 判断是否第一次点击直播按钮
	/**
	 * 初始化首页屏幕是否要弹出绑定弹出框
	 */
	private boolean isShowBindingDialog;
	private RemindSignView mZhaiXinUnreadRemindView;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main;
	}

	@Override
	protected void initPresenter() {
		// changeBtnState, setZhaiXinUnread and the click listener all dereference contentBinding,
		// so the content layout must be inflated and attached before any of them run.
		contentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_sliding_content, null, false);
		binding.slidingmenu.setContent(contentBinding.getRoot());
		contentBinding.setOnClickListener(switchTabOnClickListener);
	}

	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.get().register(this);
	}

	@Override
	protected void initView(Bundle savedInstance) {
		registerEventBus();// 注册事件
		// Must be set before initSubFragments, which looks up existing child fragments by tag in
		// this manager.
		fragmentManager = getChildFragmentManager();

		// mFragments is filled here, and switchTab(0) iterates it, so this call must come first.
		initSubFragments();
		showFragment(mLeftMenuFragment, R.id.slidingmenu_menu);
		// 开始加载数据
		switchTab(0);
		initSlidingMenu();
		// 启动后台服务Service
		doSomethingAfterLogin();

		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        verifyAdPic();
        // The badge is seeded only once a friend sync has succeeded. Otherwise it first appears
        // when a RecentEvent arrives.
        if(SyncFriendsHelper.getInstance().getIsSyncing()) {
            setZhaiXinUnread(RecentChatManager.getInstance().getAllUnreadCount());
        }
    }

	public void onResumeInMyTask() {
		super.onResumeInMyTask();
		if (mMyInfo != null) {
			mMyInfo.onResumeInMyTask();
		}
		LogRecorderHelper.getInstance().logNormal(getContext(), null);
	}

	@Override
	public void onResume() {
		super.onResume();
		LogRecorderHelper.getInstance().logNormal(getContext(), null);
		// 根据intent切换到指定的tab
		startWithIndex();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initExtra(FragmentIntent intent) {
		super.initExtra(intent);
		if (intent != null) {
			// The binding dialog is shown by default. Only an explicit false in the intent
			// suppresses it, and a null intent also shows it.
			isShowBindingDialog = intent.getBoolean("extra_is_show_binding_dialog", true);
		} else {
			isShowBindingDialog = true;
		}
	}

	private void doSomethingAfterLogin() {
		LogUtils.logIm("doSomethingAfterLogin");
		startYzService();
		//检查版本升级
		new UpdateHelper().startCheckVersionUpdate(getBaseActivity(), new UpdateHelper.CheckVersionListener() {
			@Override
			public void userContinue() {

			}
		}, false);
		//开始加载资源列表(包含礼物)
		ResourceListUpdateHelper.getInstance().getReourceList(null, true, 1, RespGiftList.class);
		ResourceListUpdateHelper.getInstance().getReourceList(null, true, 3, RespGiftList.class);
		ResourceListUpdateHelper.getInstance().getReourceList(null, true, 2, RespGiftList.class);
		//启动聊天服务socket
		MySocketService.startImSocket();
		if (CommonConfig.DEBUG_MODE) {
			YzToastUtils.show("当前处于可调式状态的：" + (YzConfig.IS_TEST_ENVIRONMENT ? "测试服" : "正式服"));
		}
        // 弹出绑定手机框
		if (isShowBindingDialog) {
			BindingPhoneDialogHelper.newInstance(getContext()).show();
		}
	}

	/**
	 * 验证广告图是否存在
	 */
    void verifyAdPic(){
        getBaseActivity().startService(new Intent(getContext(), YzService.class).setAction("com.ixnetor.community.service.VERIFY_LAUNCH_AD_PIC"));
    }


	private void startYzService() {
		Intent serviceIntent = new Intent(YzApplication.context, YzService.class);
		serviceIntent.setAction("com.ixnetor.community.service.SERVICE_START");
		getBaseActivity().startService(serviceIntent);
	}


	/**
	 * 初始化侧滑的SlidingMenu
	 */
	private void initSlidingMenu() {
		// The menu takes 60% of the screen width, e.g. 1080 px wide gives a 648 px menu.
		binding.slidingmenu.setBehindWidth((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.6f));// 设置SlidingMenu滑动时的宽度
		binding.slidingmenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				LogUtils.debug("从服务器同步。。。");
				mLeftMenuFragment.synFromServer(); }
		});
		// The menu cannot be swiped open from the content, so showOrHideSlidingMenu is the way it
		// opens.
		binding.slidingmenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
	}

	@Override
	public boolean onBackPressed() {
		long currentTimeMillis = System.currentTimeMillis();
		// Two presses within 1500 ms send the task to the background. lastClickTime is updated on
		// every press, so presses at 0, 2000 and 2500 ms show the toast twice and then exit. Back
		// is always consumed.
		if (currentTimeMillis - lastClickTime < 1500) {
			getActivity().moveTaskToBack(true);
		} else {
			YzToastUtils.show(R.string.tips_double_click_back_to_desktop);
		}
		lastClickTime = currentTimeMillis;
		return true;
	}

	@Override
	public void onNewIntent(Bundle args) {
		startWithIndex();
	}

	/**
	 * Only ACTION_SWITCH_FRAGMENT is handled, and it is cleared once handled, so a later onResume
	 * keeps the tab the user picked since. Any other action, or a null one, leaves the tab unchanged.
	 */
	private void startWithIndex() {
		FragmentIntent fragmentIntent = getIntent();
		if (fragmentIntent.getAction() != null)
			switch (fragmentIntent.getAction()) {
			case "com.ixnetor.community.ACTION_SWITCH_FRAGMENT":
				isFromOtherSkip = true;
				presenter.switchTab(fragmentIntent.getInt("extra_fragment_index"));
				fragmentIntent.setAction(null);
				break;
			}
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * 所有的fragment初始化准备
	 */
	private void initSubFragments() {

		// Fragments are looked up by their class name as tag, so instances the manager already
		// holds are reused rather than created twice.
		mLeftMenuFragment = (MainLeftMenuFragment) fragmentManager.findFragmentByTag(MainLeftMenuFragment.class.getName());
		if (mLeftMenuFragment == null) {
			mLeftMenuFragment = new MainLeftMenuFragment();
		}

		// 对应的Fragment数组
		mFragments = new SparseArray<>();
		// 首页
		Fragment homeFragment = fragmentManager.findFragmentByTag(HomePageMainFragment.class.getName());
		if (homeFragment == null) {
			homeFragment = new HomePageMainFragment();
		}
		// Keys match the indices passed to switchTab. No fragment is stored under 2.
		mFragments.put(0, homeFragment);
		Fragment treasureFragment = fragmentManager.findFragmentByTag(TreasureHomePageFragment.class.getName());
		if (treasureFragment == null) {
			 treasureFragment = new TreasureHomePageFragment();
			mMyInfo = (BaseFragment) treasureFragment;
		}
		mFragments.put(1, treasureFragment);
		// 寨心相关
		Fragment zhaiXInRelatedFragment = fragmentManager.findFragmentByTag(ZhaiRelatedMainFragment.class.getName());
		if (zhaiXInRelatedFragment == null) {
			zhaiXInRelatedFragment = new ZhaiRelatedMainFragment();
			mMyInfo = (BaseFragment) zhaiXInRelatedFragment;
		}
		mFragments.put(3, zhaiXInRelatedFragment);
		
		// 个人中心
		Fragment fragment = fragmentManager.findFragmentByTag(MyInfoFragment.class.getName());
		if (fragment == null) {
			fragment = new MyInfoFragment();
			mMyInfo = (BaseFragment) fragment;
		}
		mFragments.put(4, fragment);

	}

	public void showOrHideSlidingMenu() {
		if (binding.slidingmenu.isMenuShowing()) {
			binding.slidingmenu.showContent();
		} else {
			binding.slidingmenu.showMenu();
		}
	}

	/**
	 * 根据不同的下标切换显示的fragment和底部按钮的图片
	 */
	public void switchTab(int index) {
		// Selecting the tab that is already shown does nothing.
		if (currentIndex == index) {
			switch (index) {
			case 2:
				break;
			}
			return;
		}
		// Every stored fragment other than the target is hidden, so only one tab is visible at a
		// time.
		for (int i = 0, length = mFragments.size(); i < length; i++) {
			int key = mFragments.keyAt(i);
			if (key != index) {
				hideFragment(mFragments.get(key));
			}
		}
		showFragment(mFragments.get(index));
		changeBtnState(index);
		// Must be assigned after changeBtnState, which compares against the previous index
		// (currentIndex == 2) to reset the live button's tag.
		currentIndex = index;
	}

	/**
	 * Tab buttons route through the presenter and hide the broadcast wrapper. btn_room starts
	 * streaming without changing the current tab.
	 */
	public View.OnClickListener switchTabOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.care_about_btn:
				presenter.switchTab(1);
				contentBinding.broadcastViewWrapper.setVisibility(View.GONE);
				break;
			case R.id.zhaixin_btn:// 首页
				presenter.switchTab(0);
				contentBinding.broadcastViewWrapper.setVisibility(View.GONE);
				break;
			case R.id.treasure_btn://寨心相关
				presenter.switchTab(3);
				contentBinding.broadcastViewWrapper.setVisibility(View.GONE);
				break;
			case R.id.layout_my_info:
				presenter.switchTab(4);
				contentBinding.broadcastViewWrapper.setVisibility(View.GONE);
				break;
			case R.id.btn_room:
				StartStreamFragment.startNormalStreaming(MainFragment.this);
				break;
			
			}
		}
	};

	private void showFragment(Fragment fragment) {
		showFragment(fragment, R.id.fl_fragment_container);
	}

	/**
	 * 根据不同的被点击的index 去刷新底部按钮的UI
	 */
	private void changeBtnState(int index) {
		// All four icons are deselected first, so exactly one ends up selected. The live case (2)
		// selects none.
		contentBinding.zhaixinBtn.selectIcon(false);
		contentBinding.layoutMyInfo.selectIcon(false);
		contentBinding.careAboutBtn.selectIcon(false);
		contentBinding.treasureBtn.selectIcon(false);
		presenter.verifyBottomChangeIcon();
		SettingManager.getInstance().isHomePageMenuPressSound();
		switch (index) {
		case 0: // 首页
			changeTextColor(contentBinding.zhaixinBtn.getmItemContent());
			contentBinding.zhaixinBtn.selectIcon(true);
			if (currentIndex == 2) {
				contentBinding.btnRoom.setTag(false);
			}
			break;
		case 1: // 关注
			changeTextColor(contentBinding.careAboutBtn.getmItemContent());
			contentBinding.careAboutBtn.selectIcon(true);
			if (currentIndex == 2) {
				contentBinding.btnRoom.setTag(false);
			}
			break;
		case 2: // 直播
			changeTextColor(null);
			isFirstClick = true;
			break;
		case 3: // 寨心相关
			isFromOtherSkip = false;
			changeTextColor(contentBinding.treasureBtn.getmItemContent());
			contentBinding.treasureBtn.selectIcon(true);
			if (currentIndex == 2) {
				contentBinding.btnRoom.setTag(false);
			}
			break;
		case 4:// 我的信息
			changeTextColor(contentBinding.layoutMyInfo.getmItemContent());
			contentBinding.layoutMyInfo.selectIcon(true);
			if (currentIndex == 2) {
				contentBinding.btnRoom.setTag(false);
			}
			break;
		}
	}
	/**
	 * 链接Socket的事件接收
	 *
	 * @param bus
	 */
	@Subscribe
	// UI的修改必须在主线程中进行的
	public void onEventMainThread(RecentEvent bus) {
		LogUtils.debug("--------------------接收到信息, 类型为：" + bus.recentType);
        setZhaiXinUnread(RecentChatManager.getInstance().getAllUnreadCount());
        // The shake only happens when the home tab (0) is not showing.
        if (currentIndex != 0) {
            shakeZhaixinBtn();
        }
	}
	
	/**
	 * The badge view is created once, lazily, and attached to treasureBtn. A positive count shows
	 * the unread drawable, and 0 or a negative count clears the background.
	 */
	private void setZhaiXinUnread(int unread) {
		if (mZhaiXinUnreadRemindView == null) {
			mZhaiXinUnreadRemindView = new RemindSignView(getContext());
			mZhaiXinUnreadRemindView.setTargetView(contentBinding.treasureBtn);
			mZhaiXinUnreadRemindView.setGravity(Gravity.TOP | Gravity.RIGHT);
			mZhaiXinUnreadRemindView.setBadgeMargin(0, 20, 15, 0);
			mZhaiXinUnreadRemindView.setRemindSignSize(7);
		}
		if (unread > 0) {
			mZhaiXinUnreadRemindView.setRemindSignBackground(R.drawable.shape_home_page_unread);
		} else {
			mZhaiXinUnreadRemindView.setRemindSignBackground(0);
		}
	}
	
	@Subscribe
	   public void onEvent(OnAnchorReconmmendEnvent env) {
        if (env != null) {
            // The recommendation page opens only while the app is in the foreground. Otherwise the
            // event is dropped.
            if (SystemTool.isAppOnForeground(getActivity())) {
                FragmentIntent fragmentIntent = new FragmentIntent(NotifyRecommendAnchorFragmentContainer.class);
                fragmentIntent.putString("json_key", env.dataJson);
                startFragment(fragmentIntent);
            }
        }
    }

	/**
	 * All four labels are reset to gray. A null selectTv, as in the live case, leaves every label
	 * gray.
	 */
	private void changeTextColor(TextView selectTv) {
		contentBinding.layoutMyInfo.getmItemContent().setTextColor(getResColor(R.color.gray));
		contentBinding.zhaixinBtn.getmItemContent().setTextColor(getResColor(R.color.gray));
		contentBinding.treasureBtn.getmItemContent().setTextColor(getResColor(R.color.gray));
		contentBinding.careAboutBtn.getmItemContent().setTextColor(getResColor(R.color.gray));
		if (selectTv != null) {
			selectTv.setTextColor(getResColor(R.color.orange_text_color));
		}
	}
	/**
	 * 做一个和摇一摇的效果
	 */
	private void shakeZhaixinBtn() {
		// Shakes while there are unread messages and stops the animation once the count reaches
		// zero.
		if(RecentChatManager.getInstance().getAllUnreadCount() > 0){
			if (contentBinding != null && contentBinding.treasureBtn != null) {
				ShakeByPropertyAnimHelper.getInstance().startZhaixinBtnShakeByPropertyAnim(contentBinding.treasureBtn.getItemIcon(), 1700);
			}
		}else{
			ShakeByPropertyAnimHelper.getInstance().stopShakeByPropertyAnim(contentBinding.treasureBtn.getItemIcon());
		}
	}
}
