/*
 * Caches several categories of server-provided hot data as JSON strings in shared preferences, one
 * key per HotDataType. The singleton reads the cached beans once, when it is built, into final
 * fields. checkUpdate sends their md5 values to the server, which answers with one flag per
 * category; for each flagged category the old cache is deleted and fresh data is fetched from that
 * type's URL and saved. Recharge data takes its own request path, in which server code -2 means
 * nothing changed. Callers read cached beans directly, or through the callback variant, which
 * falls back to the network when nothing is cached.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.entity.hotdata.RespMotoringList;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.entity.net.ExpressionHotData;
import com.ixnetor.community.entity.net.GiftCountHotData;
import com.ixnetor.community.entity.net.HotDataChecking;
import com.ixnetor.community.entity.net.LevelHotData;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;

/**
 * 热数据更新，从服务器获取
 */
public class HotDataUpdateHelper {
	/**
	 * These initializers run once, when the singleton is constructed, and later saves do not
	 * change them, so checkUpdate always sends the md5 values captured at that time.
	 */
	private final RechargeHotData     rechargeHotData	= getHotDataObjByType(RechargeHotData.class,HotDataType.RECHARGE_DATA);	//充值点数据
	/**
	 * Unlike the other fields, the mount data is read from ResourceListUpdateHelper's local store
	 * rather than from this class's preference keys.
	 */
	private final RespMotoringList	  zuojiaHotData 	= ResourceListUpdateHelper.getInstance().getResourceGiftListFromLocalData(4, RespMotoringList.class);	//坐骑数据
	private final GiftCountHotData    giftCountHotData	= getHotDataObjByType(GiftCountHotData.class,HotDataType.GIFT_COUNT_DATA);			//礼物数量热数据
	private final BannerHotData 	  bannerHotData     = getHotDataObjByType(BannerHotData.class,HotDataType.BANNER_DATA);				//banner
	private final LevelHotData 		  levelHotData	    = getHotDataObjByType(LevelHotData.class,HotDataType.LEVEL_DATA);
	private final ExpressionHotData   expressionHotData = getHotDataObjByType(ExpressionHotData.class,HotDataType.EXPRESSION_DATA);
	private static HotDataUpdateHelper instance;

	public static synchronized HotDataUpdateHelper getInstance() {
		if (instance == null) {
			instance = new HotDataUpdateHelper();
		}
		return instance;
	}

	private HotDataUpdateHelper() {
	}

