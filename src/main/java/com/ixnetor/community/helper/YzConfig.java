/*
 * Sets up the application's shared services once at launch. A single YzConfig instance keeps the
 * application context and, in start(), loads settings, then starts statistics, then the Fresco
 * image pipeline over the app's OkHttp client. In debug builds it also reads a saved
 * test-environment flag and turns on Stetho and LeakCanary. It then starts sound and
 * loop-broadcast helpers.
 */
package com.ixnetor.community.helper;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.stetho.Stetho;
import com.squareup.leakcanary.LeakCanary;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.util.OkHttpUtils;
import com.ixnetor.community.util.YzSharedPrefUtils;

public class YzConfig {

	private Context context;
	public static boolean IS_TEST_ENVIRONMENT = false; // 切换访问地址(测试、正式服务器之间切换)

	public static boolean userOffline = false;

	private static YzConfig instance = null;

	public YzConfig()
	{

	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static YzConfig getInstance()
	{
		if(instance == null){
			instance = new YzConfig();
		}
		return instance;
	}

	public void start(Application application)
	{
		if (CommonConfig.DEBUG_MODE) {
			// Only in debug mode does a saved preference override the flag; if none is saved, the
			// current value is kept.
			IS_TEST_ENVIRONMENT = YzSharedPrefUtils.readBoolean("IS_TEST_ENVIRONMENT",
					IS_TEST_ENVIRONMENT);
		}

		// Must be set before the init steps below, because initImageLoader and Stetho read this
		// field.
		this.context = application;
		loadSettings();
		initTalkingData();
		initImageLoader();
		if (CommonConfig.DEBUG_MODE) {
			Stetho.initializeWithDefaults(context);
			LeakCanary.install(application);
		}
		SettingManager.getInstance().initConfig();
		SoundPoolManager.getInstance().init();
		LoopBroadcastHelper.getInstance().startLoopBroadcastThread();
	}

	/**
	 * 初始化图片加载框架
	 */
	private void initImageLoader()
	{
		ImagePipelineConfig pipelineConfig = OkHttpImagePipelineConfigFactory
				.newBuilder(context, OkHttpUtils.getOkHttp())
				.build();

		Fresco.initialize(context, pipelineConfig);

		ImageLoaderHelper.Config config = new ImageLoaderHelper.Config()
				.defaultPlaceHolder(R.mipmap.icon_placeholder)
				.defaultCirclePlaceHolder(R.mipmap.default_place_holder_circle);
		ImageLoaderHelper.init(config);
	}

	/**
	 * 初始化统计
	 */
	private void initTalkingData()
	{
		// The second argument is true only when debug mode is off.
		SystemTool.statisticsInit("YOUR_TALKINGDATA_APP_ID",
				(CommonConfig.DEBUG_MODE ? false : true), AccountInfoUtils.getCid());

	}

	/**
	 * 获取请求地址的基础部分
	 * 
	 * @return url地址的基础部分
	 */
	public static String getUrlLocalHeader()
	{
		return HostManager.INSTANCE.getApiHost();
	}

	/**
	 * 加载相关设置参数
	 */
	private void loadSettings()
	{
		SettingManager.getInstance().initConfig();
	}

}
