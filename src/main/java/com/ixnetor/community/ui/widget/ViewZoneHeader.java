/*
 * Header of a user's zone page that shows the wallet counts, name, avatar and background, level
 * marks, vehicle, live indicator and verification icons, and plays a short voice intro.
 * initZoneHeaderData fills all of these from a ZoneDataEntity and stores it, along with the uid,
 * for the click handlers. setmVoice has to run before the voice layout is tapped, because both the
 * click and the timer handler read mVoice. A tap on the voice layout goes from playOnLineVoice
 * (live-state check and file load) to playVoice (animation and one-second handler ticks up to the
 * media size). Other taps open the user's room with the bitmap captured while loading the
 * background, the diamond page, or the vehicle warehouse.
 */
package com.ixnetor.community.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.helper.VoiceLoadHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.zuojiawarehouse.fragment.ZuojiaWarehouseFragment;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelManagerUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.VoiceUtils;
import com.ixnetor.community.util.YzToastUtils;

public class ViewZoneHeader extends RelativeLayout implements View.OnClickListener {


	/**
	 * Stored by initZoneHeaderData; when true, opening the room passes 8 instead of 0 as the last
	 * argument.
	 */
	private boolean							isFromSearch;

	// 头像
	private YzImageView	mUserHeader;
	// 背景
	private YzImageView	mHeaderBg;
	// 钻石数
	private YzTextView									mDiamondCount;
	// 栀币数
	private YzTextView									mZhaiBiCount;
	// 用户昵称
	private YzTextView									mUserName;
	// 用户性别
	private YzTextView									mUserSex;
	// 用户年龄
	private YzTextView									mUserAge;
	// 用户地址
	private YzTextView									mUserCity;
	// 用户栀子号
	private YzTextView									mZhaiNum;
	// 播放图片
	private ImageView									mDisplayIcon;
	// 充值按钮
	private LinearLayout								mDiamondLayout;

	private RelativeLayout								mDiamondLayoutInner;
	private RelativeLayout								mZhaibiLayoutInner;

	private Activity									mActivity;

	/**
	 * Stays null until initZoneHeaderData receives non-null data; the live-icon click reads it and
	 * the vehicle click checks it first.
	 */
	private ZoneDataEntity								mDataEntity			= null;
	// 默认不播放音频
	private boolean										isAudioEnd			= true;
	// 声音资源
	private RespVideoAudioEntity.VoicesBean									mVoice;

	private LinearLayout								voice_view;											// 播放语音布局

	private YzImageView									icon_play;											// 播放语音图标

	private YzTextView									time_count_tv;			// 播放时长

	// 图标
	private AnimationDrawable							voiceAnim;
	private BaseView									mBaseView;

	private CircleTextView								circle_tv_user_grade;									// 用户等级
	private YzImageView									yzivRichLevelCrown;										// 用户等级皇冠

	// 栀子驾到
	private YzImageView									yiv_zone_motoring_icon;
	private YzTextView									ytv_zone_motoring_name;
	private LinearLayout								ll_zone_motoring;

	private YzImageView									mIconOfficialVerify;									// 官方验证标志
	private YzImageView									mIconVoiceLiveVerify;									// 语音直播验证标志
	private YzImageView									mIconVideoLiveVerify;									// 视频直播验证标志

	/**
	 * Original bitmap delivered by the background load callback; the live-icon click replaces it
	 * with a 100x100 scaled copy before passing it to the room.
	 */
	private Bitmap loadBitmap;

	private YzImageView iv_level_icon;

	private TextView rank_level_tv;

