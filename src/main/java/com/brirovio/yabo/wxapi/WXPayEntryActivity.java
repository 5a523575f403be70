/*
 * Same payment callback as the xiuse package, using the xiuse R resources: the launching intent
 * goes to the WeChat API object in PayType.PayObject, which reports back through onReq or onResp.
 * A type 5 response with code -2 or -1 shows the cancel_pay or pay_fail toast. Every response
 * finishes the activity.
 */
package com.brirovio.yabo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirovio.xiuse.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.pay.PayType;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_winxin_pay_result);
		// With no stored WeChat API object, nothing is handled and only the layout appears.
		if (PayType.PayObject.getObject().getWxapi() != null)
			PayType.PayObject.getObject().getWxapi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets getIntent below return this delivery, not the first
		// one.
		setIntent(intent);
		if (PayType.PayObject.getObject().getWxapi() != null)
			PayType.PayObject.getObject().getWxapi().handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		LogUtils.debug("----------onReq----------");
	}

	@Override
	public void onResp(BaseResp resp) {
		// 支付结果回调
		if (resp.getType() == 5) {
			if (resp.errCode == -2) {
				YzToastUtils.show(getString(R.string.cancel_pay));
			} else if (resp.errCode == -1) {
				YzToastUtils.show(getString(R.string.pay_fail));
			} else if (resp.errCode == 1) {
				finish();
			}
		}
		finish();
	}
}
