/*
 * Runs camera frames, given as texture ids, through a SingleCallSkinUtils skin-beautifying filter
 * and exposes its output bytes. The constructor sets up the filter's camera info and asks
 * LiveConfigHelper for the live config, which arrives through a callback and supplies the beauty
 * key when isbeautyfilter is 1. onProcessData is called per frame and flags only the first call as
 * the first frame. setFilterConfig turns percentage settings into filter parameters.
 */
package com.ixnetor.community.helper.video;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RespLiveConfig;
import com.ixnetor.community.helper.live.LiveConfigHelper;
import com.ixnetor.community.helper.live.filter.PgFilterConfig;

import us.pinguo.prettifyengine.entity.CameraInfo;

/***
 * 美颜处理工具类
 */
public class VideoDataProcessor {
	private byte[] beautyByte = null;

	private int width = -1;
	private int height = -1;

	private boolean hasBeautyKey = false;//BeautyKey是否存在
	private SingleCallSkinUtils beautyFilter;

	private boolean isFirstFrame;//是否是第一帧

	public VideoDataProcessor(int width, int height) {
		this.width = width;
		this.height = height;
		//处理美颜
		beautyFilter = new SingleCallSkinUtils(YzApplication.context);
		// CameraInfo takes height before width, and the front-camera flag starts as true.
		beautyFilter.setCameraInfo(new CameraInfo(height, width, 0, 270, true));
		isFirstFrame = true;
		// The config arrives asynchronously, so frames may be processed before the beauty key is
		// set.
		LiveConfigHelper.getInstance().getLiveConfig(new LiveConfigHelper.LiveConfigCallback() {
			@Override
			public void onSuccess(RespLiveConfig.ConfigBean result) {
				if (result != null && result.isbeautyfilter == 1) {
					hasBeautyKey = true;
					beautyFilter.setBeautyKey(result.beautyfilterkey);
				} else {
					hasBeautyKey = false;
				}
			}

			@Override
			public void onFail(String errorMsg) {
				hasBeautyKey = false;
			}
		});
	}

	public void onProcessData(int textId, int CameraIndex) {
		LogUtils.i("onProcessData ------------>     ");
		beautyFilter.setCamereFace(CameraIndex);
		beautyFilter.frameProcess(null,textId,isFirstFrame,false);
		// Only the first onProcessData call passes true as the first-frame flag.
		isFirstFrame=false;
	}

	/***
	 * 获取美颜处理后的数据
	 */
	public byte[] getBeautyByte() {
		return beautyFilter.getSkinSoftenByte();
	}

	public void GetOutputToScreen(int width,int height) {
		beautyFilter.GetOutputToScreen(width,height);
	}

	/***
	 * 切换摄像头之后调用
	 */
	public void  onSwitchCamera(boolean isFront) {
		// Keeps the dimensions from the constructor and changes only the front-camera flag.
		beautyFilter.onSwitchCamera(new CameraInfo(height, width, 0, 270, isFront));
	}

	public void setFilterConfig(PgFilterConfig config) {
		// Colour values are percentages scaled to fractions, e.g. pink 50 becomes 0.5f, while
		// softLength is passed through unscaled.
		float pink = config.pink / 100f;
		float red = config.red / 100f;
		float white = config.white / 100f;
		int softLength = config.softLength;
		beautyFilter.SetSkinColor(pink, white, red);
		beautyFilter.SetSkinSoftenStrength(softLength);
	}

	public int getFilterType() {
		// Always returns 1, whatever config has been applied.
		return 1;
	}
}