	public ViewZoneHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both constructors end up here, so the context must be an Activity or the cast throws
		// ClassCastException.
		mActivity = (Activity) context;
		initView();
	}

	/**
	 * Chains to the XML constructor so the views exist first; a header inflated from XML keeps
	 * mBaseView null, and the room, diamond and warehouse clicks use it.
	 */
	public ViewZoneHeader(BaseView baseView, Context context) {
		this(context, null);
		this.mBaseView = baseView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void initView() {
		// attachToRoot true makes this layout the parent, so the findViewById calls below search
		// the inflated children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_zone_homepage_header, this, true);
		mUserHeader = (YzImageView) findViewById(R.id.iv_user_icon);
		mHeaderBg = (YzImageView) findViewById(R.id.header_bg_iv);
		mDiamondCount = (YzTextView) findViewById(R.id.zone_diamond_count);
		mZhaiBiCount = (YzTextView) findViewById(R.id.zone_zhaibi_count);
		mUserName = (YzTextView) findViewById(R.id.zone_user_name_tv);
		mUserSex = (YzTextView) findViewById(R.id.zone_sex_tv);
		rank_level_tv = (TextView) findViewById(R.id.rank_level_tv);
		mUserAge = (YzTextView) findViewById(R.id.zone_age_tv);
		mUserCity = (YzTextView) findViewById(R.id.zone_city_tv);
		mZhaiNum = (YzTextView) findViewById(R.id.zone_zhai_num_tv);
		mDisplayIcon = (ImageView) findViewById(R.id.zone_display_icon);
		mDiamondLayout = (LinearLayout) findViewById(R.id.diamond_layout);
		mDiamondLayoutInner = (RelativeLayout) findViewById(R.id.diamond_layout_inner);
		mZhaibiLayoutInner = (RelativeLayout) findViewById(R.id.zhaibi_layout_inner);

		circle_tv_user_grade = (CircleTextView) findViewById(R.id.circle_tv_user_grade);
		yzivRichLevelCrown = (YzImageView) findViewById(R.id.yziv_rich_level_crown);

		yiv_zone_motoring_icon = (YzImageView) findViewById(R.id.yiv_zone_motoring_icon);
		ytv_zone_motoring_name = (YzTextView) findViewById(R.id.ytv_zone_motoring_name);
		ll_zone_motoring = (LinearLayout) findViewById(R.id.ll_zone_motoring);

		voice_view = (LinearLayout) findViewById(R.id.voice_view);
		icon_play = (YzImageView) findViewById(R.id.icon_play);
		time_count_tv = (YzTextView) findViewById(R.id.time_count_tv);

		mIconOfficialVerify = (YzImageView) findViewById(R.id.icon_official);
		mIconVoiceLiveVerify = (YzImageView) findViewById(R.id.icon_voic_live);
		mIconVideoLiveVerify = (YzImageView) findViewById(R.id.icon_video_live);
		
		iv_level_icon = (YzImageView) findViewById(R.id.iv_level_icon);

		// Only these five views get this listener, and their ids are the cases handled in onClick.
		ll_zone_motoring.setOnClickListener(this);
		mDiamondLayoutInner.setOnClickListener(this);
		mZhaibiLayoutInner.setOnClickListener(this);
		mDisplayIcon.setOnClickListener(this);
		voice_view.setOnClickListener(this);

	}

	/**
	 * Shows the full clip length before any playback, e.g. a media size of 3 reads 3''; the
	 * argument must be non-null.
	 */
	public void setmVoice(RespVideoAudioEntity.VoicesBean mVoice) {
		this.mVoice = mVoice;
		// 赋值过后，更新时间
		updateTimeView(mVoice.getMediaSize());
		// 显示语音布局
		voice_view.setVisibility(VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击显示播放
		case R.id.zone_display_icon:
			// The bitmap is scaled on every tap, and the result replaces the stored one.
			loadBitmap = ImageUtil.zoomBitmap(loadBitmap, 100, 100);

			// The user's uid serves as the room id.
			RoomLiveEntity roomEntity = new RoomLiveEntity.Builder()
					.roomId(mDataEntity.getUid())
					.nickname(mDataEntity.getNickname())
					.face(mDataEntity.getFace())
					.level(mDataEntity.getLevel())
					.build();

			BusinessHelper.getInstance().goNormalRoom(mBaseView, roomEntity, mDataEntity.getNickname(), loadBitmap, null, 0, false,  isFromSearch ? 8 :0);
			break;

		case R.id.voice_view:
			playOnLineVoice(mVoice.getMediaUrl());
			break;
		// Both wallet areas open the same fragment.
		case R.id.diamond_layout_inner:
		case R.id.zhaibi_layout_inner:
			mBaseView.startFragment(MyDiamondFragment.class);
			break;

		case R.id.ll_zone_motoring:
			if (mDataEntity != null) {
				FragmentIntent fragmentIntent = new FragmentIntent(ZuojiaWarehouseFragment.class);
				// Passes mUsreID, the uid argument of initZoneHeaderData, not the entity's own
				// uid.
				fragmentIntent.putString("user_id", mUsreID);
				mBaseView.startFragment(fragmentIntent);
			}
			break;
		}
	}

	private String mUsreID = "";

	/**
	 * 初始化用户主页数据
	 *
	 * @param data
	 *            用户数据
	 */
	public void initZoneHeaderData(ZoneDataEntity data, String uid, boolean isFromSearch) {
		// Null data returns before any field changes, so the earlier display and stored entity
		// remain.
		if (data == null) {
			return;
		}

		this.isFromSearch = isFromSearch;

		mUsreID = uid;
		this.mDataEntity = data;
		// 刷新钻石数量
		refreshDiamond(data.getDiamond());
		// 刷新栀币数量
		refreshCointCount(data.getCoin());
		// The background is requested as a square of screen width; a 1080 px wide screen asks for
		// 1080x1080.
		int imageWidth = ScreenUtils.getScreenWidth(getContext());// 背景图片的宽高，跟屏幕一样宽
		// 刷新用户头像
		ImageLoaderHelper.getInstance().showFixImage(HttpUrls.ALI_SERVER_ADDRESS + data.getFace(),
				mHeaderBg, imageWidth, imageWidth, -1, new IBitmapListener() {

					@Override
					public void getOriginalBitmap(Bitmap bitmap) {

						// Only the original bitmap is kept, for the live-icon click; the other
						// callbacks do nothing.
						loadBitmap = bitmap;

					}

					@Override
					public void getBlurBitmap(Bitmap bitmap) {

					}

					@Override
					public void onUiThreadFinish(Drawable drawable) {

					}

					@Override
					public void onFail(Exception e) {

					}
				});
		ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(data.getFace()), mUserHeader);
		mDiamondCount.setText(data.getDiamond() + "");// 钻石
		mZhaiBiCount.setText(data.getCoin() + "");// 栀币
		mUserName.setText(data.getNickname());// 用户昵称
		mUserName.setTextColor(LevelManagerUtils.getInstance().getColorByLevel(data.getLevel(), false));// 用户昵称显示
		// Sex 0 selects the first string; any other value selects the second.
		mUserSex.setText(((data.getSex() == 0) ? getResources().getString(R.string.beatiful_gril) : getResources()
				.getString(R.string.handsome_boy)));// 用户性别
		// An age of 0 shows an empty label rather than "0".
		if (data.getAge() != 0) {
			mUserAge.setText(data.getAge() + "");
		} else {
			mUserAge.setText("");
		}
		mUserCity.setText(data.getAddr());// 用户地址
		mZhaiNum.setText(data.getUid() + "");// 用户栀子号

		// Only a positive level shows and updates the level icon; other levels leave its state as
		// it is.
		if(data.getLevel() > 0){
			iv_level_icon.setVisibility(View.VISIBLE);
			LevelManagerUtils.getInstance().updateLevelUiIcon(data.getLevel(), iv_level_icon);
		}
		circle_tv_user_grade.setTextContent(data.getLev() + "");// 用户等级
		// Only exactly 1 shows the live icon.
		if (1 == data.getIslive()) {
			mDisplayIcon.setVisibility(View.VISIBLE);
		} else {
			mDisplayIcon.setVisibility(View.GONE);
		}

		ZoneDataEntity.VehicleEntity vehicleEntity = data.getVehicle();

		if (vehicleEntity != null) {
			ll_zone_motoring.setVisibility(View.VISIBLE);
			// 驾驶图标
			ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(vehicleEntity.getResource()), yiv_zone_motoring_icon, 100, 64, -1);
			ytv_zone_motoring_name.setText(vehicleEntity.getMname()); // 驾驶工具名称
		} else {
			// INVISIBLE keeps the row's space in the layout, unlike GONE.
			ll_zone_motoring.setVisibility(View.INVISIBLE);
		}
		setRichLevelCrown(data.getLevel());// 皇冠
		// Final so the anonymous config listener can capture it.
		final ZoneDataEntity.ChatAccompanyVo chatAccompanyVo = data.getChatAccompany();


		// The verification icons wait for the asynchronous config: both isfree == 1 and a failed
		// fetch hide all three icons, and only a non-free config with accompany data can show
		// them.
		UserConfigHelper.getInstance().startSyncConfig(new UserConfigHelper.ConfigGetterListener() {
			@Override
			public void onSuccess(RespUserConfig respUserConfig) {
				if (respUserConfig.mediaControl.isfree == 1) {
					showVertifyLayout(chatAccompanyVo, true);// 显示性别及认证结果
				} else {
					showVertifyLayout(chatAccompanyVo, false);
				}
			}

			@Override
			public void onFail() {
				showVertifyLayout(chatAccompanyVo, true);// 显示性别及认证结果
			}
		});


	}

	private void showVertifyLayout(ZoneDataEntity.ChatAccompanyVo chatAccompanyVo, boolean isFree) {
		// Each auth state counts only when it equals 2; e.g. video 2 and audio 0 show the video
		// and official icons and hide the voice icon.
		if (chatAccompanyVo != null && !isFree) {
			// 显示视频邀请、语音邀请的小图标
			if (chatAccompanyVo.getVideoAuthState()
					== 2) {
				mIconVideoLiveVerify.setVisibility(View.VISIBLE);
			} else {
				mIconVideoLiveVerify.setVisibility(View.GONE);
			}

			if (chatAccompanyVo.getAudioAuthState() == 2) {
				mIconVoiceLiveVerify.setVisibility(View.VISIBLE);
			} else {
				mIconVoiceLiveVerify.setVisibility(View.GONE);
			}

			// 如果视频、语音邀请任意一个通过，就显示勾
			if (2 == chatAccompanyVo.getVideoAuthState()
					|| 2 == chatAccompanyVo.getAudioAuthState()) {
				mIconOfficialVerify.setVisibility(View.VISIBLE);
			} else {
				mIconOfficialVerify.setVisibility(View.GONE);
			}
		} else {
			mIconVideoLiveVerify.setVisibility(View.GONE);
			mIconVoiceLiveVerify.setVisibility(View.GONE);
			mIconOfficialVerify.setVisibility(View.GONE);
		}
	}

	public void refreshMyZuojia(String resource, String mname) {
		// Uses the same 100x64 size as the vehicle icon in initZoneHeaderData.
		ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(resource), yiv_zone_motoring_icon, 100, 64, -1);
		ytv_zone_motoring_name.setText(mname);
	}

	private String getDisplayName(ZoneDataEntity data) {
		// A non-empty title wins over the nickname; null data gives "".
		return (data == null) ? "" : (StringUtils.isEmpty(data.getTitle()) ? data.getNickname() : data.getTitle());
	}

	public void refreshUserHeader(String userIcon) {
		// The icon string is used as given, whereas initZoneHeaderData prefixes the server address
		// constant to the face path.
		ImageLoaderHelper.getInstance().showFixImage(userIcon, mHeaderBg, -1, -1, R.mipmap.icon_placeholder_face);
		ImageLoaderHelper.getInstance().showSmallImage(userIcon, mUserHeader);
	}

	public void refreshUserName(String nickName) {
		mUserName.setText(nickName);
	}

	/**
	 * 刷新年龄与星座信息
	 */
	public void refreshAgeStar(int sex, int age, String star) {
		// Only the age is written, and 0 shows as "0", unlike initZoneHeaderData, which blanks it.
		mUserAge.setText(age + "");// 用户年龄
	}

	/**
	 * 刷新用户地址
	 */
	public void refreshUserAddr(String addr) {
		mUserCity.setText(addr);// 用户地址
	}

	/**
	 * 刷新用户性别
	 */
	public void refreshUserSex(int sex) {
		// Literal strings here; sex 0 picks the first.
		mUserSex.setText((sex == 0 ? "美女" : "帅哥"));
	}

	/**
	 * 设置充值按钮是否隐藏
	 *
	 * @param visiable
	 */
	public void setmDiamondLayoutVisiable(boolean visiable) {
		// GONE also removes the layout's space.
		if (visiable) {
			mDiamondLayout.setVisibility(View.VISIBLE);
		} else {
			mDiamondLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 播放声音
	 */
	private void playVoice(String voicePath) {
		// Ignored unless the previous clip has ended.
		if (isAudioEnd) {
			isAudioEnd = false;
			// Each playback inflates a fresh AnimationDrawable from the resource.
			voiceAnim = (AnimationDrawable) (getContext().getResources().getDrawable(
					R.drawable.anim_other_zone_voices_play));
			voiceAnim.start();
			icon_play.setImageDrawable(voiceAnim);
			// Drops any pending tick; arg1 = 1 marks the first tick so the handler resets its
			// counter.
			mHandler.removeMessages(0);
			mHandler.sendMessageDelayed(mHandler.obtainMessage(0, 1, 0), 1000);
			time_count_tv.setText("0''");
			// The player's end callback and the handler timer run independently; the callback
			// restores the flag and the static icon.
			VoiceUtils.getInstance().playVoice(voicePath, new VoiceUtils.PlayAudioListener() {
				// 实现接口
				@Override
				public void isPlayEnd(boolean isPlay, ImageView iv_play) {
					// 播放结束，图标为静态图片
					isAudioEnd = true;
					voiceAnim.stop();
					icon_play.setImageResource(R.mipmap.icon_other_zone_voices_play_3);

				}

				public void isOtherClick(boolean isSame, ImageView currentImageView, AnimationDrawable currentAnim,
						View parentView, SingleVoiceMessage LastMessage, int currentPosition,
						AnimationDrawable lastAnim) {

					// 点击其他播放按钮 动画停止
					lastAnim.stop();

				}
			});
		}
	}

	public void playOnLineVoice(String voicePath) {
		// Live states 1 and 2 block playback with a toast; any other state loads the voice.
		switch (BaseLivePresentImpl.getLiveState()){
			// 正在观看直播
			case 1:
				YzToastUtils.show(getContext().getString(R.string.is_watching_living));
				break;

			// 正在直播
			case 2:
				YzToastUtils.show(getContext().getString(R.string.is_living_now));
				break;

			default:
				// On success, the path returned by the loader is played, not the original URL.
				VoiceLoadHelper.load(voicePath, new VoiceLoadHelper.OnLoadVoiceListener() {
					@Override
					public void onSuccess(String path) {
						playVoice(path);
					}
					@Override
					public void onFailure() {
						YzToastUtils.show(getContext().getString(R.string.zone_play_voice_fail));
					}
				});
				break;
		}
	}

	/**
	 * timeCount lives in the handler and is reset after reaching the media size or on the first
	 * tick of a new playback. For size 3
	 * the label reads 0'' at start, then 0, 1, 2 at 1 s, 2 s and 3 s, then 3 at 4 s, and ticking
	 * stops.
	 */
	private Handler	mHandler	= new Handler() {
		int	timeCount	= 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the first message, sent from playVoice, carries arg1 = 1; later ticks come from
			// sendEmptyMessageDelayed with arg1 = 0.
			if (msg.arg1 == 1) {
				timeCount = 0;
			}
			// mVoice is read on every tick.
			if (timeCount < mVoice.getMediaSize()) {
				updateTimeView(timeCount);// 更新用户播放界面上的时间
				timeCount++;
				mHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				timeCount = 0;
				updateTimeView(mVoice.getMediaSize());
				// Cancels any queued tick so counting stops.
				mHandler.removeMessages(0);
			}
		}
	};

	private void updateTimeView(int time) {
		// Seconds get a two-apostrophe suffix, e.g. 5 becomes 5''.
		time_count_tv.setText(time + "''");
	}

	/**
	 * 刷新钻石数
	 */
	public void refreshDiamond(int diamond) {
		mDiamondCount.setText(diamond + "");
	}

	/**
	 * 刷新栀币数
	 */
	public void refreshCointCount(int coinCount) {
		mZhaiBiCount.setText(coinCount + "");
	}

	/**
	 * 设置富豪等级皇冠
	 */
	public void setRichLevelCrown(int richLevel) {
		// The level helper gets both the crown image and rank_level_tv to update.
		LevelManagerUtils.getInstance().updateLevelCrown(richLevel, yzivRichLevelCrown, rank_level_tv);
	}
}
