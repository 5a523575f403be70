package com.ixnetor.community.ui.biz.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.TestActivity;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMainLeftMenuBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.main.contract.MenuContract;
import com.ixnetor.community.ui.biz.main.model.MainLeftMenuModel;
import com.ixnetor.community.ui.biz.main.presenter.MainLeftMenuPresenter;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyIncomeFragment;
import com.ixnetor.community.ui.biz.pay.fragment.TaskRoomFragment;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.LevelManagerUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Left sliding menu: shows the current user's avatar, level, id, diamonds and gold, plus entry
 * points to the account pages.
 */
public class MainLeftMenuFragment extends YzBaseFragment<FragmentMainLeftMenuBinding, MainLeftMenuModel, MainLeftMenuPresenter>
		implements MenuContract.View {

	private RespSyncMe.UserEntity me;
	@BindView(R.id.iv_blur)
	YzImageView ivBlur;//背景模糊图
	@BindView(R.id.tv_lev)
	CircleTextView tvLev;//等级
	@BindView(R.id.iv_head)
	YzImageView ivHead;//头像
	@BindView(R.id.head_rich_bg)
	RichBgWithIconView headRichBg;//头像背景
	@BindView(R.id.tv_nickname)
	YzTextView tvNickname;//昵称
	@BindView(R.id.tv_zhai_id)
	YzTextView tvZhaiId;//yabo号
	@BindView(R.id.tv_diamond_count)
	YzTextView tvDiamondCount;//钻石
	@BindView(R.id.tv_gold_count)
	YzTextView tvGoldCount;//金币


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main_left_menu;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		// Views are bound before loadData, because onLoadDataResult writes into these bound
		// fields.
		ButterKnife.bind(this, binding.getRoot());
		registerEventBus();
		//进来先加载一次数据
		presenter.loadData();
	}

	/**
	 * Called from MainFragment's menu-opened listener. The null check skips the sync if no
	 * presenter exists yet.
	 */
	public void synFromServer() {
		if (presenter != null)
			presenter.syncFromServer();
	}

	@Override
	public void onLoadDataResult(boolean isSuccess, String failMsg) {
		//网络数据同步后 加载显示数据
		if (isSuccess) {
			// me stays null until the first successful load; until then the copy-id branch of
			// onClick copies nothing.
			me = AccountInfoUtils.getCurrentUser();
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(me.face), ivHead);//头像
			headRichBg.setFaceBgAndLevelIconByLevel(me.level);//头像背景
			tvNickname.setTextColor(LevelManagerUtils.getInstance().getColorByLevel(me.level, false));//昵称颜色
			tvNickname.setText(me.nickname);//昵称
			// Concatenating with "" passes a String, so a numeric value is never taken as a
			// resource id by setText.
			tvLev.setTextContent("" + me.lev);//等级
			tvZhaiId.setText(ResourceUtils.getString(R.string.yabo_id_str) + me.uid);//yabo号
			tvDiamondCount.setText("" + me.diamond);//钻石
			tvGoldCount.setText("" + me.gold);//金币
			//头像的模糊图
			blurBitmap(UiTool.getSrcPic(me.face));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Paired with registerEventBus in initView, so EditInfoEvent stops arriving once the view
		// is gone.
		unregisterEventBus();
	}

	private void blurBitmap(String url) {
		// The image loads into a throwaway YzImageView at 100x100. Only the blurred bitmap is
		// used, and it is placed in ivBlur.
		ImageLoaderHelper.getInstance().showFixImage(this, url,
				new YzImageView(getContext()),
				100, 100,
				R.mipmap.default_place_holder_circle,
				new IBitmapListener() {
					@Override
					public void getOriginalBitmap(Bitmap bitmap) {
					}

					@Override
					public void getBlurBitmap(Bitmap bitmap) {
						ivBlur.setImageBitmap(bitmap);
					}

					@Override
					public void onUiThreadFinish(Drawable bitmap) {

					}

					@Override
					public void onFail(Exception e) {
					}

				},
				30, true);
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@OnClick({R.id.ll_my_zone, R.id.ll_my_diamond, R.id.ll_my_earn,
			R.id.ll_my_verify, R.id.ll_my_task, R.id.ll_my_zhai_num,
			R.id.ll_my_service, R.id.ll_yz_store, R.id.ll_help,
			R.id.ll_my_game, R.id.tv_setting, R.id.ll_my_recharge,R.id.iv_head,
	R.id.rl_top})
	void onClick(View view) {
		switch (view.getId()) {
			// The avatar, the top area and the zone entry all open the same zone page.
			case R.id.ll_my_zone:
			case R.id.iv_head:
			case R.id.rl_top://我的空间
				startFragment(MyZonePageFragment.class);
				break;
			case R.id.ll_my_diamond:
				startFragment(MyDiamondFragment.class);
				break;
			case R.id.ll_my_earn:
				startFragment(MyIncomeFragment.class);
				break;
			case R.id.ll_my_verify:
				startFragment(PersonVerifyFragment.class);
				break;
			case R.id.ll_my_task:
				startFragment(TaskRoomFragment.class);
				break;
			case R.id.ll_my_zhai_num:
				//测试内存泄露
				if (CommonConfig.DEBUG_MODE) {
					YzToastUtils.show("测试内存泄露");
					getBaseActivity().startActivity(new Intent(getBaseActivity(), TestActivity.class));
					getBaseActivity().finish();
				} else if (me != null) {
					ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText(null, "" + me.uid));
					YzToastUtils.show(activity.getString(R.string.copy_zhai_number_succeed));
				}
				break;
			//客服
			case R.id.ll_my_service:
				KeFuFragment.start(this, "1000");
				break;
			case R.id.ll_yz_store:
				GoWebHelper.getInstance().goWeb(this, HttpUrls.URL_ZUOJIA_STORE, null, null, null, 0, false, true, false);
				break;
			case R.id.ll_help:
				GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_HELP, true, false);
				break;
			case R.id.ll_my_game:
				AlbumSelectActivity.startCameraFragment(this, 6, "最多选择6张", 3, true, 0);
				break;
			case R.id.tv_setting:
				startFragment(SettingFragment.class);
				break;
			case R.id.ll_my_recharge:
				startFragment(BuyDiamondFragment.class);
				break;
			default:
				break;
		}
	}



	@Subscribe
	public void onEvent(EditInfoEvent event) {
		// Only event types 1 and 3 reload the header. Other types are ignored.
		switch (event.type) {//重新加载头部数据
			case 1:
			case 3:
				presenter.loadData();
				break;
		}
	}
}
