/*
 * Receives WeChat share callbacks via ShareSDK's handler activity; both incoming-message hooks do
 * nothing, so such messages are dropped.
 */
package com.brirovio.yuyu.wxapi;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 微信分享回调
 */
public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {

	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		}
	}
