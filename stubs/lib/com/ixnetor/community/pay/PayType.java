// Stand-in for the app's pay layer over the WeChat and Alipay payment SDKs (not available): a
// billing stand-in with no wallet behind it, so every payment ends unpaid (cancelled by the user).
package com.ixnetor.community.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixnetor.community.entity.net.pay.PayOrderBean;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * The ways to pay for an order the server created. value is the channel the order is created for.
 */
public enum PayType {
    WECHAT(1), ALIPAY(2);

    /** Results of a payment, as WeChat reports them (BaseResp.errCode). */
    public static final int PAY_OK = 0;
    public static final int PAY_FAILED = -1;
    public static final int PAY_CANCELLED = -2;

    /** Extras of the intent with which WeChat returns to the app: the answer's type and errCode. */
    public static final String EXTRA_RESP_TYPE = "wx_resp_type";
    public static final String EXTRA_RESP_ERR_CODE = "wx_resp_err_code";
    /** The answer type of a payment. */
    public static final int RESP_TYPE_PAY = 5;

    private static final String WX_PAY_ENTRY = "com.brirovio.xiuse.wxapi.WXPayEntryActivity";

    public final int value;

    PayType(int value) {
        this.value = value;
    }

    public interface OnPayListener {
        /** result: PAY_OK, PAY_FAILED or PAY_CANCELLED; the order query tells what was paid. */
        void onPayResult(PayType type, int result);
    }

    /**
     * Hands the order to the wallet. With no wallet the user can only cancel: WeChat returns to
     * the app's pay result screen with a cancelled answer, and the listener gets PAY_CANCELLED on
     * the main thread.
     */
    public void pay(Activity activity, PayOrderBean.ResultBean order, final OnPayListener listener) {
        if (this == WECHAT) {
            Intent answer = new Intent().setClassName(activity, WX_PAY_ENTRY)
                    .putExtra(EXTRA_RESP_TYPE, RESP_TYPE_PAY)
                    .putExtra(EXTRA_RESP_ERR_CODE, PAY_CANCELLED);
            activity.startActivity(answer);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPayResult(PayType.this, PAY_CANCELLED));
    }

    /**
     * Holds the app's WeChat link, through which the pay result screen reads WeChat's answer.
     */
    public static class PayObject {
        private static PayObject object;
        private final IWXAPI wxapi = new WxApi();

        public static synchronized PayObject getObject() {
            if (object == null) {
                object = new PayObject();
            }
            return object;
        }

        public IWXAPI getWxapi() {
            return wxapi;
        }
    }

    /** Reads the answer that WeChat put into the intent (the extras above). */
    private static class WxApi implements IWXAPI {
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_RESP_ERR_CODE)) {
                return false;
            }
            handler.onResp(new Resp(intent.getIntExtra(EXTRA_RESP_TYPE, RESP_TYPE_PAY),
                    intent.getIntExtra(EXTRA_RESP_ERR_CODE, PAY_CANCELLED)));
            return true;
        }
    }

    private static class Resp extends BaseResp {
        private final int type;

        Resp(int type, int errCode) {
            this.type = type;
            this.errCode = errCode;
        }

        @Override
        public int getType() {
            return type;
        }
    }
}