	public void checkUpdate() {
		// A category with no cached bean sends an empty md5 instead of failing on null.
		String rechargeHotDataMd5 = rechargeHotData == null ? "" : rechargeHotData.md5;
		String zuojiaHotDataMd5 = zuojiaHotData == null ? "" : zuojiaHotData.motringMd5;
		String giftCountHotDataMd5 = giftCountHotData == null ? "" : giftCountHotData.md5;
		String bannerHotDataMd5 = bannerHotData == null ? "" : bannerHotData.getBannerMd5();
		String levelHotDataMd5 = levelHotData == null ? "" : levelHotData.getLevelMd5();
		String expressionHotDataMd5 = expressionHotData == null ? "" : expressionHotData.expressionMd5 ;
		HttpUtils.hotDataUpdateChecking(rechargeHotDataMd5, null, zuojiaHotDataMd5, giftCountHotDataMd5,expressionHotDataMd5, bannerHotDataMd5, null, levelHotDataMd5).subscribeHttpRequest(new RxCallbackSubscriber<HotDataChecking>() {

			@Override
			public void onSuccess(HotDataChecking bean) {
				// Mount data is always handed to ResourceListUpdateHelper with the server's
				// motoring value, whatever that value is; only the four categories below are gated
				// by flags.
				ResourceListUpdateHelper.getInstance().getReourceList(null, bean.motoring, 4,RespMotoringList.class);
				if (bean.giftcount) {
					LogUtils.i("礼物数量数据需要更新");
					// The literal matches getDataKeyByType(GIFT_COUNT_DATA), so both the cached
					// file and the preference entry are removed before the new download saves
					// under the same key.
					deleteOldData("hot_data_gift_count_version2");
					updateHotDataByType(GiftCountHotData.class, null, HotDataType.GIFT_COUNT_DATA);
				}
				if(bean.banner){
					LogUtils.i("banner热数据需要更新");
					deleteOldData("hot_data_banner_version2");
					updateHotDataByType(BannerHotData.class, null, HotDataType.BANNER_DATA);
				}
				if (bean.level) {
					LogUtils.i("等级热数据需要更新");
					deleteOldData("hot_data_level_version2");
					updateHotDataByType(LevelHotData.class, null, HotDataType.LEVEL_DATA);
				}
				if(bean.expression){
					LogUtils.i("experssion热数据需要更新");
					deleteOldData("hot_data_expression_version2");
					updateHotDataByType(ExpressionHotData.class, null, HotDataType.EXPRESSION_DATA);
				}
			}

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				LogUtils.i("check hot update faield");
			}

			@Override
			public void onException(Throwable throwable) {
				LogUtils.i("check hot update faield");
			}
		});
		// Recharge data is checked on every call and does not wait for or depend on the checking
		// response above; both requests are in flight together.
		checkRechargeHotData(null, rechargeHotDataMd5);
	}

	/**
	 * Called with a null callback from checkUpdate, and with an empty md5 on a first fetch. Unlike
	 * updateHotDataByType, the saved bean is not stamped with hotDataVersion.
	 */
	private <T extends BaseHotDataBean> void checkRechargeHotData(final HotDataCallback<T> callback, String rechargeHotDataMd5) {
		HttpUtils.updateRechargeHotData(rechargeHotDataMd5).subscribeUiHttpRequest(new RxCallbackSubscriber<T>() {

			@Override
			public void onSuccess(T bean) {
				if (bean.httpRequestSuccess()) {
					LogUtils.debug("充值点热数据更新成功-----");
					saveHotDataBean(bean, "hot_data_recharge_version2");
					if(callback != null){
						callback.success(bean);
					}
				}else{
					// Code -2 is the server's "no update needed" answer. It reaches the callback
					// as fail(), just like a real failure, so callers cannot tell the two apart.
					if (-2 == bean.getCode()) { // 数据无需更新
						LogUtils.debug("充值点热数据无需更新");
						if(callback != null){
							callback.fail();
						}
					}else{
						//数据更新失败
						LogUtils.debug("充值点热数据更新失败---- = "+bean.getDetail());
						if(callback != null){
							callback.fail();
						}
					}
				}
			}
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				// The base handling runs first; the callback is told afterwards.
				super.onFailed(errorCode, errorMsg);
				if(callback != null){
					callback.fail();
				}
				LogUtils.debug("获取充值点数据失败");
			}
			@Override
			public void onException(Throwable throwable) {
				super.onException(throwable);
				if(callback != null){
					callback.fail();
				}
				LogUtils.debug("获取充值点数据异常");
			}
		});
	}
	
	
	/**
	 * 删除过期的数据缓存
	 */
	public void deleteOldData(String shapeType) {
		// Builds the same path as getDir and ignores whether the delete succeeded, then also drops
		// the preference entry that getHotDataObjByType reads.
		File file = getDir(shapeType); 
		file.delete();
		SharedPrefUtils.remove(shapeType) ;
	}

	private File getDir(String shapeType) {
		// For a hot-data directory "D" and the key "hot_data_level_version2", this builds the path
		// "D/hot_data_level_version2".
		StringBuilder dirString = new StringBuilder(FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_HOT_DATA));
		dirString.append("/");
		dirString.append(shapeType);
		return new File(dirString.toString());
	}
	
	
	/** 从网络获取热数据并缓存
	 */
	public <T extends BaseHotDataBean> void updateHotDataByType(final Class clazz, final HotDataCallback callback,HotDataType hotDataType) {
		// Only types that have both a key and a URL can work here. RECHARGE_DATA maps to an empty
		// URL, which is why recharge data goes through checkRechargeHotData instead.
		final String type_key = getDataKeyByType(hotDataType);
		final String url = getDataUrlByType(hotDataType);
		final RxCallbackSubscriber<T> rxCallback = new RxCallbackSubscriber<T>() {
			@Override
			public void onSuccess(T bean) {
				LogUtils.debug("------------updateHotDataByType-----------" + "资源请求成功" + "--" + bean.getClass().getSimpleName());
				// Stamps the current app version code on the bean before saving, so the cached
				// JSON records which build fetched it.
				bean.hotDataVersion = SystemTool.getAppVersionCode(YzApplication.context);
				saveHotDataBean(bean, type_key);
				if (callback != null) {
					callback.success(bean);
				}
			}
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				// 返回网络数据json失败
				if (callback != null) {
					callback.fail();
				}
			}

			@Override
			public void onException(Throwable throwable) {
				// 网络异常
				LogUtils.i("failed of request resource");
				if (callback != null) {
					callback.fail();
				}
			}
		};
		// An exception thrown while building or subscribing to the request is only printed; in
		// that case the callback receives neither success nor fail.
		try {
			HttpUtils.<T> updateHotData(url, clazz).subscribeUiHttpRequest(rxCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取热数据
	 */
	public <T extends BaseHotDataBean> void getHotDataObjByType(Class<T> clazz, HotDataType hotDataType,HotDataCallback<T> callback){
		// Cache first: a successful parse returns right away through the callback without any
		// network call.
		T t = getHotDataObjByType(clazz, hotDataType);
		if(t != null){
			if(callback != null){
				callback.success(t);
			}
		//本地无缓存，从服务器获取
		}else{
			//充值点特殊处理。首次获取时，md5传空
			if(hotDataType == HotDataType.RECHARGE_DATA){
				// An empty md5 asks the recharge endpoint for the full data, because there is no
				// local copy to compare against.
				checkRechargeHotData(callback, "");
			}else{
				updateHotDataByType(clazz, callback, hotDataType);
			}
		}
	}
	
	/**
	 * 获取热数据对象
	 */
	public <T extends BaseHotDataBean> T getHotDataObjByType(Class<T> clazz, HotDataType hotDataType) {
		String type_key = getDataKeyByType(hotDataType);
		// The key comes from getDataKeyByType, so a type without a mapping reads the empty-string
		// key.
		String jsonStr = SharedPrefUtils.readString(type_key);
		T t = null;
		// A missing or empty string yields null.
		if (StringUtils.isNotEmpty(jsonStr)) {
			t = JsonUtils.getBean(clazz, jsonStr);
		} 
		return t;
	}

	/**
	 * The strings must stay equal to the literals passed to deleteOldData in checkUpdate, or stale
	 * entries survive an update. ADVERTISE_DATA has no case and yields "".
	 */
	public String getDataKeyByType(HotDataType hotDataType) {
		String type_key = "";
		switch (hotDataType) {
		case LEVEL_DATA:
			type_key = "hot_data_level_version2";
			break;
		case ZUOJIA_DATA:
			type_key = "hot_data_zuojia_version2";
			break;
		case GIFT_DATA:
			type_key = "hot_data_gift_version2";
			break;
		case RECHARGE_DATA:
			type_key = "hot_data_recharge_version2";
			break;
		case BANNER_DATA:
			type_key = "hot_data_banner_version2";
			break;
		case GIFT_COUNT_DATA:
			type_key = "hot_data_gift_count_version2";
			break;
		case SINGLE_CHAT_GIFT_DATA:
			type_key = "hot_data_single_chat_gif_version2";
			break;
		case EXPRESSION_DATA:
			type_key = "hot_data_expression_version2";
			break;
		default:
			break;
		}
		return type_key;
	}

	/**
	 * RECHARGE_DATA and ADVERTISE_DATA have no case here, so both yield an empty URL.
	 */
	private String getDataUrlByType(HotDataType hotDataType) {
		String hot_data_url = "";
		switch (hotDataType) {
		case LEVEL_DATA:
			hot_data_url = HttpUrls.URL_HOT_DATA_LEVEL;
			break;
		case ZUOJIA_DATA:
			hot_data_url = HttpUrls.URL_HOT_DATA_ZUOJIA;
			break;
		case GIFT_DATA:
			hot_data_url = HttpUrls.URL_HOT_DATA_GIFT;
			break;
		 case BANNER_DATA:
			 hot_data_url = HttpUrls.URL_HOT_DATA_BANNER;
		 break;
		case GIFT_COUNT_DATA:
			hot_data_url = HttpUrls.URL_HOT_DATA_GIFT_COUNT;
			break;
		case SINGLE_CHAT_GIFT_DATA:
			hot_data_url = HttpUrls.URL_HOT_DATA_SINGLE_CHAT_GIFT;
			break;
		case EXPRESSION_DATA:
			hot_data_url = HttpUrls.URL_HOT_DATA_EXPRESSION;
		break;
		default:
			break;
		}
		return hot_data_url;
	}

	/**
	 * Serializes the bean and overwrites any previous entry under the key; the whole JSON is
	 * logged.
	 */
	public void saveHotDataBean(Object bean, String shareKey) {
		LogUtils.i("存储的key：" + shareKey);
		String jsonStr = JsonUtils.formatToJson(bean);
		LogUtils.i("存储jsonStr:" + jsonStr);
		SharedPrefUtils.write(shareKey, jsonStr);
	}

	/**
	 * success receives either the cached bean or the newly fetched one; fail covers network
	 * errors, error responses and, for recharge data, the "no update needed" answer.
	 */
	public static interface HotDataCallback<T extends BaseHotDataBean> {
		void success(T bean);

		void fail();
	}

	/**
	 * 热数据类型 获取热数据url，保存热数据key依赖HotDataType
	 */
	public static enum HotDataType {

		/** 获取等级列表 */
		LEVEL_DATA,
		/**
		 * ZUOJIA_DATA has a key and a URL mapping, but the cached mount data this class sends is
		 * read through ResourceListUpdateHelper.
		 */
		ZUOJIA_DATA,
		/** 获取礼物列表 */
		GIFT_DATA,
		/** 获取充值点列表 */
		RECHARGE_DATA,
		/** 礼物数量数据 */
		GIFT_COUNT_DATA,
		/** 广告列表数据 */
		ADVERTISE_DATA,

		/**
		 * BANNER_DATA is one of the four categories that checkUpdate refreshes when the server
		 * flags them.
		 */
		BANNER_DATA,
		/** 小窝礼物数据 */
		SINGLE_CHAT_GIFT_DATA,
		
		/**
		 * EXPRESSION_DATA is refreshed under "hot_data_expression_version2" when the server's
		 * expression flag is set.
		 */
		EXPRESSION_DATA
	}
}
